// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting), which no registry serves:
// the entries of one line and how it is to be drawn (getters return what was set).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR
    }

    private final List<Entry> yVals;
    private String label;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 2.5f;
    private List<Integer> circleColors = new ArrayList<>();
    private float circleRadius = 4f;
    private float circleHoleRadius = 2f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private boolean drawValues = true;
    private boolean drawHorizontalHighlightIndicator = true;
    private boolean drawVerticalHighlightIndicator = true;
    private int highLightColor = Color.rgb(255, 187, 115);

    public LineDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals != null ? yVals : new ArrayList<Entry>();
        this.label = label;
        circleColors.add(color);
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    @Override
    public int getEntryCount() {
        return yVals.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return yVals.get(index);
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    @Override
    public int getCircleColor(int index) {
        return circleColors.get(index % circleColors.size());
    }

    public void setCircleColor(int color) {
        circleColors = new ArrayList<>();
        circleColors.add(color);
    }

    public void setCircleColors(List<Integer> colors) {
        circleColors = colors;
    }

    /**
     * Kept only: circles here are drawn solid with no hole, whereas the library draws a hole by
     * default.
     */
    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public void setCircleHoleRadius(float holeRadius) {
        this.circleHoleRadius = holeRadius;
    }

    /**
     * Kept only; no fill is drawn below the line, though the library draws one when this is true.
     */
    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    /**
     * Kept only; the chart here draws no value labels, which the library shows by default.
     */
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    /** Both the horizontal and the vertical highlight line. */
    public void setDrawHighlightIndicators(boolean enabled) {
        this.drawHorizontalHighlightIndicator = enabled;
        this.drawVerticalHighlightIndicator = enabled;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        this.drawVerticalHighlightIndicator = enabled;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    /** Lines are drawn straight, the one mode there is. */
    public void setMode(Mode mode) {
    }
}
