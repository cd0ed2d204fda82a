package ixmelio;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Class for displaying all chromosomes in one window. In effect it displays one
 * GraphPanel for each chromosome.
 * 
 */
public class CombinedChromoPanel extends JPanel implements Printable, BitMapProducer, ChangeListener {

    /** Fixed values */
    private static final int MAX_CHROMOSOME_NO = 24;

    /**
     * Four across by six down gives 24 cells, matching MAX_CHROMOSOME_NO. paintComponent sizes
     * panels from these counts, not from the number of panels actually built.
     */
    private static final int PANELS_ACROSS = 4;

    private static final int PANELS_DOWN = 6;

    /**
     * Applied as both left and right insets, so neighbouring panels sit 8 pixels apart.
     * paintComponent subtracts each gap twice for the same reason.
     */
    private static final int HORIZONTAL_PANEL_GAP = 4;

    private static final int VERTICAL_PANEL_GAP = 1;

    /** Reference to parent JFrame */
    private JFrame parent;

    /** Size of visible window */
    private Dimension windowSize;

    /** One graph panel for each chromosome */
    private GraphPanel[] panelArray;

    /** The loaded data */
    private ArrayList dataArray;

    /** Line styles relating to each field */
    private Hashtable hashLineAttributes;

    /** bespoke plot type of GraphPanel */
    private int intPlotType;

    /** Unused: bespoke chromosome value of the GraphPanel */
    private int intChromosome;

    /** Reference for column names in data array */
    private JList columnList;

    /* These settings are also stored in GraphPanel, */
    /*
     * but need to be stored temporarily here in case they are set before
     * GraphPanels are constructed.
     */
    private float flSuggestiveValue = 0;

    private float flSignificanceValue = 0;

    private boolean blnFixedXAxis = false;

    private String strMainYAxisLabel = "";

    private String strPopupYAxisLabel = "";

    /**
     * Null until setBackgroundColour or setAxisColour is called, and passed to new panels as it
     * stands.
     */
    private Color colBackColour;

    private Color colAxisColour;

    /** The currently selected columns */
    private ArrayList arSelectedColumns;

    /** Array of chromosome numbers */
    private ArrayList chromoArray;

    /** Used for synchronising selected chromosome in all graph panels */
    private SelectPanel selectPanel;

    private boolean isBitMapRequest = false;

    /**
     * Class constructor
     * 
     * @param parent
     *            The parent JFrame
     * @param dataArray
     *            The data displayed in the window
     * @param selectPanel
     *            Holds details of the currently selected chromosome for
     *            synchronisation
     */
    public CombinedChromoPanel(JFrame parent, ArrayList dataArray, SelectPanel selectPanel) {
        // No panels exist until setDataArray is called. Setters called before then only store
        // their values.
        this.parent = parent;
        this.dataArray = dataArray;
        this.selectPanel = selectPanel;
        Border bdrBevel = BorderFactory.createBevelBorder(BevelBorder.RAISED);
        setBorder(bdrBevel);
    }

    /**
     * Method implementing the ChangeListener for when another tab is selected.
     * If it is no longer the active tab then the result set listboxes from the
     * GraphPanels are removed.
     */
    public void stateChanged(ChangeEvent e) {
        // A null event is ignored. The cast requires this panel to be added directly to a
        // JTabbedPane.
        if (e != null) {
            JTabbedPane tpnParent = (JTabbedPane) getParent();
            // Acts only when another tab is showing and panels exist. Selecting this tab again
            // does not bring the boxes back.
            if (tpnParent.getSelectedComponent() != this && panelArray != null) {
                for (int j = 0; j < panelArray.length; j++) {
                    panelArray[j].removeResultBoxes();
                }
            }
        }
    }

