/*
 * Exercises the LinkagePlot window from start to help. It covers startup with command-line
 * options, the -help usage text printed by a child JVM, and the Save and Open file choosers. It
 * also covers the prompts for thresholds, font size and labels, and the About and Help windows.
 * Prompts are answered through PlotHarness: answer types into the Enter Value dialog, and an
 * out-of-range or unreadable entry brings an Invalid Entry message whose OK leads back to the
 * prompt. Several tests read private gPanel fields by name to see that a value was stored, and
 * compare snapshots to see that it was drawn.
 */
package ixmelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.Test;

/** The program's start, its prompts, files and help. */
public class LinkagePlotTest extends PlotHarness {

    @Test
    public void startsWithTheFileLoadedAndTheChromosomeSelectorLaidOut() throws Exception {
        start("-infile", UNIVARIATE, "-plot", "U");
        assertTrue(plot.isShowing());
        assertEquals(1, plot.gPanel.getChromosome());
        JComboBox combo = find(plot, JComboBox.class, null);
        assertEquals(4, combo.getItemCount());
        assertEquals(Integer.valueOf(23), combo.getItemAt(3));
        // Pins the combo box to exact bounds, so any change in how the chromosome selector row is
        // laid out fails here.
        assertEquals(new Rectangle(96, 6, 55, 25), combo.getBounds());
    }

    @Test
    public void helpPrintsTheUsage() throws Exception {
        // Starts main in a child JVM, using the running JDK's java binary and the test class path.
        // It reads standard output to the end before waiting for the process.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "ixmelio.LinkagePlot", "-help").start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        // Passing out as the message shows the whole output if the usage line is missing.
        assertTrue(out, out.contains("Usage: java -jar ixmelio.jar"));
        assertTrue(out.contains("[-plot <plot type U or M>]"));
    }

    @Test
    public void saveAsJpgWritesTheShownPlot() throws Exception {
        start("-infile", UNIVARIATE, "-plot", "U");
        File jpg = saveJpeg();
        BufferedImage image = ImageIO.read(jpg);
        assertNotNull(image);
        assertEquals(plot.gPanel.getWidth(), image.getWidth());
        assertEquals(plot.gPanel.getHeight(), image.getHeight());
    }

    @Test
    public void saveDialogShowsFoldersAndJpgFilesInAnyCase() throws Exception {
        start();
        menu("Save as .jpg");
        Window w = window("Filename to save");
        FileFilter[] filters = find(w, JFileChooser.class, null).getChoosableFileFilters();
        // The last choosable filter is taken as the .jpg filter. It must accept folders, match the
        // extension in any letter case, and reject a name where .jpg is followed by another
        // extension.
        FileFilter filter = filters[filters.length - 1];
        // The absolute form of "." is the working directory, so this checks that folders are
        // accepted.
        assertTrue(filter.accept(new File(".").getAbsoluteFile()));
        assertTrue(filter.accept(new File("PLOT.JPG")));
        assertFalse(filter.accept(new File("plot.jpg.png")));
        assertEquals("*.jpg", filter.getDescription());
        press(w, "Cancel");
    }

    @Test
    public void aThresholdOutOfRangeIsAskedAgainAndCancelKeepsTheValue() throws Exception {
        start("-infile", UNIVARIATE, "-suggestive", "1.5");
        menu("Set Suggestive Level");
        // Each of -2 and "much" brings an Invalid Entry message and then the prompt again. Cancel
        // then leaves the value 1.5 given on the command line.
        answer("Enter Value", "-2");
        press(window("Invalid Entry"), "OK");
        answer("Enter Value", "much");
        press(window("Invalid Entry"), "OK");
        press(window("Enter Value"), "Cancel");
        assertEquals(1.5f, field(plot.gPanel, "flSuggestiveValue"));
    }

    @Test
    public void aNewThresholdMovesItsLineInBothTabs() throws Exception {
        start("-infile", UNIVARIATE);
        int[] before = snap(plot.gPanel);
        menu("Set Significant Value");
        answer("Enter Value", "2.5");
        assertEquals(2.5f, field(plot.gPanel, "flSignificanceValue"));
        GraphPanel[] panels = (GraphPanel[]) field(field(plot, "combChrPanel"), "panelArray");
        // The compact panel's own field must also hold 2.5, which shows the new value reached both
        // tabs.
        assertEquals(2.5f, field(panels[0], "flSignificanceValue"));
        assertFalse(Arrays.equals(before, snap(plot.gPanel)));
    }

