// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting), which no registry serves:
// told which entry a tap or drag on a LineChart highlighted.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
