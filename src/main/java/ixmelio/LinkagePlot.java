package ixmelio;

import hnb_utils.Input;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.ImageProducer;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/******************************************************************

        ViewPoint linkage plotter

******************************************************************/
public class LinkagePlot extends JFrame implements ActionListener
{

public static final String APPLICATION_VERSION 	       = "1.5.2 30/03/2005";
public static final String INPUT_FILE_DELIMITER        = "\t";
public static final int    X_POS_INDEX 	    	       = 0;
public static final int    MV_Y_POS_INDEX   	       = 1;
public static final int    UV_Y_POS_INDEX 	           = 2;
public static final int    CHROMOSOME_INDEX		       = 3;
public static final int    POSITION_INDEX	    	   = 4;
public static final int    MARKER_ID_INDEX	    	   = 5;
public static final int    MV_UNIVARIATE_LOD_SCORE_INDEX     = 6;
public static final int    MV_MULTIVARIATE_LOD_SCORE_INDEX   = 7;
public static final int    MV_FACTOR_INDEX_START      = 8;
public static final int    ARRAY_DATA_OFFSET          = 3;
public static final int    MV_DATAFILE_FACTOR_START_COLUMN = 5;
public static final int    MV_MAX_NO_FACTORS_ALLOWED  = 10;
public static final int    MAX_PLOT_LINES_ALLOWED     = 10;
public static final int    UV_PLOT_DATA_OFFSET        = 5;
public static final int    FILE_SAVE_DIALOG           = 1;
public static final int    FILE_OPEN_DIALOG           = 2;

public        Image        img;
//----------------------

public static final int    PLOT_TYPE_UNIVARIATE    = 1;
public static final int    PLOT_TYPE_MULTIVARIATE  = 2;
// N.B. These next two equivalent *NAME variables are the 
// identifiers for their respective Collections which store
// their line attributes.
public static final String MV_UV_NAME_STRING = "Univariate";
public static final String MV_MV_NAME_STRING = "Multivariate";

// graph title
public String 		 	strGraphTitle = new String();
// default window title
private static final String VIEWER_MAIN_TITLE = "Example Institute Linkage Score Output";
// graphic for window titlebar
private static final String LOGO_IMAGE = "qimrlogo.gif";
// starting value for suggestive threshold
private static final String DEFAULT_SUGGESTIVE_VALUE = "1.9";
// starting value for significant threshold
private static final String DEFAULT_SIGNIFICANT_VALUE = "3.3";
// starting value for main y axis label
private static final String DEFAULT_MAIN_Y_AXIS_LABEL = "LOD Score";
// starting value for popup window y axis label
private static final String DEFAULT_POPUP_Y_AXIS_LABEL = "Standardised Path Coefficient";
// starting value for graph title
private static final String DEFAULT_GRAPH_TITLE       = "Graph of Linkage Scores for Trait vs. Marker Position";
// total number of chromosome groups
private static final int    TOTAL_CHROMO_COUNT        = 26;
// Maximum concurrently plotted univariate columns (fixed)
private static final int    MAX_UV_CONCURRENT_PLOTS = 10;
// initial count of columns to select 
private static final int    INITIAL_SELECTED_UV_COLUMN_COUNT = 5;
// dimensions of column selector window
private static final Dimension COLUMN_DIALOG_WINDOWSIZE   = new Dimension(400, 300);
// base label (axes, menu items etc) font pointsize
private static final int 	DEFAULT_BASE_FONT_SIZE = 14; 
// set min, max base font size
private static final int 	MIN_BASE_FONT_SIZE = 8;
private static final int 	MAX_BASE_FONT_SIZE = 20;
// initial plot line stroke width
private static final float  DEFAULT_PLOT_LINE_STROKE_WIDTH = 2.0f;
// initial line attributes hashtable capacity
private static final int INITIAL_HASHTABLE_CAPACITY = 150;
// default line colours
private static final Color UV_GRAPH_LOD_LINE_COLOR = new Color(99, 33, 99);
private static final Color MV_GRAPH_LOD_LINE_COLOR = Color.blue;

// arguments to program 
private static String[] inArgs;

// data file
private String strDataFile;

// whole data file contents as string
private String strDataString;

// file load/save locations
private static String strFileLoadLocation;
private static String strFileSaveLocation;

// tabbed panel for single and combined chromosome graphs
private JTabbedPane tabPanel;

// graph panels, chromosome selector and title
private CombinedChromoPanel combChrPanel;
private SelectPanel  topPanel;
private TitlePanel   titlePanel;
GraphPanel   gPanel;

// store data from datafile
private ArrayList dataArray;
// store sorted chromosome ID's (as Integers)
private ArrayList chromoArray;

// lowest and highest marker positions on all chromosomes
private int intLowestMarkerPos = 0;
private int intHighestMarkerPos = 0;

// Suggestive threshold value
private float flSuggestiveThreshold = 0.0f;

// Significance threshold value
private float flSignificantThreshold = 0.0f;

// number of factors in input file (if multivariate plot)
private int intFactorCount = 0;

// number of columns in input file
private int intDataFileColumnCount = 0;

// fixed or variable x axis units
private boolean blnFixedXAxis = false;

// base font size (axes labels, menus etc)
private int intBaseFontSize = DEFAULT_BASE_FONT_SIZE;

// main menu stuff
private JMenuBar  mbar;
private JMenu     fileMenu,editMenu,helpMenu;
private JMenuItem mHelpAbout,mHelpApp,mExit,mLoad;
private JMenuItem mPrint,mSetSuggestive,mSetSignificant;
private JMenuItem mSelectUniPlots,mSetLineAttributes;
private JMenuItem mSetBackgroundColour, mSetAxisColour,mMakeBitMapImage;
private JMenuItem mSetFontSize,mSetMainYAxisLabel,mSetPopupYAxisLabel;
private JCheckBoxMenuItem  mShowGridLines,mFixedXAxis;

// plot type 1 - univariate only, plot type 2 - uni + multi variate
private int intPlotType = PLOT_TYPE_UNIVARIATE;

// column names (factors) from input file
private JList columnList;

// selected (i.e. plotted) column indices for univariate plot
// (i.e. indices of columns selected from columnList)
private ArrayList arSelectedColumns;

// line attributes hashtable (color, stroke, dash pattern etc.)
private Hashtable hashLineAttributes;

// standard line dash patterns (up to 10 patterns)
// N.B. do not change!
private float[][] dashArray = { {100f , 0f},
                                {2f, 2f},
                                {5f , 2f},
                                {10f , 5f},
                                {2f , 2f , 5f , 2f},
                                {20f , 2f},
                                {10f},
                                {1f , 2f , 5f , 5f},
                                {5f , 5f},
                                {10f , 1f , 10f}
                              };

private String strMainYAxisLabel;
private String strPopupYAxisLabel;

public LinkagePlot(String[] args)
{
	super(VIEWER_MAIN_TITLE);

    try
    {
        URL url = this.getClass().getResource(LOGO_IMAGE);
        ImageProducer imgProd = (ImageProducer) url.getContent();
        this.img = super.createImage(imgProd);
        super.setIconImage(img);
    }        
    catch (Exception e)
    {
        System.out.println("Exception in StatPlot constructor - unable to process image " + LOGO_IMAGE);
    }

	// checkArgs reads this static field, so it has to be set before checkArgs runs.
	inArgs = args;
	try
    {
	    // use OS default look and feel
	    UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName());
    }                 
    catch (Exception e) { }

