/*
 * Runs the program through LinkagePlot.main and then drives it only through Swing. find walks a
 * component tree, menu and press click on the event thread, window waits for a dialog or frame by
 * its title, and answer fills in a text prompt. The answered set is shared by start and window: it
 * holds each window already handed out, so start picks the newly opened LinkagePlot frame and
 * window does not return the same window twice. Clicks are queued with invokeLater, so a modal
 * dialog they open does not block the test thread, and callers then use window to wait for it.
 */
package ixmelio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;

/** Starts the program as main does, and works its menus and dialogs as a user would. */
public abstract class PlotHarness {

    /**
     * Test data files, given as paths relative to the working directory.
     */
    static final String UNIVARIATE = "src/test/resources/univariate.txt";
    static final String MIXED = "src/test/resources/mixed.txt";

    LinkagePlot plot;
    private final Set<Window> answered = new HashSet<Window>();

    LinkagePlot start(String... args) throws Exception {
        LinkagePlot.main(args);
        for (Frame f : Frame.getFrames()) {
            // Frames from earlier tests can still be listed, so only a showing frame not seen
            // before is taken. If several match, the last one listed wins.
            if (f instanceof LinkagePlot && f.isShowing() && !answered.contains(f)) {
                plot = (LinkagePlot) f;
            }
        }
        answered.add(plot);
        idle();
        return plot;
    }

    @After
    public void closeWindows() throws Exception {
        // Disposing every window on the event thread after each test stops leftover dialogs from
        // matching window() in the next test.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    static void idle() throws Exception {
        // An empty task: invokeAndWait returns once every event queued before it has run.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Chooses a menu item by its text; what it opens is answered with dialog(). */
    void menu(String text) throws Exception {
        JMenuBar bar = find(plot, JMenuBar.class, null);
        for (int i = 0; i < bar.getMenuCount(); i++) {
            for (Component item : bar.getMenu(i).getMenuComponents()) {
                if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText())) {
                    // invokeLater is used so that a modal dialog opened by the item does not block
                    // this thread. Only the direct items of each top-level menu are searched, not
                    // the items of submenus.
                    SwingUtilities.invokeLater(((JMenuItem) item)::doClick);
                    return;
                }
            }
        }
        fail("no menu item " + text);
    }

    /** Waits for a newly shown window with this title. */
    Window window(String title) throws Exception {
        for (int tries = 0; tries < 200; tries++) {
            idle();
            for (Window w : Window.getWindows()) {
                String t = w instanceof JDialog ? ((JDialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
                // answered.add is true only for a window not handed out before, so a second call
                // with the same title waits for a new window.
                if (w.isShowing() && title.equals(t) && answered.add(w)) {
                    return w;
                }
            }
            // Tries for up to 200 rounds of 50 ms, about ten seconds, before failing.
            Thread.sleep(50);
        }
        throw new AssertionError("no window " + title);
    }

    /** Types into the dialog's text field and presses OK. */
    void answer(String title, String text) throws Exception {
        Window w = window(title);
        JTextField field = find(w, JTextField.class, null);
        SwingUtilities.invokeAndWait(() -> field.setText(text));
        press(w, "OK");
    }

    static void press(Container c, String text) throws Exception {
        AbstractButton b = find(c, AbstractButton.class, text);
        assertNotNull("no button " + text, b);
        SwingUtilities.invokeLater(b::doClick);
        // The sleep gives a click that opens a dialog time to show it, and idle then drains the
        // queue for a click that does not.
        Thread.sleep(100);
        idle();
    }

    @SuppressWarnings("unchecked")
    static <T> T find(Container root, Class<T> type, String text) {
        // A JMenu keeps its items in a popup, so they are reached through getMenuComponents rather
        // than getComponents.
        Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
        for (Component c : children) {
            // With text given, only buttons with that exact text match. With null, the first
            // component of the type found depth-first is returned.
            if (type.isInstance(c) && (text == null || c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))) {
                return (T) c;
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** File > Save as .jpg of the selected tab, answered with a new file. */
    File saveJpeg() throws Exception {
        // A fresh temporary directory, so plot.jpg does not exist before the save.
        File f = new File(Files.createTempDirectory("ixmelio").toFile(), "plot.jpg");
        menu("Save as .jpg");
        JFileChooser chooser = find(window("Filename to save"), JFileChooser.class, null);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(f);
            chooser.approveSelection();
        });
        // Lets events queued by the approved save run before the file is handed back.
        idle();
        return f;
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only in the object's own class, not its superclasses, so the
        // field must be declared there.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The component painted into an image, as produceBitMap paints it. */
    static int[] snap(JComponent c) throws Exception {
        BufferedImage bi = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Paints on the event thread into an RGB image and returns its pixels row by row.
        SwingUtilities.invokeAndWait(() -> c.paint(bi.createGraphics()));
        return bi.getRGB(0, 0, bi.getWidth(), bi.getHeight(), null, 0, bi.getWidth());
    }

    /** A real mouse click at x, y of the component. */
    static void click(Component c, int x, int y) throws Exception {
        Point p = c.getLocationOnScreen();
        // Robot moves the real pointer, so the component must be showing on screen. The sleep and
        // idle let the click's handlers finish.
        Robot robot = new Robot();
        robot.mouseMove(p.x + x, p.y + y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        Thread.sleep(200);
        idle();
    }
}
