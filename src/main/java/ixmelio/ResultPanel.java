/*
 * Draws a bar chart of one marker's per-factor scores, with a left Y axis, tick labels, rotated
 * factor headings and three lines of marker, score and position text above the plot. loadData
 * stores the parallel point and heading arrays, finds the score extremes and sets
 * suggestedWindowSize, then calls repaint. paintComponent refreshes windowSize from the current
 * size, clears and borders the panel in set2DGraphicFramework and then plots in drawGraph. Because
 * drawGraph measures yAxisLabel and reads the arrays, loadData must run before the first paint;
 * print paints through the same path with a flag set.
 */
package ixmelio;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class ResultPanel extends JPanel {

/* Public Variables */
	public Dimension suggestedWindowSize = new Dimension();

/* Constants */

	private Dimension windowSize = new Dimension();
	/**
	 * loadData picks the shorter height when every score is at least zero and the taller one when
	 * the chart needs room below a centred zero line.
	 */
	private static final int WINDOW_HEIGHT_POS_AXIS_ONLY = 180;
	private static final int WINDOW_HEIGHT_POS_AND_NEG_AXES = 300;
	private static final float LINE_STROKE_SIZE = 1.0f;
	private static final String FONT_FOR_BASE_CHARS = "Arial";
	private static final int FONT_STYLE_FOR_BASE_CHARS = Font.PLAIN;
	private static final int FONT_SIZE_FOR_BASE_CHARS = 10;
	private static final int BORDER_WIDTH = 1;
	private static final int BOTTOM_OFFSET = 30;
	private static final int TOP_OFFSET = 15;
	private static final int LEFT_OFFSET = 10;
	private static final int RIGHT_OFFSET = 10;
	private static final int BAR_WIDTH = 15;
	private static final int GRAPH_X_OFFSET = 40;
	private static final float GRAPH_Y_TICK_INTERVAL = 0.2f;
	/**
	 * Fixed span of the Y axis: ticks and bars are scaled to plus or minus this value, not to the
	 * data extremes, so a score of 0.5 fills half the positive axis.
	 */
	private static final float DEFAULT_Y_RANGE = 1.0f;
	private static final int TICK_LINE_LENGTH = 5;
	private static final Color GRAPH_BAR_COLOR = Color.blue;
	/**
	 * Tick intervals per axis span: 1.0 * 10 / 4 / 10 gives 0.25, so ticks fall at 0, 0.25, 0.5,
	 * 0.75 and 1.0.
	 */
	private static final int TICK_INCIDENCE = 4;
	/**
	 * Floor on the bar count used only for suggestedWindowSize, so a chart with one or two factors
	 * still gets the width of three.
	 */
	private static final int MIN_NO_FACTORS_DISPLAYED = 3;

/* Private Variables */
	private Font baseFont = new Font(FONT_FOR_BASE_CHARS, FONT_STYLE_FOR_BASE_CHARS, FONT_SIZE_FOR_BASE_CHARS);
	/**
	 * Metrics of baseFont, the font paintComponent sets on the graphics, so measured widths match
	 * the drawn text.
	 */
	private FontMetrics fm = getFontMetrics(baseFont);
	/**
	 * Indexed with LinkagePlot constants: the marker id, position and LOD score sit in fixed
	 * slots, and the Float factor scores run from MV_FACTOR_INDEX_START on; headingArray holds the
	 * matching factor names at the same indexes.
	 */
	private Object[] pointArray = null;
	private Object[] headingArray = null;
	private float lowestScore = 0.0f;
	private float highestScore = 0.0f;
	private int noFactors = 0;
	private String yAxisLabel;
	private boolean blnIsPrintRequest = false;
	private int intPrinterOffsetX = 0;
	private int intPrinterOffsetY = 0;

	public ResultPanel() {
		super();

		// The chart is laid out from getSize on every paint, so a resize must trigger a repaint to
		// rescale it.
		addComponentListener(
			new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
				super.componentResized(e);
				repaint();
				}
			}
		);

	}

	public void loadData(Object[] pointArray, Object[] headingArray, String yAxisLabel) {
		this.pointArray = pointArray;
		this.headingArray = headingArray;
		this.yAxisLabel = yAxisLabel;
		// Counts entries from MV_FACTOR_INDEX_START on, capped at MV_MAX_NO_FACTORS_ALLOWED; a
		// shorter array gives zero or less, and then no bars are drawn.
		noFactors = (pointArray.length - LinkagePlot.MV_FACTOR_INDEX_START);
		if (noFactors>LinkagePlot.MV_MAX_NO_FACTORS_ALLOWED){
			noFactors=LinkagePlot.MV_MAX_NO_FACTORS_ALLOWED;}
		float score = 0.0f;
		// Both extremes start at zero, so lowestScore is never above zero and highestScore never
		// below it; the scan also covers entries past the cap.
		lowestScore = 0.0f;
		highestScore = 0.0f;
		for (int i=LinkagePlot.MV_FACTOR_INDEX_START; i<pointArray.length; i++) {
			score = ((Float)pointArray[i]).floatValue();
			if (lowestScore > score) {
				lowestScore = score;

			}
			if (highestScore < score)
				highestScore = score;
		}

		/*Establish suggested window size*/
		int noFactorsForDisplayWidth=0;
		if (noFactors < MIN_NO_FACTORS_DISPLAYED)
			noFactorsForDisplayWidth = MIN_NO_FACTORS_DISPLAYED;
		else
			noFactorsForDisplayWidth = noFactors;
		// Each bar takes two BAR_WIDTHs (bar and gap) plus one extra slot: with 5 factors, 6 * 30
		// + 10 + 40 + 10 = 240 pixels; with 1 factor the floor of 3 gives 4 * 30 + 60 = 180.
		suggestedWindowSize.width = (noFactorsForDisplayWidth + 1) * BAR_WIDTH * 2 +
									RIGHT_OFFSET +
									GRAPH_X_OFFSET +
									LEFT_OFFSET;
		if (lowestScore < 0) {
			suggestedWindowSize.height = WINDOW_HEIGHT_POS_AND_NEG_AXES;
		}
		else {
			suggestedWindowSize.height = WINDOW_HEIGHT_POS_AXIS_ONLY;
		}
		repaint();
	}

	/**
	 * The flag wraps a direct paintComponent call so the print branch runs; the panel needs a
	 * JDialog ancestor for that branch's parent walk to end.
	 */
	public void print(Graphics g) {
		blnIsPrintRequest = true;
		paintComponent(g);
		blnIsPrintRequest = false;
	}

	public void paintComponent(Graphics g) {

		Graphics2D bufGraphic = (Graphics2D)g;
		bufGraphic.setPaintMode();
        bufGraphic.setFont(baseFont);
		super.paintComponent(bufGraphic);

		if (blnIsPrintRequest) {
			Container parent;
			for (parent = getParent(); !(parent instanceof JDialog); parent = parent.getParent());
			((JDialog) parent).getLocation();
		}
		// Refreshed on each paint so both helpers lay out against the current size; the frame fill
		// must come before the plot or it would cover it.
		windowSize = getSize();
		set2DGraphicFramework(bufGraphic);
		drawGraph(bufGraphic);
	}


	private void drawGraph(Graphics2D g) {
		float valueRange = highestScore - lowestScore;

		/*Establish defined areas*/
		int textAreaHeight = fm.getHeight() * 3;
		int graphAreaWidth = windowSize.width - LEFT_OFFSET - RIGHT_OFFSET - GRAPH_X_OFFSET;
		int graphAreaHeight = windowSize.height - BOTTOM_OFFSET - BOTTOM_OFFSET - textAreaHeight;
		int graphAreaX = LEFT_OFFSET + GRAPH_X_OFFSET;
		int graphAreaY = TOP_OFFSET * 2 + textAreaHeight;
		float yFactor = 0;
		int xIsZeroLineYPosition = 0;

		/*Work out width of graphic area for positive and negative values*/
		int minWidth = (noFactors + 1) * BAR_WIDTH * 2 +
						RIGHT_OFFSET +
						GRAPH_X_OFFSET +
						LEFT_OFFSET;

		/*Establish tick interval and range*/
		float maxAbsScore = 0;
		float maxTickRange = 0;
		float tickInterval = GRAPH_Y_TICK_INTERVAL;
		if (Math.abs(lowestScore) > highestScore)
			maxAbsScore = Math.abs(lowestScore);
		else
			maxAbsScore = highestScore;
		maxTickRange = DEFAULT_Y_RANGE;
		/*Move the Y axis title text*/
		int strWidth = fm.stringWidth(yAxisLabel);
		// The label is turned a quarter turn counterclockwise, so it runs upward from yStart;
		// adding half its width centres it on the plot height.
		int yStart = graphAreaY + (graphAreaHeight / 2) + (strWidth / 2);
		// If the centred label would rise above the plot top, the long label is swapped for its
		// short form, which stays in yAxisLabel for later paints; any other label is pinned so its
		// end meets graphAreaY.
		if ((yStart - strWidth) < graphAreaY) {
			if (yAxisLabel.equals("Standardised Path Coefficient")) {
				yAxisLabel = "Std Path Coeff";
				strWidth = fm.stringWidth(yAxisLabel);
				yStart = graphAreaY + (graphAreaHeight / 2) + (strWidth / 2);
			}
			else
				yStart = graphAreaY + strWidth;
		}
		g.rotate(-Math.PI / 2, 15.0, yStart);
		g.drawString(yAxisLabel, 15, yStart);
		g.rotate(Math.PI / 2, 15.0, yStart);

		/*Draw Y axis and ticks*/
		g.setColor(Color.red);
		g.drawLine(graphAreaX, graphAreaY, graphAreaX, graphAreaY + (graphAreaHeight));
		// With no negative score the zero line is the plot bottom and the full height spans 0 to
		// maxTickRange; otherwise the zero line is centred and each half spans one maxTickRange.
		if (lowestScore >= 0) {

			tickInterval = maxTickRange * 10 / TICK_INCIDENCE / 10;
			yFactor = (float)graphAreaHeight / maxTickRange;
			g.drawLine(graphAreaX, graphAreaY + graphAreaHeight, graphAreaX + graphAreaWidth, graphAreaY + graphAreaHeight);
			xIsZeroLineYPosition = graphAreaY + graphAreaHeight;
			for ( float xTick = 0; xTick <= maxTickRange; xTick += tickInterval){
					 xTick = xTick * 10 / 10;
					 int tickY = Math.round(xIsZeroLineYPosition - xTick * yFactor);
					 g.drawLine(graphAreaX, tickY, graphAreaX - TICK_LINE_LENGTH, tickY );

					 /*Display Y axis ticks values*/
					 String tickText = Float.toString(xTick);
					 int len = fm.stringWidth(tickText);
					 // Right-aligns the label so it ends one pixel left of the tick: the axis is
					 // at x 50, the tick reaches 45 and the text ends at 44.
					 int tickTextPos = GRAPH_X_OFFSET + TICK_LINE_LENGTH - len - 1;
					 g.drawString(tickText, tickTextPos, tickY + (fm.getHeight()/3));
			}
		}
		else {
			tickInterval = maxTickRange * 10 / TICK_INCIDENCE / 10;
			// Half the height per unit, so on a 200-pixel plot a score of 1.0 reaches 100 pixels
			// above the centre.
			yFactor = (float)graphAreaHeight / maxTickRange / 2;
			xIsZeroLineYPosition = graphAreaY + graphAreaHeight / 2;
			g.drawLine(graphAreaX, xIsZeroLineYPosition, graphAreaX + graphAreaWidth, xIsZeroLineYPosition);
			// The start is -1.0 + (1.0 % 0.25) = -1.0, giving nine ticks from -1.0 to 1.0.
			for ( float xTick = -maxTickRange + Math.abs(-maxTickRange) % tickInterval; xTick <= maxTickRange; xTick += tickInterval){
					 xTick = xTick * 10 / 10;
					 int tickY = Math.round(xIsZeroLineYPosition - xTick * yFactor);
					 g.drawLine(graphAreaX, tickY, graphAreaX - TICK_LINE_LENGTH, tickY );

					 /*Display Y axis ticks values*/
					 String tickText = Float.toString(xTick);
					 int len = fm.stringWidth(tickText);
					 int tickTextPos = GRAPH_X_OFFSET + TICK_LINE_LENGTH - len - 1;
					 g.drawString(tickText, tickTextPos, tickY + (fm.getHeight()/3));
			}
		}

		/*Draw bars*/
		int barX = GRAPH_X_OFFSET + LEFT_OFFSET + BAR_WIDTH + TICK_LINE_LENGTH;
		for (int i=LinkagePlot.MV_FACTOR_INDEX_START; i<(LinkagePlot.MV_FACTOR_INDEX_START+noFactors); i++) {
			String heading = (String)headingArray[i];
			float result = ((Float)pointArray[i]).floatValue();
			int barHeightY = Math.round(yFactor * result);
			g.setColor(GRAPH_BAR_COLOR);
			// Negative scores hang below the zero line with the upward-reading heading placed past
			// the bar's lower end; positive bars rise from the zero line with the heading running
			// up from their top.
			if (barHeightY < 0) {
				g.fillRect(barX, xIsZeroLineYPosition, BAR_WIDTH, Math.abs(barHeightY));
				int len = fm.stringWidth(heading);
				g.rotate(-Math.PI/2, barX + BAR_WIDTH, xIsZeroLineYPosition + Math.abs(barHeightY) + len);
				g.drawString(heading, barX + BAR_WIDTH, xIsZeroLineYPosition + Math.abs(barHeightY) + len-(7-fm.stringWidth("T")/2));
				g.rotate(Math.PI/2, barX + BAR_WIDTH, xIsZeroLineYPosition + Math.abs(barHeightY) + len);
			}
			else {
				g.fillRect(barX, xIsZeroLineYPosition - barHeightY, BAR_WIDTH, barHeightY);
				int len = fm.stringWidth(heading);
				g.rotate(-Math.PI/2, barX + BAR_WIDTH, xIsZeroLineYPosition - barHeightY);
				g.drawString(heading, barX + BAR_WIDTH + 2, xIsZeroLineYPosition - barHeightY-(7-fm.stringWidth("T")/2));
				g.rotate(Math.PI/2, barX + BAR_WIDTH, xIsZeroLineYPosition - barHeightY);
			}
			barX += BAR_WIDTH * 2;
		}

		/*Draw text*/
		String marker = (String)pointArray[LinkagePlot.MARKER_ID_INDEX];
		String lodScore = Float.toString(((Float)pointArray[LinkagePlot.MV_MULTIVARIATE_LOD_SCORE_INDEX]).floatValue());
		String position = Float.toString(((Float)pointArray[LinkagePlot.POSITION_INDEX]).floatValue());
		g.setColor(Color.black);
		g.drawString("Marker:       ".concat(String.valueOf(marker)), LEFT_OFFSET, fm.getHeight() + TOP_OFFSET);
		g.drawString("Score:        ".concat(String.valueOf(lodScore)), LEFT_OFFSET, fm.getHeight() * 2 + TOP_OFFSET);
		g.drawString("Position:     ".concat(String.valueOf(position)), LEFT_OFFSET, fm.getHeight() * 3 + TOP_OFFSET);

	}

	/**
	 * Paints the whole panel white, then a black outline inset by BORDER_WIDTH so it stays inside
	 * the bounds; the stroke set here stays on the graphics for drawGraph's lines.
	 */
	private void set2DGraphicFramework(Graphics2D g) {
		g.setColor(Color.white);
		g.fillRect(0, 0, windowSize.width, windowSize.height);
		g.setColor(Color.black);
		g.setStroke(new BasicStroke(LINE_STROKE_SIZE,
							  BasicStroke.CAP_BUTT,
							  BasicStroke.JOIN_MITER));
		Rectangle2D.Float border = new Rectangle2D.Float(BORDER_WIDTH, BORDER_WIDTH, windowSize.width - (2 * BORDER_WIDTH), windowSize.height - (2 *BORDER_WIDTH));
		g.draw(border);

	}

}