    // checkArgs must run before jbInit, because jbInit reads the thresholds, the fixed-axis flag
    // and the label strings that checkArgs sets.
    if (checkArgs())
    {
    	try
        {
  			jbInit();
        }
    	catch(Exception e)
        {
  			e.printStackTrace();
        	System.exit(1);
        }
  		// populate data vector if input file found on command line
  		if ((strDataFile != null) && (strDataFile.length() > 0))
  		{
  			// Loading happens only after jbInit, because uploadData writes into topPanel, gPanel
  			// and combChrPanel.
  			uploadData();
        }
    }
    else { System.exit(1); }
}

public static void main(String[] args)
{
	// setup default locations for save/load operations

    String strOSName = System.getProperty("os.name");
    if (strOSName.lastIndexOf("Windows") > -1)
    {
        // startup locations for load and save depnd on OS
        strFileLoadLocation = "C:\\";
        strFileSaveLocation = "C:\\";
    }
    else
    {
        // assume UNIX derived OS
        strFileLoadLocation = "~";
        strFileSaveLocation = "~";
    }

	// make application window

    LinkagePlot lplot = new LinkagePlot(args);

	// set application size

	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

	// subtract slack for taskbars, menu-bars, etc.

	screenSize.height -= 40;
	screenSize.width -= 20;
	lplot.setSize(screenSize);
	lplot.setVisible(true);
}

private boolean checkArgs()
{
	boolean blnContinueProcess=true;
	String strSuggestive = DEFAULT_SUGGESTIVE_VALUE;
	String strSignificant = DEFAULT_SIGNIFICANT_VALUE;
	// N.B. Ensure following 3 label vars are non-null
	// otherwise window pre-constructor calls to self-defined methods will fail
	strGraphTitle = DEFAULT_GRAPH_TITLE;
	strMainYAxisLabel = DEFAULT_MAIN_Y_AXIS_LABEL;
	strPopupYAxisLabel = DEFAULT_POPUP_Y_AXIS_LABEL;
	blnFixedXAxis = false;

	// print help text and exit if -help present,
	// ignoring all other arguments
	for (int i=0; i < inArgs.length; i++)
	{
		// print usage and exit
		if (inArgs[i].equalsIgnoreCase("-help"))
		{
			showUsage();
			blnContinueProcess=false;
		}
	}

	if (blnContinueProcess)
	{
		// get input filename from command line
		for (int i=0; i < inArgs.length; i++)
		{
			if (inArgs[i].equalsIgnoreCase("-infile"))
			{
				if (inArgs.length > i+1)
				{
					if (inArgs[i+1] != null)
					{
						strDataFile = inArgs[i+1];
						String strFs = System.getProperty("file.separator");
						int intSepPos = strDataFile.lastIndexOf(strFs);
						if (intSepPos > -1)
						{
							// The load dialog starts in the directory of the file given on the
							// command line.
							strFileLoadLocation = strDataFile.substring(0, intSepPos);
						}
                    }
                }
			}
		}
	}

	if (blnContinueProcess)
	{
		// get fixXaxis from command line
		for (int i=0; i < inArgs.length; i++)
		{
			if (inArgs[i].equalsIgnoreCase("-fixXaxis"))
			{
				blnFixedXAxis = true;
			}
		}
	}

	// get plot type
	// U - univariate, M - uni + multivariate
	if (blnContinueProcess)
	{
		for (int i=0; i < inArgs.length; i++)
		{
			if (inArgs[i].equalsIgnoreCase("-plot"))
			{
				if (inArgs.length > i+1)
				{
					if (inArgs[i+1] != null)
					{
						// A value other than U or M leaves the plot type at univariate.
						if (inArgs[i+1].toUpperCase().equals("U")) 
                        { 
                            intPlotType = PLOT_TYPE_UNIVARIATE; 
                        }
						if (inArgs[i+1].toUpperCase().equals("M")) 
                        { 
                            intPlotType = PLOT_TYPE_MULTIVARIATE; 
                        }
                    }
                }
			}
		}
	}

	if (blnContinueProcess)
	{
		// get threshold values from command line
		for (int i=0; i < inArgs.length; i++)
		{
			if (inArgs[i].equalsIgnoreCase("-suggestive"))
			{
				if (inArgs.length > i+1)
				{
					if (inArgs[i+1] != null)
                    {
                        strSuggestive=inArgs[i+1];
                    }
                }
			}
		}
	}

	if (blnContinueProcess)
	{
		for (int i=0; i < inArgs.length; i++)
		{
			if (inArgs[i].equalsIgnoreCase("-significant"))
			{
				if (inArgs.length > i+1)
				{
					if (inArgs[i+1] != null)
                    {
                        strSignificant=inArgs[i+1];
                    }
                }
			}
		}
	}

	// parse threshold values
    try
	{
		if ((strSuggestive != null) && (strSuggestive.length() > 0))
		{
			// A value that is not a number throws a NumberFormatException, and like an empty value
			// it stops start-up.
			flSuggestiveThreshold = Float.parseFloat(strSuggestive);
		}
		else
		{
			blnContinueProcess = false;
			System.err.println("LinkagePlot.init(): Error - bad suggestive value definition - numerics only, exiting...");
        }
    }
    catch (Exception e)
    {
		blnContinueProcess = false;
		System.err.println("LinkagePlot.init(): Error - bad suggestive value definition - numerics only, exiting...");
    }
	
    try
    {
		if ((strSignificant != null) && (strSignificant.length() > 0))
		{
			flSignificantThreshold = Float.parseFloat(strSignificant);
        }
        else
	    {
			blnContinueProcess = false;
			System.err.println("LinkagePlot.init(): Error - bad significant value definition - numerics only, exiting...");
        }
    }
    catch (Exception e)
    {
		blnContinueProcess = false;
		System.err.println("LinkagePlot.init(): Error - bad significant value definition - numerics only, exiting...");
    }
	
    return(blnContinueProcess);
}