    @Test
    public void fontSizeIsAskedAgainOutOfRangeThenSet() throws Exception {
        start("-infile", UNIVARIATE);
        int[] before = snap(plot.gPanel);
        menu("Set Base Font Size");
        // 30 is rejected and the prompt comes back, and then 18 is accepted.
        answer("Enter Value", "30");
        press(window("Invalid Entry"), "OK");
        answer("Enter Value", "18");
        assertEquals(18, field(plot.gPanel, "intBaseFontSize"));
        assertFalse(Arrays.equals(before, snap(plot.gPanel)));
    }

    /**
     * Works File > Open the way a user would. The file is set on the chooser and approved on the
     * event thread. The plot type question that follows is answered through its combo box of types
     * rather than a text field.
     */
    private void open(File file, String plotType) throws Exception {
        menu("Open File");
        JFileChooser chooser = find(window("Open Data File"), JFileChooser.class, null);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file.getAbsoluteFile());
            chooser.approveSelection();
        });
        // window() waits for the type question, which appears after the chooser has closed.
        Window question = window("Enter Value");
        JComboBox choice = find(question, JComboBox.class, null);
        SwingUtilities.invokeAndWait(() -> choice.setSelectedItem(plotType));
        press(question, "OK");
    }

    @Test
    public void openFileAsksForThePlotTypeAndLoadsTheFile() throws Exception {
        start("-infile", UNIVARIATE);
        // Opening the mixed file as M gives columns 7 and 6, disables the mSelectUniPlots item and
        // leaves three chromosomes in the combo box.
        open(new File(MIXED), "M");
        assertArrayEquals(new int[] { 7, 6 }, plot.gPanel.getPlotColumns());
        assertFalse(((JMenuItem) field(plot, "mSelectUniPlots")).isEnabled());
        assertEquals(3, find(plot, JComboBox.class, null).getItemCount());
    }

    @Test
    public void aFileWithNoDataRowIsReportedAndTheShownPlotKept() throws Exception {
        start("-infile", UNIVARIATE);
        File headerOnly = Files.createTempFile("header", ".txt").toFile();
        // A header line with no data rows.
        Files.writeString(headerOnly.toPath(), "Chr\tPos\tMarker\tA1\tA2\n");
        open(headerOnly, "U");
        // After the Read Error message, the combo box, the chromosome and the column list must
        // still be those of the univariate file loaded first.
        press(window("Read Error"), "OK");
        assertEquals(4, find(plot, JComboBox.class, null).getItemCount());
        assertEquals(1, plot.gPanel.getChromosome());
        assertEquals("T1", ((JList) field(plot, "columnList")).getModel().getElementAt(0));
    }

    @Test
    public void aboutShowsTheVersionWithTheIcon() throws Exception {
        start();
        menu("About ViewPoint");
        JOptionPane pane = find(window("Help About"), JOptionPane.class, null);
        assertTrue(pane.getMessage().toString().contains(LinkagePlot.APPLICATION_VERSION));
        assertNotNull(pane.getIcon());
    }

    @Test
    public void helpShowsTheHelpPage() throws Exception {
        start();
        menu("ViewPoint Help");
        JEditorPane page = find(window("ViewPoint Help"), JEditorPane.class, null);
        // Polls up to 50 times, 100 ms apart, because the page text may arrive after the window is
        // shown.
        for (int tries = 0; tries < 50 && !page.getText().contains("Set Suggestive Level"); tries++) {
            Thread.sleep(100);
        }
        assertTrue(page.getText().contains("Set Suggestive Level"));
    }

    @Test
    public void mainYAxisLabelIsAskedAndDrawn() throws Exception {
        start("-infile", UNIVARIATE);
        int[] before = snap(plot.gPanel);
        menu("Set Main Y Axis Label");
        answer("Enter Value", "Linkage");
        assertEquals("Linkage", field(plot.gPanel, "strMainYAxisLabel"));
        assertFalse(Arrays.equals(before, snap(plot.gPanel)));
    }
}
