// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting), which no registry serves:
// a labelled line across the chart at one value of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition {
        LEFT_TOP,
        RIGHT_TOP
    }

    private final float limit;
    private final String label;
    private float lineWidth = 2f;
    private int lineColor = Color.rgb(237, 91, 91);
    private float[] dashIntervals;
    private float dashPhase;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Kept as given; the library clamps it to 0.2–12 and converts it to pixels, while the chart
     * here multiplies it by density when drawing.
     */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        this.dashIntervals = new float[]{lineLength, spaceLength};
        this.dashPhase = phase;
    }

    /** The dash lengths {line, space}, or null for a solid line. */
    public float[] getDashIntervals() {
        return dashIntervals;
    }

    public float getDashPhase() {
        return dashPhase;
    }

    public LimitLabelPosition getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        this.labelPosition = position;
    }
}
