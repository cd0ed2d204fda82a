package ixmelio;

import com.sun.image.codec.jpeg.JPEGCodec;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Plots the scores of one chromosome against marker position. The single
 * chromosome tab shows one full size panel; the combined view shows one
 * compact panel for each chromosome.
 * 
 */
public class GraphPanel extends JPanel implements ChromosomeChangeListener, ChangeListener, Printable,
        BitMapProducer {

    /** Fixed values */
    private static final String FONT_FOR_BASE_CHARS = "Arial";

    /** Font size until setBaseFontSize is called */
    private static final int DEFAULT_BASE_FONT_SIZE = 12;

    /** Font size of a compact panel */
    private static final int COMPACT_FONT_SIZE = 9;

    /** Colours used while the user has chosen none */
    private static final Color DEFAULT_BACKGROUND_COLOUR = Color.white;

    private static final Color DEFAULT_AXIS_COLOUR = Color.black;

    /** Colours of the grid and the threshold lines */
    private static final Color GRID_LINE_COLOUR = Color.lightGray;

    private static final Color SUGGESTIVE_LINE_COLOUR = Color.orange;

    private static final Color SIGNIFICANT_LINE_COLOUR = Color.red;

    /** Colour of the frame and title that mark the selected compact panel */
    private static final Color SELECTED_COLOUR = Color.red;

    /** Dash pattern of the threshold lines */
    private static final float[] THRESHOLD_DASH_PATTERN = { 6f, 4f };

    /** Space between the panel edge, the labels and the plot area */
    private static final int BORDER_GAP = 10;

    private static final int COMPACT_BORDER_GAP = 3;

    private static final int TICK_LINE_LENGTH = 5;

    /** Most ticks on an axis of a full size and of a compact panel */
    private static final int MAX_TICKS = 10;

    private static final int COMPACT_MAX_TICKS = 4;

    /** Length of the sample line in the key */
    private static final int KEY_LINE_LENGTH = 30;

    /** How near (in pixels) a click must be to a plotted point to open its result box */
    private static final int POINT_HIT_DISTANCE = 4;

    private static final String X_AXIS_LABEL = "Marker Position (cM)";

    /** Reference to parent JFrame, the owner of the result boxes */
    private JFrame parent;

    /** The loaded data; row 0 holds the column names */
    private ArrayList dataArray;

    /** Line styles relating to each field */
    private Hashtable hashLineAttributes;

    /** Univariate or mixed plot */
    private int intPlotType = LinkagePlot.PLOT_TYPE_UNIVARIATE;

    /** The chromosome shown (1 - 24) */
    private int intChromosome;

    /** Column names of a univariate plot */
    private JList columnList;

    /** Positions in the column list of the plotted univariate columns */
    private ArrayList arSelectedColumns;

    /** Threshold values drawn as horizontal lines */
    private float flSuggestiveValue = 0;

    private float flSignificanceValue = 0;

    /** X axis from 0 to the chromosome length rather than over the data */
    private boolean blnFixedXAxis = false;

    private boolean blnShowGridLines = false;

    /** Small panel of the combined view: no long labels and no key */
    private boolean blnCompactMode = false;

    /** Marks the compact panel of the current chromosome */
    private boolean blnSelected = false;

    private int intBaseFontSize = DEFAULT_BASE_FONT_SIZE;

    private String strMainYAxisLabel = "";

    private String strPopupYAxisLabel = "";

    private Color colAxisColour = DEFAULT_AXIS_COLOUR;

    /** The open result boxes */
    private ArrayList arResultBoxes = new ArrayList();

    /** Plot area and axis ranges of the last paint */
    private int intPlotX, intPlotY, intPlotWidth, intPlotHeight;

    private float[] arXRange, arYRange;

    /**
     * Class constructor
     * 
     * @param parent
     *            The parent JFrame
     */
    public GraphPanel(JFrame parent) {
        this.parent = parent;
        setBackground(DEFAULT_BACKGROUND_COLOUR);
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                graphPanel_mouseClicked(e);
            }
        });
    }

    /**
     * A click selects a compact panel; on a mixed plot a click on a plotted
     * point opens the result box of its marker.
     */
    private void graphPanel_mouseClicked(MouseEvent e) {
        if (blnCompactMode) {
            setSelected(true);
        }
        if (intPlotType == LinkagePlot.PLOT_TYPE_MULTIVARIATE && dataArray != null) {
            Object[] row = findPlottedPoint(e.getX(), e.getY());
            if (row != null) {
                showResultBox(row, e.getPoint());
            }
        }
    }

    /**
     * Finds the row of the current chromosome whose plotted point (as painted
     * last) lies within POINT_HIT_DISTANCE of x, y on either line.
     * 
     * @return The row, or null
     */
    private Object[] findPlottedPoint(int x, int y) {
        ArrayList arRows = getChromosomeRows();
        for (int i = 0; i < arRows.size(); i++) {
            Object[] row = (Object[]) arRows.get(i);
            if (row[LinkagePlot.X_POS_INDEX] != null
                    && Math.abs(((Integer) row[LinkagePlot.X_POS_INDEX]).intValue() - x) <= POINT_HIT_DISTANCE
                    && (Math.abs(((Integer) row[LinkagePlot.MV_Y_POS_INDEX]).intValue() - y) <= POINT_HIT_DISTANCE
                    || Math.abs(((Integer) row[LinkagePlot.UV_Y_POS_INDEX]).intValue() - y) <= POINT_HIT_DISTANCE)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Opens a non-modal box at the click with the factor bar chart of a marker.
     */
    private void showResultBox(Object[] row, Point pntClick) {
        ResultPanel resultPanel = new ResultPanel();
        resultPanel.loadData(row, (Object[]) dataArray.get(0), strPopupYAxisLabel);
        resultPanel.setPreferredSize(resultPanel.suggestedWindowSize);
        JDialog box = new JDialog(parent, (String) row[LinkagePlot.MARKER_ID_INDEX], false);
        box.getContentPane().add(resultPanel);
        box.pack();
        SwingUtilities.convertPointToScreen(pntClick, this);
        box.setLocation(pntClick);
        box.setVisible(true);
        arResultBoxes.add(box);
    }

    /**
     * Closes every result box that this panel opened.
     */
    public void removeResultBoxes() {
        for (int i = 0; i < arResultBoxes.size(); i++) {
            ((JDialog) arResultBoxes.get(i)).dispose();
        }
        arResultBoxes.clear();
    }

    /**
     * Method implementing the ChangeListener for when another tab is selected:
     * the result boxes are closed.
     */
    public void stateChanged(ChangeEvent e) {
        if (((JTabbedPane) e.getSource()).getSelectedComponent() != this) {
            removeResultBoxes();
        }
    }

    /**
     * The event id is the new chromosome number. A compact panel keeps its
     * chromosome and is selected when it is the new one; the full size panel
     * shows the new chromosome.
     */
    public void ChromosomeChanged(ActionEvent evt) {
        if (blnCompactMode) {
            setSelected(evt.getID() == intChromosome);
        } else {
            setChromosome(evt.getID());
        }
    }

    /**
     * Prints the panel scaled into the imageable area of one page.
     * 
     * @param g
     *            The grphic context for printing
     * @param pf
     *            The PageFormat description
     * @param pi
     *            The printed page number
     */
    public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {
        if (pi >= 1) {
            return Printable.NO_SUCH_PAGE;
        }
        Graphics2D g2d = (Graphics2D) g;
        g2d.translate(pf.getImageableX(), pf.getImageableY());
        g2d.scale(pf.getImageableWidth() / getWidth(), pf.getImageableHeight() / getHeight());
        print(g2d);
        return Printable.PAGE_EXISTS;
    }

    /**
     * For creating bitmap images of graphs.
     * 
     * @param filename
     *            Name of the jpeg file to produce
     */
    public void produceBitMap(String filename) {
        BufferedImage bi = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
        paint(bi.createGraphics());
        OutputStream out = null;
        try {
            out = new FileOutputStream(filename);
            JPEGCodec.createJPEGEncoder(out).encode(bi);
        } catch (Exception e) {
            System.out.println(e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    /**
     * Rows of the current chromosome, in position order.
     */
    private ArrayList getChromosomeRows() {
        ArrayList arRows = new ArrayList();
        for (int i = 1; i < dataArray.size(); i++) {
            Object[] row = (Object[]) dataArray.get(i);
            if (((Integer) row[LinkagePlot.CHROMOSOME_INDEX]).intValue() == intChromosome) {
                arRows.add(row);
            }
        }
        return arRows;
    }

    /**
     * Data indices of the plotted lines: the two LOD scores of a mixed plot,
     * or the selected columns (at most MAX_PLOT_LINES_ALLOWED) of a univariate
     * plot.
     */
    int[] getPlotColumns() {
        if (intPlotType == LinkagePlot.PLOT_TYPE_MULTIVARIATE) {
            return new int[] { LinkagePlot.MV_MULTIVARIATE_LOD_SCORE_INDEX, LinkagePlot.MV_UNIVARIATE_LOD_SCORE_INDEX };
        }
        int intLines = (arSelectedColumns == null) ? 0 : arSelectedColumns.size();
        int[] arColumns = new int[Math.min(intLines, LinkagePlot.MAX_PLOT_LINES_ALLOWED)];
        for (int i = 0; i < arColumns.length; i++) {
            arColumns[i] = ((Integer) arSelectedColumns.get(i)).intValue() + LinkagePlot.UV_PLOT_DATA_OFFSET + 1;
        }
        return arColumns;
    }

    /**
     * Name of a plotted line, its key in the line attributes table.
     * 
     * @param intColumn
     *            Data index of the line
     */
    private String getLineName(int intColumn) {
        if (intPlotType == LinkagePlot.PLOT_TYPE_MULTIVARIATE) {
            return (intColumn == LinkagePlot.MV_MULTIVARIATE_LOD_SCORE_INDEX) ? LinkagePlot.MV_MV_NAME_STRING
                    : LinkagePlot.MV_UV_NAME_STRING;
        }
        return (String) columnList.getModel().getElementAt(intColumn - LinkagePlot.UV_PLOT_DATA_OFFSET - 1);
    }

    /**
     * X axis range: the chromosome's positions, or with the fixed X axis 0 to
     * the chromosome length, widened to take in all positions.
     * 
     * @return lowest and highest value
     */
    float[] getXAxisRange() {
        ArrayList arRows = getChromosomeRows();
        float flMin = 0;
        float flMax = 0;
        for (int i = 0; i < arRows.size(); i++) {
            float flPos = ((Float) ((Object[]) arRows.get(i))[LinkagePlot.POSITION_INDEX]).floatValue();
            if (i == 0 || flPos < flMin) {
                flMin = flPos;
            }
            if (i == 0 || flPos > flMax) {
                flMax = flPos;
            }
        }
        if (blnFixedXAxis) {
            flMin = Math.min(flMin, 0);
            flMax = Math.max(flMax, GenomicInfo.getMapLength(intChromosome, GenomicInfo.DECODE_CM_MAP_TYPE));
        }
        return new float[] { flMin, (flMax > flMin) ? flMax : flMin + 1 };
    }

    /**
     * Y axis range: 0, or the lowest plotted score if below 0, to the highest
     * of the plotted scores and both thresholds.
     * 
     * @return lowest and highest value
     */
    float[] getYAxisRange() {
        ArrayList arRows = getChromosomeRows();
        int[] arColumns = getPlotColumns();
        float flMin = 0;
        float flMax = Math.max(flSuggestiveValue, flSignificanceValue);
        for (int i = 0; i < arRows.size(); i++) {
            for (int j = 0; j < arColumns.length; j++) {
                float flScore = ((Float) ((Object[]) arRows.get(i))[arColumns[j]]).floatValue();
                flMin = Math.min(flMin, flScore);
                flMax = Math.max(flMax, flScore);
            }
        }
        return new float[] { flMin, (flMax > flMin) ? flMax : flMin + 1 };
    }

    /**
     * A tick interval of 1, 2 or 5 times a power of ten giving at most intMaxTicks ticks.
     */
    private static float getTickInterval(float flRange, int intMaxTicks) {
        float flRough = flRange / intMaxTicks;
        float flMagnitude = (float) Math.pow(10, Math.floor(Math.log10(flRough)));
        float[] arSteps = { 1, 2, 5, 10 };
        int i = 0;
        while (arSteps[i] * flMagnitude < flRough) {
            i++;
        }
        return arSteps[i] * flMagnitude;
    }

    /**
     * Tick value as text: whole numbers for intervals of 1 or more, else 2 decimals at most.
     */
    private static String formatTick(float flTick, float flInterval) {
        if (flInterval >= 1) {
            return Integer.toString(Math.round(flTick));
        }
        return Float.toString(Math.round(flTick * 100) / 100f);
    }

    /** Pixel column of a position on the X axis */
    private int getXPixel(float flPos) {
        return intPlotX + Math.round((flPos - arXRange[0]) * intPlotWidth / (arXRange[1] - arXRange[0]));
    }

    /** Pixel row of a score on the Y axis */
    private int getYPixel(float flScore) {
        return intPlotY + intPlotHeight - Math.round((flScore - arYRange[0]) * intPlotHeight / (arYRange[1] - arYRange[0]));
    }

    /**
     * The chromosome as named on the plot: X and Y for 23 and 24.
     */
    private String getChromosomeName() {
        switch (intChromosome) {
        case 23:
            return "X";
        case 24:
            return "Y";
        default:
            return Integer.toString(intChromosome);
        }
    }

    /**
     * Paints the title, the axes with their ticks and labels, the grid, the
     * thresholds, the plot lines and the key.
     * 
     * @param graphics
     *            graphics context used by the JPanel
     */
    public void paintComponent(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics;
        int intWidth = getWidth();
        int intHeight = getHeight();
        g.setColor(isBackgroundSet() ? getBackground() : DEFAULT_BACKGROUND_COLOUR);
        g.fillRect(0, 0, intWidth, intHeight);
        if (dataArray == null) {
            return;
        }
        g.setFont(new Font(FONT_FOR_BASE_CHARS, Font.PLAIN, blnCompactMode ? COMPACT_FONT_SIZE : intBaseFontSize));
        FontMetrics fm = g.getFontMetrics();
        int intGap = blnCompactMode ? COMPACT_BORDER_GAP : BORDER_GAP;
        int[] arColumns = getPlotColumns();
        arXRange = getXAxisRange();
        arYRange = getYAxisRange();
        float flYInterval = getTickInterval(arYRange[1] - arYRange[0], blnCompactMode ? COMPACT_MAX_TICKS : MAX_TICKS);

        // The margins take the title, the tick values, and on a full size panel the axis labels
        // and the key on the right.
        int intTickWidth = Math.max(fm.stringWidth(formatTick(arYRange[0], flYInterval)),
                fm.stringWidth(formatTick(arYRange[1], flYInterval)));
        int intKeyWidth = 0;
        for (int i = 0; i < arColumns.length; i++) {
            intKeyWidth = Math.max(intKeyWidth, KEY_LINE_LENGTH + intGap + fm.stringWidth(getLineName(arColumns[i])));
        }
        int intLabelSpace = blnCompactMode ? 0 : fm.getHeight() + intGap;
        intPlotX = intGap + intLabelSpace + intTickWidth + TICK_LINE_LENGTH;
        intPlotY = intGap * 2 + fm.getHeight();
        intPlotWidth = intWidth - intPlotX - intGap - (blnCompactMode ? 0 : intKeyWidth + intGap);
        intPlotHeight = intHeight - intPlotY - intGap - TICK_LINE_LENGTH - fm.getHeight() - intLabelSpace;

        String strTitle = "Chromosome " + getChromosomeName();
        g.setColor(blnSelected ? SELECTED_COLOUR : colAxisColour);
        g.drawString(strTitle, (intWidth - fm.stringWidth(strTitle)) / 2, intGap + fm.getAscent());
        if (blnSelected) {
            g.drawRect(0, 0, intWidth - 1, intHeight - 1);
            g.drawRect(1, 1, intWidth - 3, intHeight - 3);
        }
        if (intPlotWidth <= 0 || intPlotHeight <= 0) {
            return;
        }

        drawTicks(g, fm, arXRange, true);
        drawTicks(g, fm, arYRange, false);
        g.setColor(colAxisColour);
        g.drawLine(intPlotX, intPlotY, intPlotX, intPlotY + intPlotHeight);
        g.drawLine(intPlotX, intPlotY + intPlotHeight, intPlotX + intPlotWidth, intPlotY + intPlotHeight);
        if (!blnCompactMode) {
            g.drawString(X_AXIS_LABEL, intPlotX + (intPlotWidth - fm.stringWidth(X_AXIS_LABEL)) / 2, intHeight - intGap
                    - fm.getDescent());
            // The label is turned to run upwards, and turned back about the same point.
            int intLabelX = intGap + fm.getAscent();
            int intLabelY = intPlotY + (intPlotHeight + fm.stringWidth(strMainYAxisLabel)) / 2;
            g.rotate(-Math.PI / 2, intLabelX, intLabelY);
            g.drawString(strMainYAxisLabel, intLabelX, intLabelY);
            g.rotate(Math.PI / 2, intLabelX, intLabelY);
        }

        Stroke origStroke = g.getStroke();
        drawThreshold(g, fm, flSuggestiveValue, SUGGESTIVE_LINE_COLOUR, "Suggestive");
        drawThreshold(g, fm, flSignificanceValue, SIGNIFICANT_LINE_COLOUR, "Significant");

        ArrayList arRows = getChromosomeRows();
        int intKeyX = intPlotX + intPlotWidth + intGap;
        for (int i = 0; i < arColumns.length; i++) {
            LineAttribute la = (LineAttribute) hashLineAttributes.get(getLineName(arColumns[i]));
            g.setColor(la.lineColor);
            g.setStroke(new BasicStroke(la.lineWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 0.0f,
                    la.dashPattern, 0.0f));
            g.draw(getPlotLine(arRows, arColumns[i]));
            if (!blnCompactMode) {
                int intKeyY = intPlotY + fm.getHeight() * i + fm.getAscent();
                g.drawLine(intKeyX, intKeyY - fm.getAscent() / 2, intKeyX + KEY_LINE_LENGTH, intKeyY - fm.getAscent() / 2);
                g.drawString(getLineName(arColumns[i]), intKeyX + KEY_LINE_LENGTH + intGap, intKeyY);
            }
        }
        g.setStroke(origStroke);
    }

    /**
     * Draws the ticks and tick values of one axis, and the grid lines when
     * they are shown.
     */
    private void drawTicks(Graphics2D g, FontMetrics fm, float[] arRange, boolean blnXAxis) {
        float flInterval = getTickInterval(arRange[1] - arRange[0], blnCompactMode ? COMPACT_MAX_TICKS : MAX_TICKS);
        int intBottom = intPlotY + intPlotHeight;
        // Ticks are counted in whole intervals so that rounding errors do not add up.
        long lngLast = (long) Math.floor(arRange[1] / flInterval + 1e-4);
        for (long n = (long) Math.ceil(arRange[0] / flInterval - 1e-4); n <= lngLast; n++) {
            float flTick = n * flInterval;
            String strTick = formatTick(flTick, flInterval);
            int intPos = blnXAxis ? getXPixel(flTick) : getYPixel(flTick);
            if (blnShowGridLines) {
                g.setColor(GRID_LINE_COLOUR);
                if (blnXAxis) {
                    g.drawLine(intPos, intPlotY, intPos, intBottom);
                } else {
                    g.drawLine(intPlotX, intPos, intPlotX + intPlotWidth, intPos);
                }
            }
            g.setColor(colAxisColour);
            if (blnXAxis) {
                g.drawLine(intPos, intBottom, intPos, intBottom + TICK_LINE_LENGTH);
                g.drawString(strTick, intPos - fm.stringWidth(strTick) / 2, intBottom + TICK_LINE_LENGTH + fm.getAscent());
            } else {
                g.drawLine(intPlotX - TICK_LINE_LENGTH, intPos, intPlotX, intPos);
                g.drawString(strTick, intPlotX - TICK_LINE_LENGTH - fm.stringWidth(strTick), intPos + fm.getAscent() / 2);
            }
        }
    }

    /**
     * Draws a threshold as a dashed horizontal line, labelled on a full size
     * panel.
     */
    private void drawThreshold(Graphics2D g, FontMetrics fm, float flValue, Color colLine, String strName) {
        int intY = getYPixel(flValue);
        g.setColor(colLine);
        g.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, THRESHOLD_DASH_PATTERN, 0f));
        g.drawLine(intPlotX, intY, intPlotX + intPlotWidth, intY);
        if (!blnCompactMode) {
            String strLabel = strName + " (" + flValue + ")";
            g.drawString(strLabel, intPlotX + intPlotWidth - fm.stringWidth(strLabel) - 2, intY - 2);
        }
    }

    /**
     * The line of one column through the given rows. On a mixed plot each
     * point's pixel position is kept in the row, where a click finds it. The
     * rows are shared by all panels, but only the tab on screen paints, so the
     * positions are those of the panel on screen.
     */
    private GeneralPath getPlotLine(ArrayList arRows, int intColumn) {
        int intPosSlot = -1;
        if (intPlotType == LinkagePlot.PLOT_TYPE_MULTIVARIATE) {
            intPosSlot = (intColumn == LinkagePlot.MV_MULTIVARIATE_LOD_SCORE_INDEX) ? LinkagePlot.MV_Y_POS_INDEX
                    : LinkagePlot.UV_Y_POS_INDEX;
        }
        GeneralPath path = new GeneralPath();
        for (int i = 0; i < arRows.size(); i++) {
            Object[] row = (Object[]) arRows.get(i);
            int intX = getXPixel(((Float) row[LinkagePlot.POSITION_INDEX]).floatValue());
            int intY = getYPixel(((Float) row[intColumn]).floatValue());
            if (i == 0) {
                path.moveTo(intX, intY);
            } else {
                path.lineTo(intX, intY);
            }
            if (intPosSlot >= 0) {
                row[LinkagePlot.X_POS_INDEX] = new Integer(intX);
                row[intPosSlot] = new Integer(intY);
            }
        }
        return path;
    }

    /**
     * Sets the raw data from the data file loaded.
     * 
     * @param dataArray
     *            The sorted array of data entries
     */
    public void setDataArray(ArrayList dataArray) {
        this.dataArray = dataArray;
        repaint();
    }

    /**
     * Set the chromsome no to display
     * 
     * @param intChromosome
     *            The chromosome number (1 - 24)
     */
    public void setChromosome(int intChromosome) {
        this.intChromosome = intChromosome;
        repaint();
    }

    /**
     * Gets the chromosome no displayed
     */
    public int getChromosome() {
        return intChromosome;
    }

    /**
     * Set the plot type (PLOT_TYPE_UNIVARIATE or PLOT_TYPE_MULTIVARIATE)
     */
    public void setPlotType(int intPlotType) {
        this.intPlotType = intPlotType;
        repaint();
    }

    /**
     * Set attributes for each field
     */
    public void setPlotLineAtributes(Hashtable hashLineAttributes) {
        this.hashLineAttributes = hashLineAttributes;
        repaint();
    }

    /**
     * Sets the list of fields in the original loaded data
     */
    public void setColumnList(JList columnList) {
        this.columnList = columnList;
        repaint();
    }

    /**
     * Sets the positions in the column list of the columns to plot
     */
    public void setSelectedColumnArray(ArrayList arSelectedColumns) {
        this.arSelectedColumns = arSelectedColumns;
        repaint();
    }

    /**
     * Sets the current suggestive value
     */
    public void setSuggestiveValue(float flSuggestiveValue) {
        this.flSuggestiveValue = flSuggestiveValue;
        repaint();
    }

    /**
     * Sets the current significance value
     */
    public void setSignificanceValue(float flSignificanceValue) {
        this.flSignificanceValue = flSignificanceValue;
        repaint();
    }

    /**
     * Sets whether the X axis runs to the chromosome length
     */
    public void setFixedXAxis(boolean blnFixedXAxis) {
        this.blnFixedXAxis = blnFixedXAxis;
        repaint();
    }

    /**
     * Sets whether grid lines are drawn at the ticks
     */
    public void setShowGridLines(boolean blnShowGridLines) {
        this.blnShowGridLines = blnShowGridLines;
        repaint();
    }

    /**
     * Sets the font size of the labels and tick values
     */
    public void setBaseFontSize(int intBaseFontSize) {
        this.intBaseFontSize = intBaseFontSize;
        repaint();
    }

    /**
     * Sets the label for the main Y Axis
     */
    public void setMainYAxisLabel(String strMainYAxisLabel) {
        this.strMainYAxisLabel = strMainYAxisLabel;
        repaint();
    }

    /**
     * Sets the label for the Y axis in the result boxes
     */
    public void setPopupYAxisLabel(String strPopupYAxisLabel) {
        this.strPopupYAxisLabel = strPopupYAxisLabel;
        repaint();
    }

    /**
     * Sets the background colour, the component's own background
     */
    public void setBackgroundColour(Color newColour) {
        setBackground(newColour);
        repaint();
    }

    /**
     * Gets the background colour
     */
    public Color getBackgroundColour() {
        return getBackground();
    }

    /**
     * Sets the axis colour; null restores the default
     */
    public void setAxisColour(Color newColour) {
        colAxisColour = (newColour != null) ? newColour : DEFAULT_AXIS_COLOUR;
        repaint();
    }

    /**
     * Gets the axis colour
     */
    public Color getAxisColour() {
        return colAxisColour;
    }

    /**
     * Sets whether this is a small panel of the combined view
     */
    public void setCompactMode(boolean blnCompactMode) {
        this.blnCompactMode = blnCompactMode;
        repaint();
    }

    /**
     * Marks or unmarks the panel and fires the bound property "Selected".
     */
    public void setSelected(boolean blnSelected) {
        boolean blnOldValue = this.blnSelected;
        this.blnSelected = blnSelected;
        repaint();
        firePropertyChange("Selected", blnOldValue, blnSelected);
    }
}
