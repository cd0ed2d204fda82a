/*
 * Opens the bar-chart dialog of a mixed-plot marker with a real mouse click at the marker's stored
 * pixel position, read from rows of gPanel's private dataArray. It then checks the ResultPanel in
 * the dialog titled with the marker's name. It also checks that a click away from the markers
 * opens nothing, and that open dialogs close when the tab changes.
 */
package ixmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Clicking a marker of a mixed plot opens its factor bar chart. */
public class ResultBoxTest extends PlotHarness {

    /**
     * Row i of the panel's dataArray. Row 0 is used as the chart's headings and later rows are
     * markers.
     */
    private Object[] row(int i) throws Exception {
        return (Object[]) ((ArrayList) field(plot.gPanel, "dataArray")).get(i);
    }

    /**
     * True if any JDialog is showing. It is used after a tab change to check that the open boxes
     * were closed.
     */
    private boolean anyBoxShowing() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void clicksOnMarkersOpenTheirBoxesUntilTheTabChanges() throws Exception {
        start("-infile", MIXED, "-plot", "M");
        menu("Set Popup Window Y Axis Labels");
        answer("Enter Value", "Loading");
        Object[] marker = row(5);
        // Clicks the pixel position stored in the row at X_POS_INDEX and MV_Y_POS_INDEX.
        click(plot.gPanel, (Integer) marker[LinkagePlot.X_POS_INDEX], (Integer) marker[LinkagePlot.MV_Y_POS_INDEX]);
        ResultPanel chart = find(window("D1S005"), ResultPanel.class, null);
        // assertSame requires the chart to hold the row object itself, and row 0 as its headings.
        assertSame(marker, field(chart, "pointArray"));
        assertSame(row(0), field(chart, "headingArray"));
        assertEquals("Loading", field(chart, "yAxisLabel"));
        // Paints the chart 40 pixels wider than it is shown. The pixel 10 in from the new right
        // edge must be white.
        BufferedImage resized = new BufferedImage(chart.getWidth() + 40, chart.getHeight(), BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            chart.setSize(resized.getWidth(), resized.getHeight());
            chart.paint(resized.createGraphics());
        });
        assertEquals(Color.white.getRGB(), resized.getRGB(resized.getWidth() - 10, 10));

        Object[] second = row(2);
        // A click 2 pixels right of and 2 above the stored UV position of row 2 still opens that
        // marker's box.
        click(plot.gPanel, (Integer) second[LinkagePlot.X_POS_INDEX] + 2, (Integer) second[LinkagePlot.UV_Y_POS_INDEX] - 2);
        window("D1S002");

        JTabbedPane tabs = find(plot, JTabbedPane.class, null);
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(1));
        // Switching to the All Chromos tab must close both open boxes.
        assertFalse(anyBoxShowing());
    }

    @Test
    public void aClickOnACompactPanelsPointOpensItsBoxUntilTheTabChanges() throws Exception {
        start("-infile", MIXED, "-plot", "M");
        JTabbedPane tabs = find(plot, JTabbedPane.class, null);
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(1));
        // The sleep and idle let the compact panels lay out and show before the click.
        Thread.sleep(300);
        idle();
        GraphPanel compact = ((GraphPanel[]) field(field(plot, "combChrPanel"), "panelArray"))[0];
        Object[] marker = row(3);
        // The same stored x and mixed-plot y of row 3, used on the first compact panel.
        click(compact, (Integer) marker[LinkagePlot.X_POS_INDEX], (Integer) marker[LinkagePlot.MV_Y_POS_INDEX]);
        window("D1S003");

        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(0));
        assertFalse(anyBoxShowing());
    }

    @Test
    public void aClickAwayFromThePointsOpensNothing() throws Exception {
        start("-infile", MIXED, "-plot", "M");
        // Halfway across and 20 pixels from the top, where no marker is expected.
        click(plot.gPanel, plot.gPanel.getWidth() / 2, 20);
        Thread.sleep(300);
        assertFalse(anyBoxShowing());
    }
}
