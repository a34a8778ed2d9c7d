// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting), which no registry serves:
// the settings and limit lines an axis holds.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    /**
     * Kept only; no axis line or grid line is drawn, although the library draws both by default.
     */
    protected boolean drawAxisLine = true;
    protected boolean drawGridLines = true;
    protected final List<LimitLine> limitLines = new ArrayList<>();

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