private void jbInit() throws Exception
{
	addWindowListener(new WindowAdapter()
        								{
        									public void windowClosing(WindowEvent e)
	        									{  fileExit_actionPerformed ();}
							            }
    						 );
    // gPanel is assigned further down in jbInit. These handlers rely on no resize or move event
    // arriving before then.
    addComponentListener(new ComponentAdapter()
                                        {
                                            public void componentResized(ComponentEvent e)
                                            { super.componentResized(e); gPanel.repaint();}
                                        
                                            public void componentMoved(ComponentEvent e)
                                            { super.componentMoved(e); gPanel.repaint();}
                                        }
                        );

	try {UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());}
	catch (Exception e) {}  // failure does not matter

    Container contentPane = getContentPane();
	contentPane.setLayout(new BorderLayout());

	gPanel = new GraphPanel(this);
	gPanel.setBaseFontSize(DEFAULT_BASE_FONT_SIZE);
	gPanel.setSuggestiveValue(flSuggestiveThreshold);
	gPanel.setSignificanceValue(flSignificantThreshold);
	gPanel.setFixedXAxis(blnFixedXAxis);

	// setup main and popup y axis labels
	if (strMainYAxisLabel.length() > 0) { gPanel.setMainYAxisLabel(strMainYAxisLabel); }
	if (strPopupYAxisLabel.length() > 0) { gPanel.setPopupYAxisLabel(strPopupYAxisLabel); }

	// make menu stuff
	mbar = new JMenuBar();

	fileMenu = new JMenu("File");
	editMenu = new JMenu("Edit");
	helpMenu = new JMenu("Help");

	mExit = new JMenuItem("Exit");
	mExit.setActionCommand("EXIT");
	mExit.addActionListener(this);
    
    mLoad = new JMenuItem("Open File");
	mLoad.setActionCommand("OPEN FILE");
    mLoad.addActionListener(this);

    mPrint = new JMenuItem("Print...");
    mPrint.addActionListener(this);
    mPrint.setActionCommand("PRINT");

    mMakeBitMapImage = new JMenuItem("Save as .jpg");
    mMakeBitMapImage.setActionCommand("MAKE JPEG");
    mMakeBitMapImage.addActionListener(this);

	mSetSuggestive = new JMenuItem("Set Suggestive Level");
	mSetSuggestive.setActionCommand("SET SUGGESTIVE VALUE");
	mSetSuggestive.setEnabled(true);
	mSetSuggestive.addActionListener(this);

	mSetSignificant = new JMenuItem("Set Significant Value");
	mSetSignificant.setEnabled(true);
	mSetSignificant.setActionCommand("SET SIGNIFICANT VALUE");
	mSetSignificant.addActionListener(this);

	mFixedXAxis = new JCheckBoxMenuItem("X Axis Fixed?",blnFixedXAxis);
	mFixedXAxis.setActionCommand("TOGGLE FIXED X AXIS");
	mFixedXAxis.setEnabled(true);
	mFixedXAxis.addActionListener(this);

	mSelectUniPlots = new JMenuItem("Select Plotted Columns");
	mSelectUniPlots.setActionCommand("SELECT PLOTTED COLUMNS");
	mSelectUniPlots.setEnabled(true);
	mSelectUniPlots.addActionListener(this);

	mSetFontSize = new JMenuItem("Set Base Font Size");
	mSetFontSize.setActionCommand("SET BASE FONT SIZE");
	mSetFontSize.addActionListener(this);

	mSetLineAttributes = new JMenuItem("Set Plot Line Attributes...");
	mSetLineAttributes.setActionCommand("SET PLOT LINE ATTRIBUTES");
	mSetLineAttributes.addActionListener(this);
	mSetLineAttributes.setEnabled(true);
	    
	mSetBackgroundColour = new JMenuItem("Set Background Colour");
	mSetBackgroundColour.setActionCommand("SET BACKGROUND COLOUR");
	mSetBackgroundColour.addActionListener(this);
    
    mSetAxisColour = new JMenuItem("Set Axis Colour");
    mSetAxisColour.setActionCommand("SET AXIS COLOUR");
    mSetAxisColour.addActionListener(this);

    mSetMainYAxisLabel = new JMenuItem("Set Main Y Axis Label");
    mSetMainYAxisLabel.setActionCommand("SET MAIN Y AXIS LABEL");
    mSetMainYAxisLabel.addActionListener(this);
	    
    mSetPopupYAxisLabel = new JMenuItem("Set Popup Window Y Axis Labels");
    mSetPopupYAxisLabel.setActionCommand("SET POPUP Y AXIS LABEL");
    mSetPopupYAxisLabel.addActionListener(this);
	    
	mShowGridLines = new JCheckBoxMenuItem("Show Grid Lines",true);
	gPanel.setShowGridLines(true);
	mShowGridLines.setActionCommand("TOGGLE GRID LINES");
	mShowGridLines.addActionListener(this);

    mHelpAbout = new JMenuItem("About ViewPoint");
	mHelpAbout.setActionCommand("HELP ABOUT");
    mHelpAbout.addActionListener(this);

    mHelpApp = new JMenuItem("ViewPoint Help");
    mHelpApp.setActionCommand("HELP VIEWPOINT");
    mHelpApp.addActionListener(this);

	fileMenu.add(mLoad);
	fileMenu.add(mPrint);
    fileMenu.add(mMakeBitMapImage);
    fileMenu.add(new JSeparator());
    fileMenu.add(mExit);

	editMenu.add(mSetFontSize);
	editMenu.add(mSetBackgroundColour);
    editMenu.add(mSelectUniPlots);
    editMenu.add(mSetSuggestive);
    editMenu.add(mSetSignificant);
    editMenu.add(mSetLineAttributes);
    editMenu.add(mSetMainYAxisLabel);
    editMenu.add(mSetPopupYAxisLabel);
    editMenu.add(mSetAxisColour);
	editMenu.add(new JSeparator());
	editMenu.add(mFixedXAxis);
    editMenu.add(mShowGridLines);

	helpMenu = new JMenu("Help");
	helpMenu.add(mHelpApp);
	helpMenu.add(mHelpAbout);

    mbar.add(fileMenu);
    mbar.add(editMenu);
    mbar.add(helpMenu);

	topPanel = new SelectPanel(this);
	// Chromosome choices in the top panel go only to gPanel.
	topPanel.addChromosomeChangeListener(gPanel);

    titlePanel = new TitlePanel() ;
    titlePanel.setTitle(strGraphTitle);

	JPanel headerPanel = new JPanel();
    headerPanel.setLayout(new BorderLayout());
    headerPanel.add(topPanel,BorderLayout.EAST);
    headerPanel.add(titlePanel,BorderLayout.WEST);

 	// tabbed pane to hold single and combined chromosome graphs
 	tabPanel = new JTabbedPane();

 	combChrPanel = new CombinedChromoPanel(this, null, topPanel);
	
 	// set threshold lines
	combChrPanel.setSuggestiveValue(flSuggestiveThreshold);
	combChrPanel.setSignificanceValue(flSignificantThreshold);
	combChrPanel.setFixedXAxis(blnFixedXAxis);

    // setup y axis label if user has supplied it
    // N.B. this is only used for main y axis label
    if (strMainYAxisLabel.length() > 0) { combChrPanel.setMainYAxisLabel(strMainYAxisLabel); }
     
    // gPanel goes in as tab 0 without a title, and the combined view is tab 1. Printing and JPEG
    // export cast whichever tab is selected.
    tabPanel.add(gPanel);
	tabPanel.add("All Chromos", combChrPanel);
	// Both panels listen for tab switches.
	tabPanel.addChangeListener(combChrPanel);
    tabPanel.addChangeListener(gPanel);
    
    JPanel mainPanel = new JPanel();
	mainPanel.setLayout(new BorderLayout());
	mainPanel.add(tabPanel,BorderLayout.CENTER);

    mainPanel.add(headerPanel,BorderLayout.NORTH);

    contentPane.add(mainPanel,BorderLayout.CENTER);
	contentPane.add(mbar,BorderLayout.NORTH);
	
    gPanel.repaint();
}

