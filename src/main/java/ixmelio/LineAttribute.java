/*
 * Holds the drawing style of one plotted line (colour, dash pattern, width, dash index), with a
 * clone that copies every field.
 */
package ixmelio;

import java.awt.Color;

public class LineAttribute implements Cloneable {
    public LineAttribute() {
    }

    public Color lineColor = Color.black;

    public float[] dashPattern;

    public float lineWidth = 1f;

    public int dashPatternIndex = 0;

    public void LineAttributes() {
    }

    /**
     * The copy shares the same dashPattern array, so changing its elements affects both objects.
     */
    public Object clone() {
        LineAttribute la = new LineAttribute();
        la.lineColor = lineColor;
        la.dashPattern = dashPattern;
        la.lineWidth = lineWidth;
        la.dashPatternIndex = dashPatternIndex;
        return la;

    }
}
