/*
 * Shows a fixed application title at the left, an author line at the right and a blue graph title
 * underneath, with setTitle replacing only the graph title.
 */
package ixmelio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TitlePanel extends JPanel {

	/**
	 * the default application title
	 */
	private static final String DEFAULT_APPLICATION_TITLE = "ViewPoint: Example Analysis Viewer    ";
	/**
	 * the default applicaion author title
	 */
	private static final String DEFAULT_APPLICATION_AUTHOR = "Alex Example & Sam Sample 2005     ";
	/**
	 * the default graph title
	 */
	private static final String DEFAULT_GRAPH_TITLE_TEXT = "Graph of LOD Scores vs. Marker Positions";
	/**
	 * default color of graph title text
	 */
	private static final Color TITLE_TEXT_COLOR = Color.blue;
	/**
	 * font used for title text
	 */
	private static final String FONT_FOR_TITLE_CHARS = "Arial";
	/**
	 * font style for title text
	 */
	private static final int FONT_STYLE_FOR_TITLE_CHARS = Font.BOLD;
	/**
	 * font size for title text
	 */
	private static final int FONT_SIZE_FOR_TITLE_CHARS = 16;

	/**
	 * This bold font serves both the application title and the graph title.
	 */
	private Font titleFont = new Font(FONT_FOR_TITLE_CHARS,
									  FONT_STYLE_FOR_TITLE_CHARS,
									  FONT_SIZE_FOR_TITLE_CHARS);

	private Font authorFont = new Font("Dialog", Font.PLAIN, 10);
	private JLabel lblApplicationTitle = new JLabel();
	private JLabel lblAuthor = new JLabel();
	private JLabel lblGraphTitle = new JLabel();

	public TitlePanel() {
		super();
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setSize(new Dimension(500, 50));
		// Gaps of ten pixels across and five down between regions; WEST, EAST and SOUTH are filled
		// while CENTER stays empty.
		this.setLayout(new BorderLayout(10, 5));
		lblApplicationTitle.setText(DEFAULT_APPLICATION_TITLE);
		lblApplicationTitle.setFont(titleFont);
		lblAuthor.setText(DEFAULT_APPLICATION_AUTHOR);
		lblAuthor.setFont(authorFont);
		lblGraphTitle.setForeground(TITLE_TEXT_COLOR);
		lblGraphTitle.setFont(titleFont);
		lblGraphTitle.setText(DEFAULT_GRAPH_TITLE_TEXT);
		this.add(lblApplicationTitle, BorderLayout.WEST);
		this.add(lblAuthor, BorderLayout.EAST);
		this.add(lblGraphTitle, BorderLayout.SOUTH);
	}

	public void setTitle(String strTitle) {
		// A null or empty title is ignored, so the current graph title, at first the default,
		// stays in place.
		if (strTitle != null && strTitle.length() > 0)
			lblGraphTitle.setText(strTitle);
	}

}