private boolean uploadData()
{
	// read data from input file into string, then try to extract data from this string
	boolean blnOK = readInputFile();
	
	if (blnOK)
    {
		// A failed read hands nothing on, so the panels and lists stay as they were.
		blnOK = extractData();
    }
	
	if (blnOK)
    {
        buildLineAttributesHashtable();
		// The lists built by extractData are handed to both panels by reference. Later edits to
		// arSelectedColumns or hashLineAttributes reach them without another call.
		topPanel.setChromosomes(chromoArray);
		gPanel.setDataArray(dataArray);
        gPanel.setPlotLineAtributes(hashLineAttributes);
        gPanel.setPlotType(intPlotType);
		// Because chromoArray is sorted, both panels open on the lowest chromosome.
		gPanel.setChromosome((Integer)chromoArray.get(0));
        gPanel.setColumnList(columnList);
        gPanel.setSelectedColumnArray(arSelectedColumns);
		combChrPanel.setDataArray(dataArray);
        combChrPanel.setPlotLineAtributes(hashLineAttributes);
        combChrPanel.setPlotType(intPlotType); 
		combChrPanel.setChromosome((Integer)chromoArray.get(0));
        combChrPanel.setColumnList(columnList);
        combChrPanel.setSelectedColumnArray(arSelectedColumns);

		setMenuOptions();
    }
	
	return(blnOK);
}

private boolean readInputFile()
{
	boolean retVal = true;
	int p = 0;
	StringWriter stringWriter = null;
	String statusText = new String();
	BufferedReader inReader = null;

    // 1st set up file input stream
	try
	{
		File infile = new File(strDataFile);
		inReader = new BufferedReader(new FileReader(infile));
		
        strDataString = new String();
		
        stringWriter = new StringWriter();
 		
        statusText = "";
    }
	catch (IOException e)
	{
        statusText = "IO Error while setting up input stream: " + e.getMessage();
        System.out.println(statusText);
        retVal = false;
       }

    // next read data into StringWriter
	if (retVal)
	{
		// The file is read one character at a time into the writer.
		try
		{
			do
			{
                p = inReader.read();
                if (p != -1)
                    { stringWriter.write((char) p); }
            }
            while (p != -1);
            inReader.close();
			stringWriter.close();
            statusText = "";
        }
		catch (IOException e)
		{
            statusText = "IO Error in URL content read " + e.getMessage();
            System.out.println(statusText);
            retVal = false;
        }
    }

	// finally close streams and copy input stream contents
	try
	{
		// This runs even after a read error. Closing again is harmless, and strDataString gets
		// whatever was read, although retVal stays false.
		if (inReader != null) 
			{ inReader.close(); }
		
        if (stringWriter != null) 
			{ stringWriter.close();
		      strDataString = stringWriter.toString(); }
    }
	catch (Exception e)
	{
       	statusText = "IO Error in closing streams in readInputStream() " + e.getMessage();
        System.out.println(statusText);
        retVal = false;
    }

	return(retVal);
}

private boolean extractData()
{
	// read data lines into arrays of column values, kept in dataArray
	// sorted by chromosome, then position

	boolean retVal = true;

 	dataArray = new ArrayList();
	chromoArray = new ArrayList(TOTAL_CHROMO_COUNT);
	Object[] objArray = null;

	try
	{
		BufferedReader br = new BufferedReader(new StringReader(strDataString));
		StringTokenizer stok=null;
		String  line = "";
		line=br.readLine();
		
        // store column headings from the 1st line of the input file
		// and skip that line if it is a header line
		// (i.e. non-numbers)
		if (firstLineGetHeadings(line))
        {
            line=br.readLine();
        }
		
        int lineCount=1;
		
        int i = 0;
        Object objElement = null;
        int chr = 0;
        String strChr = "";
		
        boolean blnNoErrors = true;

		while (line!=null)
		{
			blnNoErrors = true;
			// Rows are sized from the first line's token count plus the three leading slots. A
			// line with more fields than the first line overruns this array. That exception is not
			// a NumberFormatException, so the outer catch ends reading altogether and extractData
			// returns false.
			objArray = new Object[intDataFileColumnCount + ARRAY_DATA_OFFSET];
			stok = new StringTokenizer(line,INPUT_FILE_DELIMITER);
			while(stok.hasMoreTokens() && blnNoErrors)
			{
				try
				{
					// handle numeric chromosome ID, X or Y take 'X' = 23, 'Y' = 24 
					// store as Integer

                    switch (i+ARRAY_DATA_OFFSET)
					{
						case CHROMOSOME_INDEX	: strChr = stok.nextToken();
                                                    try
                                                    {
                                                        // handle numeric chromosome case first
                                                        chr = Integer.parseInt(strChr);
                                                    }
                                                    catch (NumberFormatException e)
                                                    {
                                                        if (strChr.toUpperCase().equals("X")) 
                                                            { chr = 23; }
                                                        else if(strChr.toUpperCase().equals("Y")) 
                                                            { chr = 24; }
                                                        else { throw e; }
                                                    }
								                    objElement = new Integer(chr);
								                    checkChromoArray(chr);					
								                    break;
													
						case MARKER_ID_INDEX :      // marker column is stored as a String
													objElement = stok.nextToken();
			                						break;													

						default 				: objElement = new Float(Float.parseFloat(stok.nextToken()));
							  					  break;
					}
					objArray[i+ARRAY_DATA_OFFSET] = objElement;
					++i;
                }
				catch (NumberFormatException e)
				{
					System.out.println("NumberFormatException in extractData(), data file line " + lineCount + ": " + e.getMessage() + " : Value ignored");
					// Clearing this flag stops the token loop, so a single bad field drops the
					// whole line. Rows already stored are kept.
					blnNoErrors = false;
                }
			}
			
            if (blnNoErrors==true)
            {
                addToDataArray(objArray);
            }
		
			i = 0;
			
			
			line=br.readLine();
			++lineCount;
            
        }
    }
	catch (Exception e)
	{
        System.out.println("Exception in extractData(): " + e.getClass() + " " + e.getMessage());
		retVal = false;
    }

	// Reading fails too if no data row was stored, and the column lists are then left as they
	// were.
	retVal = retVal && dataArray.size() > 1;

	// setup univariate plot column list from the column headings
	// and preselect the first columns

	if (retVal && intPlotType == PLOT_TYPE_UNIVARIATE)
	{
		arSelectedColumns = new ArrayList();
		// Index 0 is always the header row that firstLineGetHeadings adds. The plottable columns
		// are the ones after the marker ID. Example: a 10-column file gives rows of length 13, so
		// 13 - 5 - 1 = 7 names are taken from indices 6 to 12.
		Object[] element = (Object[]) dataArray.get(0);
		int intColCount = element.length - UV_PLOT_DATA_OFFSET - 1;
		String[] arColumnList = new String[intColCount];
		for (int i =0; i< arColumnList.length; i++) 
		{
			arColumnList[i] = (String) element[i+UV_PLOT_DATA_OFFSET+1];
		}

		columnList = new JList(arColumnList);
		
		if (intColCount > INITIAL_SELECTED_UV_COLUMN_COUNT) 
		{
			intColCount = INITIAL_SELECTED_UV_COLUMN_COUNT;
		}

		// arSelectedColumns holds positions in columnList, not dataArray indices. At most the
		// first 5 are preselected.
		for (int i=0; i< intColCount; i++)
		{
			arSelectedColumns.add(new Integer(i));
		}
	}

	if (retVal && intPlotType == PLOT_TYPE_MULTIVARIATE)
	{
		// make array of names for UV plot and MV plot
		// and column list, constructed to display all columns 
		// as all are plotted by default during MV plot

		arSelectedColumns = new ArrayList();
		arSelectedColumns.add(new Integer(0));
		arSelectedColumns.add(new Integer(1));

		// These names also key hashLineAttributes, and selected indices 0 and 1 point into this
		// list.
		String[] tmp = { MV_MV_NAME_STRING, MV_UV_NAME_STRING };
        columnList = new JList(tmp);
    }
	
	return(retVal);
}

