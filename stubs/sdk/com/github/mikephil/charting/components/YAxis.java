// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting), which no registry serves:
// a y axis of a chart; its range follows the data unless a maximum or minimum is set.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float axisMaxValue = Float.NaN;
    private float axisMinValue = Float.NaN;

    /** The maximum set, or NaN while the range follows the data. */
    public float getAxisMaxValue() {
        // MPAndroidChart instead returns the maximum it computed from the data, not NaN.
        return axisMaxValue;
    }

    public void setAxisMaxValue(float max) {
        this.axisMaxValue = max;
    }

    /** The minimum set, or NaN while the range follows the data. */
    public float getAxisMinValue() {
        return axisMinValue;
    }

    public void setAxisMinValue(float min) {
        this.axisMinValue = min;
    }
}
