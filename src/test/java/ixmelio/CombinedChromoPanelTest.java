/*
 * Drives the All Chromos tab through PlotHarness: each test starts the program, switches the tab
 * pane to its second tab, and reads the CombinedChromoPanel and its panelArray of GraphPanel
 * objects by reflection. The tests check three things. Clicking a compact panel, or pressing Next,
 * moves the selected flag from one panel to another and keeps the combo box and the main plot on
 * the same chromosome. Each panel keeps its own chromosome number when numbers are skipped. Save
 * as .jpg writes the whole tab at its size on screen.
 */
package ixmelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The All Chromos tab: one compact panel a chromosome, selected both ways. */
public class CombinedChromoPanelTest extends PlotHarness {

    /**
     * Selects index 1 of the first JTabbedPane, then idles so the tab switch has been handled
     * before the panel field is read.
     */
    private CombinedChromoPanel showAllChromos() throws Exception {
        JTabbedPane tabs = find(plot, JTabbedPane.class, null);
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(1));
        idle();
        return (CombinedChromoPanel) field(plot, "combChrPanel");
    }

    /**
     * Reads the private blnSelected flag, which marks the chosen compact panel.
     */
    private static boolean selected(GraphPanel panel) throws Exception {
        return (Boolean) field(panel, "blnSelected");
    }

    @Test
    public void aClickSelectsTheChromosomeEverywhere() throws Exception {
        start("-infile", UNIVARIATE);
        GraphPanel[] panels = (GraphPanel[]) field(showAllChromos(), "panelArray");
        assertTrue(selected(panels[0]));
        // A real mouse click in the middle of the third panel, which holds chromosome 5 of the
        // univariate data as the asserts below show.
        click(panels[2], panels[2].getWidth() / 2, panels[2].getHeight() / 2);
        assertEquals(Integer.valueOf(5), find(plot, JComboBox.class, null).getSelectedItem());
        assertEquals(5, plot.gPanel.getChromosome());
        assertTrue(selected(panels[2]));
        assertFalse(selected(panels[0]));
        assertEquals(5, panels[2].getChromosome());

        // Next moves the selection one panel on, from panels[2] to panels[3].
        press(plot, "Next =>");
        assertTrue(selected(panels[3]));
        assertFalse(selected(panels[2]));
    }

    @Test
    public void eachPanelKeepsItsChromosomeWhenChromosomesHaveGaps() throws Exception {
        File gapped = Files.createTempFile("gapped", ".txt").toFile();
        Files.writeString(gapped.toPath(), "Chr\tPos\tMarker\tT1\nX\t5.0\tDXS1\t1.0\n2\t5.0\tD2S1\t1.0\n5\t5.0\tD5S1\t2.0\n5\t9.0\tD5S2\t1.0\n");
        start("-infile", gapped.getPath());
        GraphPanel[] panels = (GraphPanel[]) field(showAllChromos(), "panelArray");
        int[] chromosomes = new int[panels.length];
        for (int i = 0; i < panels.length; i++) {
            chromosomes[i] = panels[i].getChromosome();
        }
        // The panels come in the order 2, 5, 23 although X is the file's first data row, and
        // chromosome X is given the number 23.
        assertArrayEquals(new int[] { 2, 5, 23 }, chromosomes);
    }

    @Test
    public void saveAsJpgWritesThePageOfPanels() throws Exception {
        start("-infile", UNIVARIATE);
        CombinedChromoPanel combined = showAllChromos();
        BufferedImage image = ImageIO.read(saveJpeg());
        assertEquals(combined.getWidth(), image.getWidth());
        assertEquals(combined.getHeight(), image.getHeight());
    }
}
