/*
 * Stand-in for JDeveloper's XYConstraints, which no package registry serves: only what
 * SelectPanel calls. Written for this project, not the maker's code.
 */
package oracle.jdeveloper.layout;

/**
 * Where XYLayout puts a component: x, y and a size. A width or height of 0 or less takes the
 * component's preferred size.
 */
public class XYConstraints {

    int x;

    int y;

    int width;

    int height;

    public XYConstraints(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
