/*
 * Shows a dialog for editing the colour, width and dash style of plot lines, one line per selected
 * column, with a live example and a numbered chart of the available dash styles. The constructor
 * clones every entry of the caller's attribute table into a working table, and all edits go to
 * those clones. The list selection decides which clone the buttons edit, and valueChanged hands
 * that same clone to the example panel so repaints show each change. OK copies the working entries
 * back into the caller's table; Cancel only hides the dialog, so the caller's table stays as it
 * was.
 */
package ixmelio;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class LineAttributeSelector extends JDialog
    implements ListSelectionListener
{
    private static final String TITLE = "Set Plot Line Attributes";
    private JList columnList;
    private JList selList = new JList();
    private Hashtable hashLineAttributes;
    private Hashtable hashLineAttributesNew;
    private LineExamplePanel lineExamplePanel;
    private ArrayList arSelectedColumns;
    private float[][] dashArray;
    private JTextField txtLineWidth;
    private JTextField txtDashStyle;

    /**
     * The hashtable maps each column name string to a LineAttribute and is shared with the caller;
     * dashArray holds one dash pattern per style, and its length sets the upper bound of the style
     * numbers the user may enter.
     */
    public LineAttributeSelector(Frame owner, boolean modal, JList list,
                                 ArrayList arSelectedCols,
                                 Hashtable hashtable, float[][] dashArray)
    {
        super(owner, modal);
        columnList = list;
        //copy parameter hashtable to preserve original
        hashLineAttributes = hashtable;
        // The working table gets its own clone of each entry so that edits made before Cancel
        // never reach the objects in the caller's table.
        hashLineAttributesNew = new Hashtable(150);
        Enumeration enumeration = hashLineAttributes.keys();

        setTitle(TITLE);
        // Every key is assumed to be a String and every value a LineAttribute; any other type
        // fails with a ClassCastException here.
        while(enumeration.hasMoreElements())
        {
            String key = (String) enumeration.nextElement();
            LineAttribute la = (LineAttribute) hashLineAttributes.get(key);
            hashLineAttributesNew.put(key, la.clone());
        }

        // arSelectedCols is kept by reference, and jbInit reads it right away to fill the display
        // list.
        arSelectedColumns = arSelectedCols;
        this.dashArray = dashArray;

        try
        {
            // A failure while building the UI is only printed, so the constructor still returns a
            // dialog, which may be only partly built.
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }//end of constructor

    private void jbInit() throws Exception
    {
        // The handler does nothing, so closing from the title bar is left to the dialog's default
        // close operation, and the OK copy-back is not run.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
            }
        });

        // arSelectedColumns holds Integer indexes into columnList's model. The text at each index
        // becomes the key used to look up attributes in hashLineAttributesNew, so every selected
        // column needs an entry under that exact string.
        Object tmpArray[] = new Object[arSelectedColumns.size()];
        for(int i = 0; i < arSelectedColumns.size(); i++)
        {
            tmpArray[i] = columnList.getModel().getElementAt(
                ( (Integer) arSelectedColumns.get(i)).intValue());
        }
        // The display list holds the same objects that columnList's model holds; the handlers cast
        // each one to String to use it as a key.
        selList.setListData(tmpArray);
        this.getContentPane().setLayout(new BorderLayout(10, 10));

        JScrollPane sp = new JScrollPane(selList);
        JPanel listPanel = new JPanel(new BorderLayout(10, 0));
        JLabel listLabel = new JLabel("Display Columns");
        listPanel.add(listLabel, BorderLayout.NORTH);
        listPanel.add(sp, BorderLayout.CENTER);
        // The button handlers and valueChanged all act on the one item returned by
        // getSelectedIndex.
        selList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        sp.setMinimumSize(new Dimension(100, 200));
        selList.addListSelectionListener(this);

        Border bvb = BorderFactory.createBevelBorder(BevelBorder.RAISED);
        Border lineBorder = BorderFactory.createLineBorder(Color.black, 1);

        lineExamplePanel = new LineExamplePanel();
        lineExamplePanel.setPreferredSize(new Dimension(100, 50));
        lineExamplePanel.setBorder(lineBorder);

        JPanel controlPanel = new JPanel(new GridBagLayout());
        controlPanel.setPreferredSize(new Dimension(100, 100));
        controlPanel.setBorder(lineBorder);
        JButton btnChooseColour = new JButton("Choose Colour");

        JButton btnChangeLineWidth = new JButton("Set Line Width");
        JButton btnChangeLineStyle = new JButton("Set Line Style");
        txtLineWidth = new JTextField(2);
        txtLineWidth.setEnabled(false);
        txtLineWidth.setMinimumSize(new Dimension(10, 20));
        txtDashStyle = new JTextField(2);
        txtDashStyle.setEnabled(false);
        txtDashStyle.setMinimumSize(new Dimension(10, 20));
        JLabel lblLineWidth = new JLabel("Line Width:");
        // The label gives the valid style range, for example "Line Style(1-8):" when dashArray has
        // eight patterns, which matches the range enforced in btnChangeLineStyle_actionPerformed.
        JLabel lblLineStyle = new JLabel("Line Style(1-" + Integer.toString(dashArray.length) +
                                   "):");

        //use gb manager to position individual controls
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(2, 2, 2, 2);

        gbc.gridwidth = 1;
        controlPanel.add(lblLineWidth, gbc);
        controlPanel.add(txtLineWidth, gbc);
        // REMAINDER ends the row, so each label, text field and button triple fills one row of the
        // control grid.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        controlPanel.add(btnChangeLineWidth, gbc);

        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        controlPanel.add(lblLineStyle, gbc);
        controlPanel.add(txtDashStyle, gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        controlPanel.add(btnChangeLineStyle, gbc);
        gbc.fill = GridBagConstraints.NONE;

        // The colour button goes on a third row, starting at column 2 and spanning three cells, so
        // it sits under the two action buttons.
        gbc.gridwidth = 3;
        gbc.gridx = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        controlPanel.add(btnChooseColour, gbc);

        LineStylePanel stylePanel = new LineStylePanel();
        stylePanel.showLineStyles(dashArray);

        stylePanel.setPreferredSize(new Dimension(100, 100));

        JPanel jp = new JPanel(new GridBagLayout());
        jp.setPreferredSize(new Dimension(400, 300));
        jp.setBorder(bvb);

        // The fresh constraints stack the example, style chart and control panels in one column;
        // equal weights let them share any extra space.
        gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 10;
        gbc.weighty = 10;
        gbc.fill = GridBagConstraints.BOTH;

        jp.add(lineExamplePanel, gbc);

        gbc.insets = new Insets(5, 10, 5, 10);
        jp.add(stylePanel, gbc);
        gbc.insets = new Insets(0, 0, 0, 0);
        jp.add(controlPanel, gbc);

        JSplitPane jsp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listPanel,
                                        jp);
        jsp.setDividerSize(10);
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        buttonPanel.setPreferredSize(new Dimension(300, 50));
        JButton btnOK = new JButton("OK");
        JButton btnCancel = new JButton("Cancel");

        gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.fill = GridBagConstraints.BOTH;
        buttonPanel.add(btnOK, gbc);
        buttonPanel.add(btnCancel, gbc);

        this.getContentPane().add(jsp, BorderLayout.CENTER);
        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // The selection listener was added earlier, so selecting the first row here runs
        // valueChanged, which fills the example panel and the two read-only text fields before the
        // dialog appears.
        selList.setSelectedIndex(0);

        btnChooseColour.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnChooseColour_actionPerformed();
            }
        });

        btnChangeLineWidth.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnChangeLineWidth_actionPerformed();
            }
        });

        btnChangeLineStyle.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnChangeLineStyle_actionPerformed();

            }
        });

        btnOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The caller's table is cleared and refilled with the working entries, not
                // replaced, so anyone holding a reference to it sees the edited clones once OK is
                // pressed.
                Enumeration enumKeys = hashLineAttributesNew.keys();
                hashLineAttributes.clear();
                while(enumKeys.hasMoreElements())
                {
                    String strKey = (String) enumKeys.nextElement();
                    hashLineAttributes.put(strKey, hashLineAttributesNew.get(strKey));
                }

                windowClose_actionPerformed();
            }
        });

        // Cancel skips the copy-back, so the clones and every edit made to them are discarded with
        // the dialog.
        btnCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                windowClose_actionPerformed();
            }
        });

    }//end jbInit

    /**
     * With nothing selected the handler returns at once; otherwise it edits the working clone
     * stored under the selected column's name.
     */
    public void btnChooseColour_actionPerformed()
    {
        if(selList.getSelectedIndex() < 0)
            return;
        String strColName = (String)selList.getModel().getElementAt(
            selList.getSelectedIndex());

        LineAttribute la = (LineAttribute) hashLineAttributesNew.get(strColName);

         // The chooser starts on the current colour, and a null result means the user cancelled,
         // so the attribute keeps its colour.
         Color newColor = JColorChooser.showDialog(this,
                                              "Choose the line colour",
                                              la.lineColor);

         if(newColor != null)
         {
             // Only the clone is changed here, and the example panel shows the new colour.
             la.lineColor = newColor;
             // The example panel already holds this same object from valueChanged, so a repaint is
             // enough to show the new colour.
             lineExamplePanel.repaint();
         }
    }

    /**
     * Asks for a whole number of pixels from 1 to 10, pre-filled with the current width truncated
     * to an int.
     */
    public void btnChangeLineWidth_actionPerformed()
    {
        if(selList.getSelectedIndex() < 0)
            return;
        String strColName = (String)selList.getModel().getElementAt(
            selList.getSelectedIndex());

        LineAttribute la = (LineAttribute)hashLineAttributesNew.get(strColName);
        int intLineWidth = getUserInputInteger("Enter value for Line Width (Pixels)", (int)la.lineWidth,
                                     1, 10);
        // getUserInputInteger returns -1 on cancel and never returns a value below 1, so a
        // positive result always means an accepted entry.
        if(intLineWidth > 0)
        {
            la.lineWidth = intLineWidth;
            txtLineWidth.setText(Integer.toString(intLineWidth));
            // The panel field is set here even though it normally already refers to this object,
            // so the repaint draws the width just entered.
            lineExamplePanel.lineAttribute = la;
            lineExamplePanel.repaint();
        }
    }


        /**
         * Style numbers are shown and entered from 1, while dashPatternIndex counts from 0;
         * entering 3, for example, stores index 2 and dashArray[2].
         */
        public void btnChangeLineStyle_actionPerformed()
        {
            if(selList.getSelectedIndex() < 0)
                return;
            String strColName = (String)selList.getModel().getElementAt(
                selList.getSelectedIndex());

            LineAttribute la = (LineAttribute)hashLineAttributesNew.get(strColName);
            int intMaxStyleNo = dashArray.length;
            int intLineStyle = getUserInputInteger("Enter item for Line Style (1 - " + Integer.toString(intMaxStyleNo) + ")", la.dashPatternIndex + 1,
                                         1, intMaxStyleNo);

            if(intLineStyle > 0)
            {
                la.dashPatternIndex = intLineStyle - 1;
                // The pattern array is stored on the attribute as well as its index, because the
                // example panel builds its stroke from dashPattern and never reads the index.
                la.dashPattern = dashArray[la.dashPatternIndex];
                txtDashStyle.setText(Integer.toString(intLineStyle));
                lineExamplePanel.lineAttribute = la;
                lineExamplePanel.repaint();
            }
        }

    /**
     * Runs for every selection change, including the one made in jbInit, and loads the selected
     * clone into the example panel and the read-only width and style fields.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        if(selList.getSelectedIndex() < 0)
            return;
        String strColName = (String)selList.getModel().getElementAt(
            selList.getSelectedIndex());
        LineAttribute la = (LineAttribute)hashLineAttributesNew.get(strColName);
        lineExamplePanel.showLineStyle(la, strColName);
        // The stored zero-based index is shown plus one, so the field matches the 1-based numbers
        // in the style chart.
        txtDashStyle.setText(Integer.toString(la.dashPatternIndex + 1));
        txtLineWidth.setText(Integer.toString( (int) la.lineWidth));
    }

    /**
     * Keeps asking until the user enters an integer within both bounds, or cancels; cancel returns
     * -1.
     */
    public int getUserInputInteger(String strMsg, int intDefaultValue, int intMinValue,
                          int intMaxValue)
    {
        int intInputValue = 0;
        boolean blnValidEntry = false;
        while(blnValidEntry == false)
        {
            // With no list of choices the dialog shows a text field pre-filled with the default,
            // and it returns the typed text as a String, or null on cancel.
            Object objRslt = JOptionPane.showInputDialog(this, strMsg,
                "Enter Value", JOptionPane.QUESTION_MESSAGE, null, null, new Integer(intDefaultValue) );
            String strInputValue = (String)objRslt;

            if(strInputValue == null)
            {
                blnValidEntry = true;
                intInputValue = -1;
            }
            else
            {
                try
                {
                    intInputValue = Integer.parseInt(strInputValue);
                    // Values below 1 are refused whatever intMinValue is, which keeps -1 free to
                    // mean cancel; for example, with bounds 1 to 10, "12" and "abc" are both
                    // rejected and the prompt comes back.
                    if(intInputValue < 1  || intInputValue < intMinValue || intInputValue > intMaxValue)
                        throw new Exception();
                    blnValidEntry = true;
                }
                catch(Exception e)
                {
                    // A parse failure and an out-of-range number both reach this catch and show
                    // the same error before the loop asks again.
                    JOptionPane.showConfirmDialog(this,
                        "Error - " + objRslt + " is not a valid value", "Invalid Entry", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                    blnValidEntry = false;
                }
            }
        }

        return intInputValue;
    }

    /**
     * Used by both OK and Cancel; when the dialog was shown modally, hiding it lets the caller's
     * blocked show call return.
     */
    public void windowClose_actionPerformed()
    {
       hide();
    }


    //inner classes...

    //inner class to display  special example of line attribute selected by user
    public static class LineExamplePanel extends JPanel
    {
        /**
         * Draws the column name centred in the panel with a LINE_LENGTH sample of the selected
         * attribute after it, GAP_WIDTH pixels to its right.
         */
        private static final int LINE_LENGTH = 50;
        private static final int GAP_WIDTH = 10;

        private Dimension windowSize;

        /**
         * Set by showLineStyle and directly by the outer class's handlers, and shared with the
         * working table, so edits to the object appear on the next paint.
         */
        private LineAttribute lineAttribute;
        private String strLineDescription;

        private Font font;
        private FontMetrics fm;

        public LineExamplePanel()
        {
            windowSize = new Dimension();
            font = new Font("Arial", Font.PLAIN, 14);
            fm = getFontMetrics(font);
        }

        /**
         * This is a void method with the class's name, not a constructor, so its layout and border
         * take effect only when it is called.
         */
        public void LineExamplePanel()
        {
            setLayout(new BorderLayout(10, 10));
            setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        }

        public void showLineStyle(LineAttribute la, String strVarName)
        {
            this.lineAttribute = la;
            this.strLineDescription = strVarName;
            repaint();
        }

        public void paintComponent(Graphics g)
        {
            //instantiate buff graphic and clear previous buffer
            java.awt.Graphics2D bufGraphic = (java.awt.Graphics2D) g;
            bufGraphic.setPaintMode();

            //obtain the size of the panel (this is also the buffer size)
            windowSize = this.getSize();
            bufGraphic.setFont(font);
            bufGraphic.setColor(Color.black);
            // The white fill after the superclass paint covers the whole panel, so the example
            // always appears on a white background whatever the panel's own background is.
            super.paintComponent(bufGraphic);

            bufGraphic.setColor(Color.white);
            bufGraphic.fillRect(0, 0, windowSize.width, windowSize.height);
            bufGraphic.setBackground(Color.white);

            bufGraphic.setColor(Color.black);
            FontMetrics fm = bufGraphic.getFontMetrics();

            if(lineAttribute != null)
            {
                  // Centres the text and line together; for example, with a width of 300 and text
                  // 60 pixels wide, the start is 150 - (50 + 10 + 60) / 2 = 90.
                  int intHorizPosition = windowSize.width / 2 - (LINE_LENGTH + GAP_WIDTH + fm.stringWidth(strLineDescription)) / 2;
                  // The baseline sits half a font height below the middle, so the text appears
                  // roughly centred vertically.
                  int intVertPosition = windowSize.height / 2 + fm.getHeight() / 2;

                  bufGraphic.setFont(new Font("Arial", Font.PLAIN, 10));
                  bufGraphic.drawString("Example", 5, 10);
                  bufGraphic.setFont(font);
                  bufGraphic.drawString(strLineDescription, intHorizPosition, intVertPosition);

                  //set stroke to custom (user defined) value
                  Stroke origStroke = bufGraphic.getStroke();
                  // Round caps and joins with the attribute's width, colour and dash pattern make
                  // the sample look as the plotted line is drawn.
                  bufGraphic.setStroke(new BasicStroke(lineAttribute.lineWidth,
                                                    BasicStroke.CAP_ROUND,
                                                    BasicStroke.JOIN_ROUND,
                                                    0.0f,
                                                    lineAttribute.dashPattern, 0.0f)
                                                    );
                  // In the example above, the line then runs from 90 + 10 + 60 = 160 to 210.
                  intHorizPosition = intHorizPosition + GAP_WIDTH + fm.stringWidth(strLineDescription);
                  bufGraphic.setColor(lineAttribute.lineColor);
                  bufGraphic.drawLine(intHorizPosition, intVertPosition,
                                      intHorizPosition + LINE_LENGTH,
                                      intVertPosition);

                  //reset stroke to original
                  bufGraphic.setStroke(origStroke);
            }
        }

    }

    /**
     * Draws every pattern in dashArray as a numbered sample line, 1-based, laid out top to bottom
     * in as many columns as fit in the panel.
     */
    public static class LineStylePanel extends JPanel
    {
        private static final int LINE_LENGTH = 50;
        private static final int LINE_WIDTH = 2;
        private static final int GAP_WIDTH = 10;
        private static final int LEFT_OFFSET = 10;
        private static final int TOP_OFFSET = 15;
        private static final int BOTTOM_OFFSET = 10;
        private static final int VERTICAL_ITEM_OFFSET = 2;

        private Dimension windowSize;

        private float[][] dashArray;
        private String strLineDescription;

        private Font font;
        private FontMetrics fm;

        public LineStylePanel()
        {
            windowSize = new Dimension();
            font = new Font("Arial", Font.PLAIN, 12);
            fm = getFontMetrics(font);
        }

        /**
         * Like the method of the same name in LineExamplePanel, this is an ordinary void method,
         * not a constructor.
         */
        public void LineStylePanel()
        {
            setLayout(new BorderLayout(10, 10));
            setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        }

        /**
         * Stores the pattern table and repaints; until it is called, paintComponent draws only the
         * background.
         */
        public void showLineStyles(float[][] dashArray)
        {
            this.dashArray = dashArray;
            repaint();
        }

        public void paintComponent(Graphics g)
        {
            //instantiate buff graphic and clear previous buffer
            java.awt.Graphics2D bufGraphic = (java.awt.Graphics2D) g;
            bufGraphic.setPaintMode();

            //obtain the size of the panel (this is also the buffer size)
            windowSize = this.getSize();
            bufGraphic.setFont(font);
            bufGraphic.setColor(Color.black);
            super.paintComponent(bufGraphic);

            bufGraphic.setBackground(Color.white);

            bufGraphic.setColor(Color.black);
            FontMetrics fm = bufGraphic.getFontMetrics();

            if(dashArray != null)
            {
                bufGraphic.setFont(new Font("Arial", Font.PLAIN, 10));
                bufGraphic.drawString("Line Styles", 5, 10);
                bufGraphic.setFont(font);

                //current (default) stroke
                Stroke origStroke = bufGraphic.getStroke();

                //calculate maximum description width possible
                int intMaxIndex = dashArray.length;
                String strMaxIndexString = Integer.toString(intMaxIndex);
                // The widest label is taken to be the one for the highest number, so every sample
                // line starts at the same offset in its column.
                int intMaxDescWidth = fm.stringWidth(strMaxIndexString);
                // Each item takes the label width, a gap, the sample line and a trailing gap; with
                // a 14-pixel label that is 14 + 10 + 50 + 10 = 84 pixels.
                int intMaxItemWidth = intMaxDescWidth + GAP_WIDTH + LINE_LENGTH + GAP_WIDTH;

                //calculate number of rows and columns required to display list of line styles
                int intNoOfColsPossible = windowSize.width / intMaxItemWidth;
                int intNoColsRequired = intNoOfColsPossible;
                int intColumnHeightAvailable = windowSize.height - TOP_OFFSET - BOTTOM_OFFSET;
                int intMaxItemsPerColumn = (intColumnHeightAvailable / (fm.getHeight() + VERTICAL_ITEM_OFFSET));
                int intMaxItemsDisplayable = intMaxItemsPerColumn * intNoOfColsPossible;

                //if valid display area then display line styles in a series of columns
                if(intMaxItemsDisplayable >= intMaxIndex)
                {
                    intNoColsRequired = intMaxIndex / intMaxItemsPerColumn;
                    if(intMaxIndex % intMaxItemsPerColumn> 0)
                        intNoColsRequired ++;

                    int intXPos = LEFT_OFFSET;
                    int intYPos = TOP_OFFSET;

                    for(int i = 0; i < dashArray.length; i++)
                    {
                        // When the running baseline reaches the bottom margin, drawing moves to
                        // the next column, one item width plus LEFT_OFFSET to the right, and
                        // starts again at the top.
                        if(intYPos >= windowSize.height - BOTTOM_OFFSET)
                        {
                            intXPos += (intMaxItemWidth + LEFT_OFFSET);
                            intYPos = TOP_OFFSET;
                        }

                        // The baseline advances before each item is drawn, so the first label sits
                        // one row below TOP_OFFSET and clears the "Line Styles" caption.
                        intYPos += (VERTICAL_ITEM_OFFSET + fm.getHeight());

                        //draw index of item
                        String strItemIndex = Integer.toString(i + 1);
                        int intIndexWidth = fm.stringWidth(strItemIndex);
                        bufGraphic.drawString(strItemIndex, intXPos, intYPos);

                        //set stroke to display line style
                        bufGraphic.setStroke(new BasicStroke(LINE_WIDTH,
                                                                 BasicStroke.
                                                                 CAP_ROUND,
                                                                 BasicStroke.
                                                                 JOIN_ROUND,
                                                                 0.0f,
                                                                 dashArray[i], 0.0f));

                        //display sample line in line style
                        bufGraphic.drawLine(intXPos + intMaxDescWidth + GAP_WIDTH,
                                            intYPos - fm.getHeight() / 3,
                                            intXPos + intMaxDescWidth +
                                            GAP_WIDTH +
                                            LINE_LENGTH,
                                            intYPos - fm.getHeight() / 3);

                    }//end of for loop to plot styles

                }//end of check for space available

            }//end of if dashArray is set

        }//end of redefined paintComponent() method

    }//end of class def for LineStylePanel


}//end class definition for LineAttributeSelector
