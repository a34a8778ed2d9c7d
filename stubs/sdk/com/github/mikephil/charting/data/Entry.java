// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting), which no registry serves:
// one value of a data set at an x index, with optional data of the caller's.
package com.github.mikephil.charting.data;

public class Entry {
    /**
     * Fixed once built; the library's Entry also has setVal and setXIndex.
     */
    private final float val;
    private final int xIndex;
    private final Object data;

    public Entry(float val, int xIndex) {
        this(val, xIndex, null);
    }

    public Entry(float val, int xIndex, Object data) {
        this.val = val;
        this.xIndex = xIndex;
        this.data = data;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }

    public Object getData() {
        return data;
    }
}
