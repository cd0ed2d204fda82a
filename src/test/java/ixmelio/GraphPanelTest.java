/*
 * Checks the single-chromosome GraphPanel held in plot.gPanel. It covers switching chromosomes
 * with the buttons and the combo box, and the Edit menu's colour, line, grid and column choices.
 * It also covers printing and how the plotted columns and the axis ranges are worked out. Most
 * menu tests snapshot the panel with snap before and after the change and require the pixels to
 * differ, so each setting has to reach the drawing and not only a field. The colour tests also
 * read the first compact panel of the All Chromos tab, to see the choice shared between both tabs.
 * The range tests rely on values in the univariate test file.
 */
package ixmelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The single-chromosome plot, its Edit menu, and the rules it plots by. */
public class GraphPanelTest extends PlotHarness {

    /**
     * Previous returns from 2 to 1, and setting 23 on the combo box jumps straight to chromosome
     * 23, past the chromosomes in between.
     */
    @Test
    public void previousNextAndTheComboSwitchTheChromosome() throws Exception {
        start("-infile", UNIVARIATE);
        press(plot, "Next =>");
        assertEquals(2, plot.gPanel.getChromosome());
        press(plot, "<= Previous");
        assertEquals(1, plot.gPanel.getChromosome());
        JComboBox combo = find(plot, JComboBox.class, null);
        SwingUtilities.invokeAndWait(() -> combo.setSelectedItem(Integer.valueOf(23)));
        assertEquals(23, plot.gPanel.getChromosome());
    }

    /**
     * Shared by the two colour tests: it opens the menu item, finds the JColorChooser in the
     * dialog with the given title, picks green and presses OK. It returns the first compact panel
     * so the caller can check that panel got the same colour.
     */
    private GraphPanel chooseColour(String item, String title) throws Exception {
        start("-infile", UNIVARIATE);
        int[] before = snap(plot.gPanel);
        menu(item);
        Window w = window(title);
        JColorChooser chooser = find(w, JColorChooser.class, null);
        SwingUtilities.invokeAndWait(() -> chooser.setColor(Color.green));
        press(w, "OK");
        // The main panel must look different after OK, which shows the colour is used when
        // painting.
        assertFalse(Arrays.equals(before, snap(plot.gPanel)));
        return ((GraphPanel[]) field(field(plot, "combChrPanel"), "panelArray"))[0];
    }

    @Test
    public void backgroundColourIsChosenForBothTabs() throws Exception {
        GraphPanel compact = chooseColour("Set Background Colour", "Choose new Background Colour");
        assertEquals(Color.green, plot.gPanel.getBackgroundColour());
        assertEquals(Color.green, compact.getBackgroundColour());
    }

    @Test
    public void axisColourIsChosenForBothTabs() throws Exception {
        GraphPanel compact = chooseColour("Set Axis Colour", "Choose new Axis Colour");
        assertEquals(Color.green, plot.gPanel.getAxisColour());
        assertEquals(Color.green, compact.getAxisColour());
    }

    @Test
    public void lineAttributesAreSetAndDrawn() throws Exception {
        start("-infile", UNIVARIATE);
        int[] before = snap(plot.gPanel);
        menu("Set Plot Line Attributes...");
        Window w = window("Set Plot Line Attributes");
        // Set Line Width opens its own Enter Value prompt inside the attributes dialog, so 6 is
        // entered there before the dialog's OK is pressed.
        press(w, "Set Line Width");
        answer("Enter Value", "6");
        press(w, "OK");
        // Line attributes are kept per column heading in hashLineAttributes, and T1 is the first
        // data column of the univariate file.
        LineAttribute la = (LineAttribute) ((Hashtable) field(plot.gPanel, "hashLineAttributes")).get("T1");
        assertEquals(6f, la.lineWidth, 0f);
        assertFalse(Arrays.equals(before, snap(plot.gPanel)));
    }

    @Test
    public void gridLinesAreToggled() throws Exception {
        start("-infile", UNIVARIATE);
        int[] before = snap(plot.gPanel);
        menu("Show Grid Lines");
        // menu() queues the click with invokeLater, so idle waits for the toggle to happen before
        // the snapshot is taken.
        idle();
        assertFalse(Arrays.equals(before, snap(plot.gPanel)));
    }