    /**
     * Builds the chromosome number array and the GraphPanelArray It is called
     * by the setDataArray method and does not return a value.
     */
    private void buildArray() {
        // Rebuilt on every call so chromosomes from earlier data do not linger.
        chromoArray = new ArrayList();
        boolean chromoAdded = false;
        // For null or empty data the old panelArray and components are kept. With only a header
        // row, zero panels are built.
        if (dataArray != null && dataArray.size() > 0) {
            int size = dataArray.size();
            Object[] element;
            Integer chromo;
            // Row 0 is the header. The chromosome column of each later row must hold an Integer
            // chromosome number.
            for (int i = 1; i < size; i++) { // first line is column headers
                chromoAdded = false;
                element = (Object[]) dataArray.get(i);
                chromo = (Integer) element[LinkagePlot.CHROMOSOME_INDEX];
                // Insertion keeps chromoArray ascending with no duplicates. For example, rows with
                // chromosomes 3, 1, 3, 2 give [1, 2, 3].
                if (!chromoArray.contains(chromo)) {
                    for (int j = 0; j < chromoArray.size(); j++) {
                        if (((Integer) chromoArray.get(j)).intValue() > chromo.intValue()) {
                            chromoArray.add(j, chromo);
                            chromoAdded = true;
                            break;
                        }
                    }
                } else {
                    chromoAdded = true; // chromosome already in array
                }
                // The number is larger than every stored one, or the list was empty, so it goes at
                // the end.
                if (!chromoAdded) {
                    chromoArray.add(chromo);
                }
            }

            // Panels of earlier data stop listening before they are replaced.
            for (int i = 0; panelArray != null && i < panelArray.length; i++) {
                selectPanel.removeChromosomeChangeListener(panelArray[i]);
            }
            removeAll();
            setLayout(new GridBagLayout());
            panelArray = new GraphPanel[chromoArray.size()];
            GridBagConstraints c = new GridBagConstraints();

            c.gridwidth = 1;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.weightx = 10;
            c.weighty = 10;
            c.insets = new Insets(VERTICAL_PANEL_GAP, HORIZONTAL_PANEL_GAP, VERTICAL_PANEL_GAP, HORIZONTAL_PANEL_GAP);
            c.fill = GridBagConstraints.BOTH;
            windowSize = getSize();
            for (int i = 0; i < chromoArray.size(); i++) {
                // REMAINDER closes the grid row after every fourth panel (i = 3, 7, 11 and so on),
                // giving PANELS_ACROSS panels per row.
                if ((i + 1) % PANELS_ACROSS == 0) {
                    c.gridwidth = GridBagConstraints.REMAINDER;
                } else {
                    c.gridwidth = 1;
                }
                GraphPanel gp = new GraphPanel(parent);
                // Listening in both directions keeps the selected chromosome the same across
                // SelectPanel and all panels.
                selectPanel.addChromosomeChangeListener(gp);
                gp.addPropertyChangeListener(selectPanel);
                panelArray[i] = gp;
                if (dataArray != null) {
                    // New panels take the settings cached in this class, because setters may have
                    // run before any panel existed.
                    int intChromoNo = ((Integer) chromoArray.get(i)).intValue();
                    /** Set the settings for the newly created GraphPanel */
                    gp.setDataArray(dataArray);
                    gp.setChromosome(intChromoNo);
                    // Only the panel matching SelectPanel's current chromosome starts selected.
                    gp.setSelected(intChromoNo == selectPanel.getCurrentChomosome());
                    gp.setPlotLineAtributes(hashLineAttributes);
                    gp.setPlotType(intPlotType);
                    gp.setColumnList(columnList);
                    gp.setSuggestiveValue(flSuggestiveValue);
                    gp.setSignificanceValue(flSignificanceValue);
                    gp.setFixedXAxis(blnFixedXAxis);
                    gp.setMainYAxisLabel(strMainYAxisLabel);
                    gp.setPopupYAxisLabel(strPopupYAxisLabel);
                    gp.setBackground(colBackColour);
                    gp.setAxisColour(colAxisColour);
                }
                gp.setCompactMode(true);
                add(gp, c);
            }
        }
    }