private boolean addToDataArray(Object[] objArray)
{
	// procecure to insert array into dataArray vector 
	// to ensure chromo location sorting

	boolean retVal = true;
	boolean addedObject = false;
	int size = dataArray.size();

	Object[] node = null;

	if (objArray != null)
	{
        try
        {
		    // start at 1 to allow for 'dummy' column labels line stored at 0
		    for (int i=1; i < size && !addedObject; ++i)
		    {
		        node= (Object[]) dataArray.get(i);
		        if (node != null)
			    {
		            //  Check if chromosome < current position chromosome
                    if (((Integer) node[CHROMOSOME_INDEX]).intValue() > ((Integer) objArray[CHROMOSOME_INDEX]).intValue())
				    {
                    dataArray.add(i,objArray);
                    addedObject = true;
                    }		

                // if chromosome == current position chromosome	and position > new position
                //	then insert new object in front of current position object
                // N.B. we presume that input file fields are sorted by chromosome, then
                // position.
                // 	
                // Just in case this not so we insert out-of-order lines here

		        else if(((Integer) node[CHROMOSOME_INDEX]).intValue() == ((Integer) objArray[CHROMOSOME_INDEX]).intValue())
				{
                    //  *SHOULD* be safe to compare floats here...
					if ((Float) node[POSITION_INDEX] > (Float) objArray[POSITION_INDEX])
					{
                        dataArray.add(i,objArray);
		                addedObject = true;
                    }
				}
			}
		}
		if (addedObject == false) { dataArray.add(objArray);}
	}
	catch (Exception e)
	{
        System.out.println("Exception in addToDataArray(): " + e.getClass() + ", " + e.getMessage());
		retVal = false;
	}
	}		
	else
    { retVal = false; }
	
	return(retVal);
}

private boolean firstLineGetHeadings(String line)
{
	// code to establish if first line of input file is 
	// column titles or data. If it is data, column titles
	// are generated for the plot type.
    StringTokenizer stok = new StringTokenizer(line,INPUT_FILE_DELIMITER);
    intDataFileColumnCount = stok.countTokens();

    Object objArray[] = new Object[intDataFileColumnCount + ARRAY_DATA_OFFSET];
    boolean isTextString=true;
    int counter=ARRAY_DATA_OFFSET;

    // A null or blank first line throws here. extractData's outer catch handles it, and nothing is
    // parsed.
    String heading=stok.nextToken();
    
    try
	{
		Float.parseFloat(heading);
		objArray[counter]="Dummy";
		isTextString = false;
    }
    catch (Exception e)
	{
		isTextString=true;
		objArray[counter]=heading;
    }
    
    ++counter;
    
    while (stok.hasMoreTokens())
    {
        heading=stok.nextToken();
		if (isTextString)
        {
            objArray[counter]=heading;
        }
        else
		{
			// label columns for plot type
			switch (intPlotType)
			{
				case PLOT_TYPE_UNIVARIATE	: // put user-friendly column title in
											  // or 'Dummy' if none given (i.e. no col
											  // titles supplied with data file)
											  if (counter >= UV_PLOT_DATA_OFFSET)
										 	  {
											  	objArray[counter] = "V" + (counter - UV_PLOT_DATA_OFFSET + 1);
                                              }
                                              else
                                              {
                                        						// make dummy column title if no 
                                        						// column headers present
                                        	  	objArray[counter] = "Dummy";
                                              }
											  break;

				case PLOT_TYPE_MULTIVARIATE : // make lod score factor label
                                              if (counter >= MV_FACTOR_INDEX_START)
                                        	  {
                                        		objArray[counter] = "F" + (counter - MV_FACTOR_INDEX_START + 1);
                                        	  }
                                              else
                                              {
                                        	    objArray[counter] = "Dummy";	
                                              }
											  break;

				default : 					  System.out.println("Error in firstLineGetHeadings(): Unknown plot type (" + intPlotType + ") - cannot designate column titles");
			}
		}
        counter = counter + 1;
    }

    // addToDataArray starts scanning at index 1 and extractData reads the names from index 0, so
    // this row must stay first.
    dataArray.add(0,objArray);
   return isTextString;
}