    @Test
    public void plottedColumnsAreChosenAndRedrawn() throws Exception {
        start("-infile", UNIVARIATE);
        menu("Select Plotted Columns");
        Window w = window("Select columns to Plot (max 10)");
        JList list = find(w, JList.class, null);
        // List indices 6 and 7 are offsets into the data columns and map to file columns 12 and
        // 13, the same offset of 6 that turns 0 into 6 and 3 into 9 below.
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndices(new int[] { 6, 7 }));
        boolean[] repainted = { false };
        // Installs a RepaintManager that records any dirty region queued for gPanel, so the test
        // sees that OK asks for a repaint without comparing pixels.
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int width, int height) {
                repainted[0] |= c == plot.gPanel;
                super.addDirtyRegion(c, x, y, width, height);
            }
        });
        try {
            press(w, "OK");
        } finally {
            // Setting null makes Swing create a default manager again, even if the press fails, so
            // later tests are not watched.
            RepaintManager.setCurrentManager(null);
        }
        assertTrue(repainted[0]);
        assertArrayEquals(new int[] { 12, 13 }, plot.gPanel.getPlotColumns());
    }

    @Test
    public void mixedPlotDrawsBothLodLinesInTheirColours() throws Exception {
        start("-infile", MIXED, "-plot", "M");
        // With -plot M the columns come back as 7 and then 6, and both line colours, blue and (99,
        // 33, 99), must show up among the drawn pixels.
        assertArrayEquals(new int[] { 7, 6 }, plot.gPanel.getPlotColumns());
        List<Integer> pixels = new ArrayList<Integer>();
        for (int rgb : snap(plot.gPanel)) {
            // Masking to the low 24 bits drops the alpha byte, so colours are compared by their
            // RGB values alone.
            pixels.add(rgb & 0xffffff);
        }
        assertTrue(pixels.contains(Color.blue.getRGB() & 0xffffff));
        assertTrue(pixels.contains(new Color(99, 33, 99).getRGB() & 0xffffff));
    }

    @Test
    public void printableDrawsOnePage() throws Exception {
        start("-infile", UNIVARIATE);
        // 612 by 792 points is the size of the US Letter page that a default PageFormat describes.
        BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        int[] blank = page.getRGB(0, 0, 612, 792, null, 0, 612);
        int[] result = new int[2];
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Both calls run on the event thread. Page 0 must print and page 1 must report
                // NO_SUCH_PAGE, so the whole plot fits on one page.
                result[0] = plot.gPanel.print(g, new PageFormat(), 0);
                result[1] = plot.gPanel.print(g, new PageFormat(), 1);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(Printable.PAGE_EXISTS, result[0]);
        assertEquals(Printable.NO_SUCH_PAGE, result[1]);
        assertFalse(Arrays.equals(blank, page.getRGB(0, 0, 612, 792, null, 0, 612)));
    }

    @Test
    public void selectedColumnsMapToTheirValues() throws Exception {
        start("-infile", UNIVARIATE, "-suggestive", "0.5", "-significant", "1");
        // The list takes offsets: 0 and 3 become file columns 6 and 9.
        plot.gPanel.setSelectedColumnArray(new ArrayList<Integer>(List.of(0, 3)));
        assertArrayEquals(new int[] { 6, 9 }, plot.gPanel.getPlotColumns());
        // T1 and T4 of chromosome 1 run from -0.11 to 2.28
        assertArrayEquals(new float[] { -0.11f, 2.28f }, plot.gPanel.getYAxisRange(), 0f);
    }

    @Test
    public void atMostTenLinesArePlotted() throws Exception {
        start("-infile", UNIVARIATE);
        // Twelve offsets are passed but only ten columns are kept. The tenth is offset 9, which
        // gives 9 + 6 = 15.
        plot.gPanel.setSelectedColumnArray(new ArrayList<Integer>(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11)));
        int[] columns = plot.gPanel.getPlotColumns();
        assertEquals(10, columns.length);
        assertEquals(15, columns[9]);
    }

    @Test
    public void yRangeTakesInBothThresholds() throws Exception {
        start("-infile", UNIVARIATE);
        // A suggestive value of 6 is above the data maximum of 2.28, so it becomes the top of the
        // range. A significance value of 7 then lifts the top to 7, while the bottom stays at the
        // data minimum of -0.11.
        plot.gPanel.setSuggestiveValue(6f);
        assertEquals(6f, plot.gPanel.getYAxisRange()[1], 0f);
        plot.gPanel.setSignificanceValue(7f);
        assertArrayEquals(new float[] { -0.11f, 7f }, plot.gPanel.getYAxisRange(), 0f);
    }

    @Test
    public void fixedXAxisRunsToTheChromosomeLengthWidenedByTheData() throws Exception {
        // With -fixXaxis, chromosome 1 runs from 0 to 275. Toggling the menu item shrinks the
        // range to the data, from 5.2 to 170.1.
        start("-infile", UNIVARIATE, "-fixXaxis");
        assertArrayEquals(new float[] { 0f, 275f }, plot.gPanel.getXAxisRange(), 0f);
        menu("X Axis Fixed?");
        idle();
        assertArrayEquals(new float[] { 5.2f, 170.1f }, plot.gPanel.getXAxisRange(), 0f);

        File beyond = Files.createTempFile("beyond", ".txt").toFile();
        // Chromosome 2 has a marker at 300, so its fixed range ends at 300. For Y, numbered 24,
        // the range is 0 to 40, the position of its last marker.
        Files.writeString(beyond.toPath(), "2\t20.0\tD2S1\t1.0\n2\t300.0\tD2S2\t2.0\nY\t10.0\tDYS1\t1.0\nY\t40.0\tDYS2\t0.5\n");
        start("-infile", beyond.getPath(), "-fixXaxis");
        assertArrayEquals(new float[] { 0f, 300f }, plot.gPanel.getXAxisRange(), 0f);
        plot.gPanel.setChromosome(24);
        assertArrayEquals(new float[] { 0f, 40f }, plot.gPanel.getXAxisRange(), 0f);
    }
}
