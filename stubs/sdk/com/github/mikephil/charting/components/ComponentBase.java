// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting), which no registry serves:
// the settings every chart component (axis, legend, limit line) holds.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected int textColor = Color.BLACK;
    protected float textSize = 10f;
    protected float yOffset = 5f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Kept in dp as given; the library clamps it to 6–24 and stores it in pixels.
     */
    public void setTextSize(float size) {
        this.textSize = size;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
