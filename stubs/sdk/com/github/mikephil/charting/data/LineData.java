// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting), which no registry serves:
// the x labels and the data sets of a LineChart, with the range of their values.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<String> xVals;
    private final List<ILineDataSet> dataSets;
    private float yMin;
    private float yMax;

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        this.xVals = xVals != null ? xVals : new ArrayList<String>();
        this.dataSets = dataSets != null ? dataSets : new ArrayList<ILineDataSet>();
        notifyDataChanged();
    }

    /** Recomputes the value range after the entries changed. */
    public void notifyDataChanged() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float val = set.getEntryForIndex(i).getVal();
                yMin = Math.min(yMin, val);
                yMax = Math.max(yMax, val);
            }
        }
        if (yMin > yMax) {
            yMin = 0f;
            yMax = 0f;
        }
    }

    public void clearValues() {
        dataSets.clear();
        notifyDataChanged();
    }

    public int getXValCount() {
        return xVals.size();
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
