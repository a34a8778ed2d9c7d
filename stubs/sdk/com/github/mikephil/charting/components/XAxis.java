// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting), which no registry serves:
// the x axis of a chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP,
        BOTTOM
    }

    private int spaceBetweenLabels = 4;

    /** The chart draws no x labels, so where they go is not kept. */
    public void setPosition(XAxisPosition position) {
    }

    public void setSpaceBetweenLabels(int characters) {
        this.spaceBetweenLabels = characters;
    }
}
