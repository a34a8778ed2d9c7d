// Stand-in for MPAndroidChart 2.2.x's LineChart (com.github.mikephil.charting), which no registry
// serves. A View that holds the data, axes, marker and settings it is given (the getters return
// them), draws each data set as a plain line scaled to the left axis range (with its circles,
// the limit lines and the marker of a highlighted entry), and reports touches to its listeners:
// down/up as gesture start/end, taps, long presses and flings, and the entry under a tap or drag
// as the selected value. Animations are not played; the chart is simply redrawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    private LineData data;
    /**
     * Description and the no-data text start empty here; MPAndroidChart defaults them to
     * "Description" and "No chart data available." and draws the description in a corner of the
     * chart.
     */
    private String description = "";
    private String noDataText = "";
    private String noDataTextDescription = "";
    /**
     * Scaling and pinch zoom are kept only: touches here never zoom, while the library zooms on
     * pinch when scaling is enabled.
     */
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawMarkerViews = true;
    /**
     * Kept only; the library fills a grey grid background by default, but this stub never draws
     * one.
     */
    private boolean drawGridBackground = true;
    private float extraBottomOffset;
    private MarkerView markerView;
    private Highlight[] highlighted;
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener selectionListener;
    private ChartGesture lastGesture = ChartGesture.NONE;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                lastGesture = ChartGesture.SINGLE_TAP;
                if (gestureListener != null) gestureListener.onChartSingleTapped(e);
                highlightAt(e.getX());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                lastGesture = ChartGesture.DOUBLE_TAP;
                if (gestureListener != null) gestureListener.onChartDoubleTapped(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                lastGesture = ChartGesture.LONG_PRESS;
                if (gestureListener != null) gestureListener.onChartLongPressed(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                lastGesture = ChartGesture.DRAG;
                highlightAt(e2.getX());
                if (gestureListener != null) gestureListener.onChartTranslate(e2, -distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastGesture = ChartGesture.FLING;
                if (gestureListener != null) gestureListener.onChartFling(e1, e2, velocityX, velocityY);
                return true;
            }
        });
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    public void clearValues() {
        if (data != null) {
            data.clearValues();
        }
        invalidate();
    }

    /**
     * This only redraws; the library's version also recomputes the axis ranges and offsets from
     * the data.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * No animation plays and the chart redraws at once; the library animates over durationMillis
     * with the given easing.
     */
    public void animateX(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        this.noDataTextDescription = text;
    }

    /** Drags always highlight the entry under them; the chart does not scroll. */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setExtraBottomOffset(float offset) {
        this.extraBottomOffset = offset;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public void setDrawMarkerViews(boolean enabled) {
        this.drawMarkerViews = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.gestureListener = listener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    /** Sets the highlighted entries (null clears them) without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        this.highlighted = highs;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartGesture.NONE;
            if (gestureListener != null) gestureListener.onChartGestureStart(event, lastGesture);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gestureListener != null) {
            gestureListener.onChartGestureEnd(event, lastGesture);
        }
        return true;
    }

    /** Highlights the entry at the x index under x and tells the selection listener. */
    private void highlightAt(float x) {
        if (data == null || data.getXValCount() == 0) {
            return;
        }
        int xIndex = Math.round((x - getPaddingLeft()) / xStep());
        xIndex = Math.max(0, Math.min(data.getXValCount() - 1, xIndex));
        if (highlighted != null && highlighted.length == 1 && highlighted[0].getXIndex() == xIndex) {
            return;
        }
        // This takes the first data set that has an entry at that index, whatever the touch's y;
        // the library picks the set whose value lies closest to the touch.
        for (int s = 0; s < data.getDataSets().size(); s++) {
            Entry e = entryAt(data.getDataSets().get(s), xIndex);
            if (e != null) {
                Highlight h = new Highlight(xIndex, s);
                highlightValues(new Highlight[]{h});
                if (selectionListener != null) selectionListener.onValueSelected(e, s, h);
                return;
            }
        }
        highlightValues(null);
        if (selectionListener != null) selectionListener.onNothingSelected();
    }

    private static Entry entryAt(ILineDataSet set, int xIndex) {
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getXIndex() == xIndex) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    private float xStep() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return width / Math.max(1, data.getXValCount() - 1);
    }

    /**
     * The range always comes from the left axis, with no spare room: the library's YAxis adds 10
     * percent above and below the data range and uses the right axis for sets bound to it.
     */
    private float yMin() {
        return Float.isNaN(axisLeft.getAxisMinValue()) ? data.getYMin() : axisLeft.getAxisMinValue();
    }

    private float yMax() {
        return Float.isNaN(axisLeft.getAxisMaxValue()) ? data.getYMax() : axisLeft.getAxisMaxValue();
    }

    private float xPixel(float xIndex) {
        return getPaddingLeft() + xIndex * xStep();
    }

    private float yPixel(float val) {
        float density = getResources().getDisplayMetrics().density;
        float bottom = getHeight() - getPaddingBottom() - extraBottomOffset * density;
        float range = yMax() - yMin();
        float share = range == 0 ? 0.5f : (val - yMin()) / range;
        return bottom - share * (bottom - getPaddingTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setPathEffect(null);
        if (data == null || data.getXValCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            // Only the no-data text is drawn; the no-data description, which the library shows
            // below it, is ignored.
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        for (LimitLine line : axisLeft.getLimitLines()) {
            drawLimitLine(canvas, line, getPaddingLeft(), yPixel(line.getLimit()), getWidth() - getPaddingRight(), yPixel(line.getLimit()));
        }
        for (LimitLine line : xAxis.getLimitLines()) {
            drawLimitLine(canvas, line, xPixel(line.getLimit()), getPaddingTop(), xPixel(line.getLimit()), getHeight() - getPaddingBottom());
        }
        paint.setPathEffect(null);
        // Only the lines, the circles and the limit lines are drawn; the library also draws axes,
        // grid lines, labels, the legend and the description, and none of these appear here.
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) path.moveTo(xPixel(e.getXIndex()), yPixel(e.getVal()));
                else path.lineTo(xPixel(e.getXIndex()), yPixel(e.getVal()));
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    paint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(xPixel(e.getXIndex()), yPixel(e.getVal()), set.getCircleRadius() * density, paint);
                }
            }
        }
        if (drawMarkerViews && markerView != null && highlighted != null) {
            for (Highlight h : highlighted) {
                if (h.getDataSetIndex() >= data.getDataSets().size()) continue;
                Entry e = entryAt(data.getDataSets().get(h.getDataSetIndex()), h.getXIndex());
                if (e == null) continue;
                markerView.refreshContent(e, h);
                markerView.draw(canvas, xPixel(e.getXIndex()), yPixel(e.getVal()));
            }
        }
    }

    private void drawLimitLine(Canvas canvas, LimitLine line, float x0, float y0, float x1, float y1) {
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(line.getLineColor());
        paint.setStrokeWidth(line.getLineWidth() * density);
        paint.setPathEffect(line.getDashIntervals() == null ? null
                : new DashPathEffect(line.getDashIntervals(), line.getDashPhase()));
        canvas.drawLine(x0, y0, x1, y1, paint);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(line.getTextColor());
        paint.setTextSize(line.getTextSize() * density);
        boolean left = line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
        paint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float textX = x0 == x1 ? x0 : (left ? x0 : x1);
        float textY = x0 == x1 ? y0 + line.getTextSize() * density : y0 - line.getYOffset() * density;
        canvas.drawText(line.getLabel() == null ? "" : line.getLabel(), textX, textY, paint);
    }
}