public void checkChromoArray(int chromo)
{
// code procedure to insert chromosome # into chromoArray
// array is necessary because we cannot store chromo IDs
// based on entries from input file (i.e. arbitrary values).
// e.g. input file may contain chromosome identifiers 1,2,7
// which must be stored as objects 1, 2, 3.
	Iterator iter = chromoArray.iterator();
	int currentValue, counter = 0;
	boolean blnInList = false;

	// The list stays ascending and free of duplicates. Example: 7 into [1, 2, 9] gives [1, 2, 7,
	// 9], and X and Y arrive as 23 and 24, so they sort last. The loop ends right after an insert,
	// before the iterator is used again, so the change made during iteration does not throw.
	while (iter.hasNext() && !blnInList)
	{
		currentValue = ((Integer) iter.next()).intValue();
		if (currentValue == chromo) 
		{ 
            blnInList = true; 
        }
		else
		{
			if (currentValue > chromo)
			{ 
                chromoArray.add(counter, new Integer(chromo)); 
                blnInList = true; 
            }
			counter += 1; 
		}
	}
	if (!blnInList) { chromoArray.add(new Integer(chromo)); }
}

private static void showUsage()
{
	System.out.println("\nUsage: java -jar " + "ixmelio.jar");
	System.out.println("[-infile <input data filename>]");
	System.out.println("[-suggestive <suggestive score threshold (float)>]");
	System.out.println("[-significant <significant score threshold (float)>]");
	System.out.println("[-fixXaxis (X axis units set to max chromo length)]");
	System.out.println("[-plot <plot type U or M>]");
	System.out.println("[-help (usage)]");
}

public void actionPerformed(ActionEvent e)
{
    String command = e.getActionCommand();
    if( command.equals(  "EXIT" ) )
        { fileExit_actionPerformed(); return; }
    if( command.equals(  "OPEN FILE" ) )
        { fileLoad_actionPerformed(); return; }
	if( command.equals( "PRINT" ) ) 
        { print_actionPerformed(); return; }
    if( command.equals( "MAKE JPEG" ) ) 
        { produceBitmap_actionPerformed(); return; }
 	if (command.equals( "SET SUGGESTIVE VALUE" ) )
        { setSuggestiveValue_actionPerformed(); return; }
	if (command.equals( "SET SIGNIFICANT VALUE" ) )
        {setSignificantValue_actionPerformed(); return; }
	if (command.equals( "TOGGLE FIXED X AXIS" ) )
	{
		blnFixedXAxis = !blnFixedXAxis;
        mFixedXAxis.setState(blnFixedXAxis);
		gPanel.setFixedXAxis(blnFixedXAxis);
        combChrPanel.setFixedXAxis(blnFixedXAxis);
		gPanel.repaint();
        return;
    }
    // There is no return here. The remaining tests do not match this command.
    if (command.equals( "TOGGLE GRID LINES" ) ) 
    {
        gPanel.setShowGridLines(mShowGridLines.getState());
    }
	if (command.equals( "SELECT PLOTTED COLUMNS" ) ) 
    {
        getUVPlottedColumns();
        return;
    }
	if( command.equals( "SET BACKGROUND COLOUR" ) ) 
    {
        setBackgroundColour_actionPerformed();
        return;
    }
	if( command.equals( "SET AXIS COLOUR" ) ) 
    {
        setAxisColour_actionPerformed();
        return;
    }
	if( command.equals( "SET BASE FONT SIZE" ) ) 
    {
		int intNewFontSize = Input.getUserInputInteger ("Please enter the size of base font required (min " + MIN_BASE_FONT_SIZE  + ", max " + MAX_BASE_FONT_SIZE + ")", intBaseFontSize, MIN_BASE_FONT_SIZE, MAX_BASE_FONT_SIZE, this);
		
		// Values outside 8 to 20 are discarded, and only gPanel gets the new size.
		if (intNewFontSize >= MIN_BASE_FONT_SIZE && intNewFontSize <= MAX_BASE_FONT_SIZE) { intBaseFontSize = intNewFontSize;
	                                                                                         gPanel.setBaseFontSize(intNewFontSize);
		                                                                               }
                                                                                 
        return;
    }
	if( command.equals( "SET PLOT LINE ATTRIBUTES" ) ) 
    {
        LineAttributeSelector las = new LineAttributeSelector(this, true, columnList, arSelectedColumns, hashLineAttributes, dashArray);
		las.setSize(400,400);
		Dimension dim = this.getSize();
		// The dialog is placed relative to the frame's size, not its screen position. Example: a
		// 1200 x 800 frame puts it at (400, 250).
		int xPos = dim.width/2 - 200;
		int yPos = dim.height/2 - 150;
		las.setLocation(new Point(xPos,yPos));

		las.show();
        
        // update line attributes
        gPanel.setPlotLineAtributes(hashLineAttributes);
        combChrPanel.setPlotLineAtributes(hashLineAttributes);
        
		return;
    }
    if (command.equals( "SET MAIN Y AXIS LABEL" ) )
    {
        // get input from user
        String newLabel = Input.getUserStringInput ("Enter new Y Axis Label", strMainYAxisLabel, null, this);

        if (newLabel != null && newLabel.length() > 0) 
        {
            strMainYAxisLabel = newLabel;
            // Update main y axis label for all child objects
            gPanel.setMainYAxisLabel(newLabel);
            combChrPanel.setMainYAxisLabel(newLabel);
        }
    }
    if (command.equals( "SET POPUP Y AXIS LABEL" ) )
    {
        // get input from user
        String newLabel = Input.getUserStringInput ("Enter new Popup Y Axis Label", strPopupYAxisLabel, null, this);

        if (newLabel != null && newLabel.length() > 0) 
        {
            strPopupYAxisLabel = newLabel;
            // Update popup y axis label for all child objects
            gPanel.setPopupYAxisLabel(newLabel);
            combChrPanel.setPopupYAxisLabel(newLabel);
        }
    }
    if (command.equals(  "HELP ABOUT" ) )
        { showHelpAbout_actionPerformed(); return; }
    if (command.equals(  "HELP VIEWPOINT" ) )
        { helpViewPoint_actionPerformed(); return; }
	}

private void helpViewPoint_actionPerformed()
{
    JFrame helpFrame = new JFrame("ViewPoint Help");
    helpFrame.setIconImage(img);
    
    try
    {
        URL url = this.getClass().getResource("help1.html");
        JEditorPane je = new JEditorPane(url);
        je.setEditable(false);
        
        helpFrame.getContentPane().add(new JScrollPane(je), BorderLayout.CENTER);
        helpFrame.pack();
        helpFrame.setLocation(20,50);
        helpFrame.setSize(800,600);
        helpFrame.show();
    }
    catch (Exception e)
    {
        System.out.println("Exception in helpViewPoint_actionPerformed(): " + e.getClass() + ", " + e.getMessage());
    }
}

final void fileExit_actionPerformed()
{
	System.exit(0);
}