    /**
     * For creating bitmap images of graphs.
     * 
     * @param filename
     *            Name of the jpeg file to produce
     */
    public void produceBitMap(String filename) {
        // windowSize is the size recorded by the last paintComponent or buildArray. It is null
        // before either runs, and a zero width or height makes BufferedImage throw
        // IllegalArgumentException.
        BufferedImage bi = new BufferedImage(windowSize.width, windowSize.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bi.createGraphics();
        isBitMapRequest = true;
        // Paints the whole panel, child panels included, into the off-screen image instead of the
        // screen.
        paint(g);
        OutputStream out = null;
        try {
            out = new FileOutputStream(filename);
            JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
            encoder.encode(bi);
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
     * Sets the preferred size of each GraphPanel to a quarter of the window
     * width and a sixth of the window height, less the panel gaps, so that the
     * panels are laid out 4 across and 6 down.
     * 
     * @param graphics
     *            graphics context used by the JPanel
     */
    public void paintComponent(Graphics graphics) {
        // Used in setting up the combined panel for printing & bitmap images
        Graphics2D g = (Graphics2D) graphics;
        // Refreshed on every paint so produceBitMap and print use the latest on-screen size.
        windowSize = getSize();

        if (panelArray != null) {
            for (int i = 0; i < panelArray.length; i++) {
                // For an 800 x 600 panel: 800 / 4 - 8 = 192 wide and 600 / 6 - 2 = 98 high.
                int intPrefWidth = windowSize.width / PANELS_ACROSS - HORIZONTAL_PANEL_GAP * 2;
                int intPrefHeight = windowSize.height / PANELS_DOWN - VERTICAL_PANEL_GAP * 2;
                panelArray[i].setPreferredSize(new Dimension(intPrefWidth, intPrefHeight));
            }
            // The background is painted only once panels exist.
            super.paintComponent(graphics);
        }
    }

    /**
     * Sets the raw data from the data file loaded. For combined view this
     * triggers the set up of an array of chromosomes and then one GraphPanel
     * per chromosome. For this view all datasets used are from data.
     * 
     * @param dataArray
     *            The sorted array of data entries
     */
    public void setDataArray(ArrayList dataArray) {
        this.dataArray = dataArray;
        buildArray();
        // Every panel gets the stored plot type, and panel i keeps chromoArray's i-th chromosome,
        // so chromosomes with gaps (1, 2, 7) are shown too. No panels exist yet if the first data
        // was null or empty.
        for (int i = 0; panelArray != null && i < panelArray.length; i++) {
            panelArray[i].setPlotType(intPlotType);
            panelArray[i].setDataArray(dataArray);
            panelArray[i].setChromosome(((Integer) chromoArray.get(i)).intValue());
        }
        repaint();
    }

    /**
     * Set attributes for each field
     * 
     * @param hashLineAttributes
     *            The line attributes
     */
    public void setPlotLineAtributes(Hashtable hashLineAttributes) {
        // Stored so that panels built later by buildArray receive it. The same holds for the other
        // setters, except setSelectedColumnArray.
        this.hashLineAttributes = hashLineAttributes;
        if (panelArray != null) {
            for (int i = 0; i < panelArray.length; i++) {
                panelArray[i].setPlotLineAtributes(hashLineAttributes);
            }
        }
        repaint();
    }

    /**
     * Set the plot type (IXMELIO = P Value or ASSOCIATION_PLOT = Disease
     * model)
     * 
     * @param intPlotType
     *            The selected plot type
     */
    public void setPlotType(int intPlotType) {
        this.intPlotType = intPlotType;
        if (panelArray != null) {
            for (int i = 0; i < panelArray.length; i++) {
                panelArray[i].setPlotType(intPlotType);
            }
        }
        repaint();
    }

    /**
     * Set the chromsome no to display
     * 
     * @param intChromosome
     *            The chromosome number (1 - 24)
     */
    public void setChromosome(int intChromosome) {
        // Only stored. No panel is affected.
        this.intChromosome = intChromosome;
    }

    /**
     * Sets the list of fields in the original loaded data
     * 
     * @param columnList
     *            The list of column headers
     */
    public void setColumnList(JList columnList) {
        this.columnList = columnList;
        if (panelArray != null) {
            for (int i = 0; i < panelArray.length; i++) {
                panelArray[i].setColumnList(columnList);
            }
        }
        repaint();
    }

    /**
     * Sets the array of selected columns to plot on the graph
     * 
     * @param arSelectedColumns
     *            Array of selected column names
     */
    public void setSelectedColumnArray(ArrayList arSelectedColumns) {
        // buildArray does not pass this stored selection on, so panels created by a later
        // setDataArray do not receive it.
        this.arSelectedColumns = arSelectedColumns;
        if (panelArray != null) {
            for (int i = 0; i < panelArray.length; i++) {
                panelArray[i].setSelectedColumnArray(arSelectedColumns);
            }
        }
        repaint();
    }

    /**
     * Sets the current suggestive value
     * 
     * @param flSuggestiveValue
     *            The float suggestive value
     */
    public void setSuggestiveValue(float flSuggestiveValue) {
        this.flSuggestiveValue = flSuggestiveValue;
        if (panelArray != null) {
            for (int i = 0; i < panelArray.length; i++) {
                panelArray[i].setSuggestiveValue(flSuggestiveValue);
            }
        }
        repaint();
    }

    /**
     * Sets the current significance value
     * 
     * @param flSignificanceValue
     *            The float significance value
     */
    public void setSignificanceValue(float flSignificanceValue) {
        this.flSignificanceValue = flSignificanceValue;
        if (panelArray != null) {
            for (int i = 0; i < panelArray.length; i++) {
                panelArray[i].setSignificanceValue(flSignificanceValue);
            }
        }
        repaint();
    }

    /**
     * Sets whether X axes are taken from data or from similar chromosomal
     * regions in all panels.
     * 
     * @param blnFixedXAxis
     *            Fixed X axis flag
     */
    public void setFixedXAxis(boolean blnFixedXAxis) {
        this.blnFixedXAxis = blnFixedXAxis;
        if (panelArray != null) {
            for (int i = 0; i < panelArray.length; i++) {
                panelArray[i].setFixedXAxis(blnFixedXAxis);
            }
        }
        repaint();
    }

    /**
     * Sets the label for the main Y Axis
     * 
     * @param strMainYAxisLabel
     *            The label for the Y axis
     */
    public void setMainYAxisLabel(String strMainYAxisLabel) {
        this.strMainYAxisLabel = strMainYAxisLabel;
        if (panelArray != null) {
            for (int i = 0; i < panelArray.length; i++) {
                panelArray[i].setMainYAxisLabel(strMainYAxisLabel);
            }
        }
        repaint();
    }

    /**
     * Sets the label for the Y axis in the popup plot window
     * 
     * @param strPopupYAxisLabel
     *            The label for the Y axis
     */
    public void setPopupYAxisLabel(String strPopupYAxisLabel) {
        this.strPopupYAxisLabel = strPopupYAxisLabel;
        if (panelArray != null) {
            for (int i = 0; i < panelArray.length; i++) {
                panelArray[i].setPopupYAxisLabel(strPopupYAxisLabel);
            }
        }
        repaint();
    }

    /**
     * Sets the background colour
     * 
     * @param newColour
     *            The new background colour
     */
    public void setBackgroundColour(Color newColour) {
        colBackColour = newColour;
        if (panelArray != null) {
            for (int i = 0; i < panelArray.length; i++) {
                panelArray[i].setBackgroundColour(newColour);
            }
        }
        repaint();
    }

    /**
     * Sets the axis colour
     * 
     * @param newColour
     *            The new axis colour
     */
    public void setAxisColour(Color newColour) {
        colAxisColour = newColour;
        if (panelArray != null) {
            for (int i = 0; i < panelArray.length; i++) {
                panelArray[i].setAxisColour(newColour);
            }
        }
        repaint();
    }

    /**
     * Prints the combined plot. The default is 24 chromosomes as 6 down 4 over.
     * This can be varied by altering the GridBagConstraints variables and the
     * PANELS_ACROSS and PANELS_DOWN constants.
     * 
     * @param g
     *            The grphic context for printing
     * @param pf
     *            The PageFormat description
     * @param pi
     *            The printed page number
     */
    public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {
        // The whole plot fits on one page, so only page index 0 exists.
        if (pi >= 1) {
            return Printable.NO_SUCH_PAGE;
        }

        // windowSize and panelArray must already be set by loading data.
        int printerImageableOriginX = (int) pf.getImageableX();
        int printerImageableOriginY = (int) pf.getImageableY();
        int printerImageableWidth = (int) pf.getImageableWidth();
        int printerImageableHeight = (int) pf.getImageableHeight();

        Graphics2D g2d = (Graphics2D) g;

        g2d.translate(printerImageableOriginX, printerImageableOriginY);
        // Width and height are scaled separately, so the aspect ratio is not kept. For an 800 x
        // 600 panel on a 468 x 648 imageable area, the factors are 0.585 and 1.08.
        g2d.scale((double) printerImageableWidth / windowSize.width, (double) printerImageableHeight / windowSize.height);

        Point currentWindow = new Point(0, 0);
        Point lastWindow = new Point(0, 0);
        for (int i = 0; i < panelArray.length; i++) {
            currentWindow = panelArray[i].getLocation();
            // Translations accumulate, so each step moves only by the offset from the previous
            // panel's location to this one's.
            g2d.translate(currentWindow.x - lastWindow.x, currentWindow.y - lastWindow.y);
            panelArray[i].print(g2d);
            lastWindow = currentWindow;
        }
        return Printable.PAGE_EXISTS;
    }

}
