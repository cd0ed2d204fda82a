/*
 * Stand-in for JDeveloper's absolute XYLayout, which no package registry serves: only what
 * SelectPanel calls. Written for this project, not the maker's code.
 */
package oracle.jdeveloper.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;

/**
 * Puts each component at the place and size of its XYConstraints, inside the container's insets.
 * setWidth and setHeight give the container's preferred size.
 */
public class XYLayout implements LayoutManager2 {

    private int width;

    private int height;

    private Hashtable constraints = new Hashtable();

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void addLayoutComponent(Component comp, Object constraint) {
        constraints.put(comp, constraint);
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component comp = parent.getComponent(i);
            XYConstraints xy = (XYConstraints) constraints.get(comp);
            if (xy != null) {
                Dimension pref = comp.getPreferredSize();
                comp.setBounds(insets.left + xy.x, insets.top + xy.y, xy.width > 0 ? xy.width : pref.width,
                        xy.height > 0 ? xy.height : pref.height);
            }
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        return new Dimension(width, height);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container parent) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent) {
        return 0.5f;
    }

    public void invalidateLayout(Container parent) {
    }
}