private void fileLoad_actionPerformed()
{
    boolean 	blnContinueProcess=true;

	File dataFile = chooseFile(FILE_OPEN_DIALOG, "Open Data File", strFileLoadLocation, "", null);
	
	// File.length() is the size in bytes, so empty files are turned away here along with cancelled
	// dialogs.
	if (dataFile != null && dataFile.length() > 0)
    {
		if (!(blnContinueProcess=dataFile.exists()))
        {
			JOptionPane.showConfirmDialog(this, "Error - cannot locate file " + dataFile.getPath(), "File Not Found", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
  		else
        {
	  	      String msg = "Is this a univariate only plot (U) or a mixed uni + multivariate plot (M):";
		      String strPlotType = null;
		      String[] arValueList = {"U",  "u", "M", "m"};
		      strPlotType = Input.getUserStringInput (msg, arValueList[0], arValueList, this);
		      if (strPlotType != null && strPlotType.length() >= 1)
              {
					// Any answer other than U, in either case, selects the mixed plot. A cancelled
					// prompt leaves the plot type and data file unchanged.
					if (strPlotType.toUpperCase().equals("U")) 
                    { 
                        intPlotType = PLOT_TYPE_UNIVARIATE; 
                    }
					else 
                    { 
                        intPlotType = PLOT_TYPE_MULTIVARIATE; 
                    }
					strDataFile = dataFile.getPath();
               }
			  else {blnContinueProcess=false;}
  		}
   }
   else {blnContinueProcess=false;}
   
   if (blnContinueProcess)
   {
  		blnContinueProcess = uploadData();
		if (!blnContinueProcess)
        {
			JOptionPane.showConfirmDialog(this, "An error occurred while trying to read data from " + dataFile.getPath() + ".\n" + "Check file is of correct format " + "and column numbers are correct", "Read Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
   }
}

private void setSuggestiveValue_actionPerformed()
{
	flSuggestiveThreshold = Input.getUserInputFloat("Enter a value for the Suggestive threshold", flSuggestiveThreshold, 0f, 10000000f, this);
	gPanel.setSuggestiveValue(flSuggestiveThreshold);
	combChrPanel.setSuggestiveValue(flSuggestiveThreshold);
}

private void setSignificantValue_actionPerformed()
{
	// The suggestive threshold is the lower bound here, so the significant value cannot be set
	// below it. Changing suggestive later is not checked against significant.
	flSignificantThreshold = Input.getUserInputFloat("Enter a value for the Significant threshold", flSignificantThreshold, flSuggestiveThreshold, 10000000f, this);
	gPanel.setSignificanceValue(flSignificantThreshold);
	combChrPanel.setSignificanceValue(flSignificantThreshold);
}

private void showHelpAbout_actionPerformed()
{
    String strMessage = "ViewPoint Distribution Plotter v" + APPLICATION_VERSION + ", Alex Example & Sam Sample 2005";
    JOptionPane.showMessageDialog(this, strMessage, "Help About",JOptionPane.INFORMATION_MESSAGE, new ImageIcon(img));
}

private void setBackgroundColour_actionPerformed()
{
    Color newColour = JColorChooser.showDialog(this, "Choose new Background Colour", gPanel.getBackgroundColour());
	
	// set new colour scheme if not cancelled
	if (newColour != null)
	{
		gPanel.setBackgroundColour(newColour);
		combChrPanel.setBackgroundColour(newColour);
	}
}

private void setAxisColour_actionPerformed()
{
    Color newColour = JColorChooser.showDialog(this, "Choose new Axis Colour", gPanel.getAxisColour());
    
    // set new axis colour if not cancelled
    if (newColour != null)
    {
        gPanel.setAxisColour(newColour);
        combChrPanel.setAxisColour(newColour);
    }
}

private void print_actionPerformed()
{
	PrinterJob printJob = PrinterJob.getPrinterJob();
	PageFormat pf = new PageFormat();
	Paper paper = new Paper();
	// 612 x 792 points is 8.5 x 11 inches. The 30 pt margins give 30 + 520 = 550 and 30 + 740 =
	// 770, both inside the page.
	paper.setSize(612d, 792d);  //in units of 1/72 inch
    paper.setImageableArea(30d,30d,520d,740d);
	
    pf.setOrientation(PageFormat.LANDSCAPE);
	
    pf.setPaper(paper);
	
    PageFormat newPf = printJob.pageDialog( pf );       
	
    // get selected plot
    JPanel printable = (JPanel) tabPanel.getSelectedComponent();
	
	// PrinterJob.pageDialog returns the same object it was given when the user cancels. An
	// unchanged reference therefore means nothing gets printed.
	if (pf != newPf) {
	   // The selected tab component must implement Printable, or this cast fails.
	   printJob.setPrintable((Printable) printable, newPf);
	   
	   if ( printJob.printDialog() ) {
		 try {
		  printJob.print();
		 }
		 catch (Exception ex){ ex.printStackTrace(); }
	   }
	 }
}

private void produceBitmap_actionPerformed()
{
    boolean blnOK = true;

	ExampleFileFilter filter = new ExampleFileFilter();
	filter.addExtension("jpg");

	File jpgFile = chooseFile(FILE_SAVE_DIALOG, "Filename to save", strFileLoadLocation, "ViewPoint.jpg", filter);
	// nothing to do if dialog was cancelled
	if (jpgFile == null)
	{
		return;
	}
	// confirm overwrite if file exists
	if (jpgFile.exists())
	{
		int rslt = JOptionPane.showConfirmDialog(this, jpgFile.getPath() + " exists - overwrite?", "Overwrite", JOptionPane.YES_NO_OPTION);
		blnOK = (rslt == JOptionPane.YES_OPTION);
    }
	if (blnOK)
	{
        ((BitMapProducer) tabPanel.getSelectedComponent()).produceBitMap(jpgFile.getPath());
    }
}

private File chooseFile(int dialogStyle, String strTitle, String strDefaultDir, String strDefaultFilename, FileFilter filter)
{
	int returnVal = 0;
    
    JFileChooser chooser = new JFileChooser(strDefaultDir);

	chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
  	chooser.setDialogTitle(strTitle);
    chooser.setSelectedFile(new File(strDefaultFilename));

	if (filter != null)
    { 
        chooser.addChoosableFileFilter(filter); 
    }

    if( dialogStyle == FILE_SAVE_DIALOG )
    { returnVal = chooser.showSaveDialog(this); }

    if( dialogStyle == FILE_OPEN_DIALOG )
    { returnVal = chooser.showOpenDialog(this); }

	// JFileChooser.APPROVE_OPTION is 0, and returnVal starts at 0. A dialogStyle other than the
	// two constants therefore shows no dialog and is treated as approved.
	if( returnVal == JFileChooser.APPROVE_OPTION )
	{
		File fileChosen = chooser.getSelectedFile();
		
        // The remembered directory changes only on approval, and only for the kind of dialog
        // shown.
        if (dialogStyle == FILE_OPEN_DIALOG)
        {
			strFileLoadLocation=chooser.getCurrentDirectory().getPath();
        }
   		
        if (dialogStyle == FILE_SAVE_DIALOG)
        {
			strFileSaveLocation=chooser.getCurrentDirectory().getPath();
        }
		return(fileChosen);
    }
	else 
    { return null; }
}

private void buildLineAttributesHashtable()
{
	int listLength = columnList.getModel().getSize();
    int dashArraySize = this.dashArray.length;

	hashLineAttributes = new Hashtable(INITIAL_HASHTABLE_CAPACITY);

	// 2 plot types -
	// univariate only plot : use column titles as line
	// attribute storage index
	// mixed uni + multivariate plot : tack on 'Univariate'
	// or 'Multivariate' strings to use same procedure as UV,
	// i.e. multivariate has 2 lines so they are added manually here.

	if (intPlotType == PLOT_TYPE_UNIVARIATE)
	{
        for (int i=0; i < listLength; i++)
		{
			LineAttribute lineAttribute = new LineAttribute();
			lineAttribute.lineColor = Color.black;
            // Patterns cycle through the 10 entries of dashArray. Example: column index 12 gets
            // pattern 12 % 10 = 2. Columns with the same name share one hashtable entry, and the
            // later one wins.
            lineAttribute.dashPattern = dashArray[i%dashArraySize];
            lineAttribute.dashPatternIndex = i % dashArraySize;
            lineAttribute.lineWidth = DEFAULT_PLOT_LINE_STROKE_WIDTH;
			
            String strColName = (String) columnList.getModel().getElementAt(i);
			hashLineAttributes.put(strColName, lineAttribute);
		}
    }

	if (intPlotType == PLOT_TYPE_MULTIVARIATE)
	{
		// insert separate att structures for uni + multivariate plots
		LineAttribute lineAttribute = new LineAttribute();
		lineAttribute.lineColor = UV_GRAPH_LOD_LINE_COLOR;
		lineAttribute.lineWidth = DEFAULT_PLOT_LINE_STROKE_WIDTH;
        // Both lines use pattern 0 ({100, 0}), whose gap is zero, and are told apart by colour.
        lineAttribute.dashPattern = dashArray[0];
        lineAttribute.dashPatternIndex = 0;
		hashLineAttributes.put(MV_UV_NAME_STRING, lineAttribute);

		lineAttribute = new LineAttribute();
		lineAttribute.lineColor = MV_GRAPH_LOD_LINE_COLOR;
		lineAttribute.lineWidth = DEFAULT_PLOT_LINE_STROKE_WIDTH;
        lineAttribute.dashPattern = dashArray[0];
        lineAttribute.dashPatternIndex = 0;
		hashLineAttributes.put(MV_MV_NAME_STRING, lineAttribute);
	}
}

private void getUVPlottedColumns()
{
	try
	{
		// The frame is passed as the dialog owner, and true makes the dialog modal.
		ColumnSelector cs = new ColumnSelector(this, true, columnList, arSelectedColumns);
	
        cs.setSize(COLUMN_DIALOG_WINDOWSIZE);
			
		// set location relative to top level window
		Dimension myLocation = this.getSize();
		Point dialogLocation = new Point();
		dialogLocation.x = myLocation.width/2 - cs.getWidth()/2;
		dialogLocation.y = myLocation.height/2 - cs.getHeight()/2;
		cs.setLocation(dialogLocation);
		cs.show();
		columnList.removeMouseListener(cs.selectionCountListener);

		// update plotted columns
		gPanel.setSelectedColumnArray(arSelectedColumns);
		combChrPanel.setSelectedColumnArray(arSelectedColumns);
	}
	catch (Exception e)
    {
		System.err.println("Exception in getUVPlottedColumns(): " + e.getClass() + " " + e.getMessage());
	}
}

private void setMenuOptions()
{
	switch (intPlotType)
	{
		// Column selection applies only to univariate plots. The mixed plot always draws its two
		// fixed lines.
		case PLOT_TYPE_UNIVARIATE	: mSelectUniPlots.setEnabled(true); break;
		default : mSelectUniPlots.setEnabled(false);
	}
}

// Inner classes for menu selction of U/V plot lines
static class ColumnSelector extends JDialog implements ActionListener
{ 
	private JList columnList;
	private ArrayList selectedList;
	/** Added to the shared list for the life of this dialog only */
	MouseAdapter selectionCountListener;

    public ColumnSelector(Frame owner, boolean modal, JList list, ArrayList selectedList)
    {
        super(owner, modal);
        this.columnList = list;
        columnList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		this.selectedList = selectedList;
		
        // listener checks maximum selectable columns
		list.addMouseListener(selectionCountListener = new MouseAdapter()
									  {
									  		public void mouseClicked(MouseEvent e)
									  		{
                                                  // check number of selected columns and warn user if
                                                  // exceeding max allowed
                                                  int intSelectionCount = ((JList)e.getSource()).getSelectedValues().length;
                                                  int intMaxSelections = MAX_UV_CONCURRENT_PLOTS;

                                                  if (intSelectionCount > intMaxSelections)
                                                  {
                                                          String strMsg = "Error - you have selected " + intSelectionCount + " items - max is " + intMaxSelections + " - extras will be ignored";
                                                          JOptionPane.showMessageDialog((Component)e.getSource(), strMsg, "Error", JOptionPane.WARNING_MESSAGE);
                                                  }
                                          }
									  });
		init();
    }																		
	    
    private void init()
    {		
        setTitle("Select columns to Plot" + " (max " + MAX_UV_CONCURRENT_PLOTS  + ")");
			
		// Select previously chosen plot columns;
			
		int[] arSelectedIndices = new int[selectedList.size()];
			
		for (int i=0; i < arSelectedIndices.length; i++)
		{
			arSelectedIndices[i] = ((Integer) selectedList.get(i)).intValue();
		}
			
		columnList.setSelectedIndices(arSelectedIndices);
			
		JScrollPane sp = new JScrollPane(columnList);
			
		JButton btnOK = new JButton("OK");
		btnOK.setActionCommand("OK");
		btnOK.addActionListener(this);
			
		JButton btnCancel = new JButton("Cancel");
		btnCancel.setActionCommand("CANCEL");
		btnCancel.addActionListener(this);
			
		JPanel jp = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 10));
			
		jp.add(btnOK);
		jp.add(btnCancel);
			
		getContentPane().add(sp, BorderLayout.CENTER);
		getContentPane().add(jp, BorderLayout.SOUTH);
    }
	
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		
		if (command.equals("OK"))
		{
			int[] arSelectedIndices = columnList.getSelectedIndices();
			
			// The list is cleared and refilled in place rather than replaced, because this same
			// object is held by both graph panels. The selection count is only warned about, and
			// all selected indices are stored.
			selectedList.clear();	

			for (int i=0; i<arSelectedIndices.length; i++)
			{
				selectedList.add(new Integer(arSelectedIndices[i]));
			}
			
			dispose();
		}
		if (command.equals("CANCEL")) 
		{
			dispose();
		}
	}
}

} // end class
