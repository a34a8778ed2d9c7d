// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting), which no registry serves:
// the easing names a chart animation is asked for.
package com.github.mikephil.charting.animation;

public class Easing {

    /**
     * Holds only two of the library's many easing options.
     */
    public enum EasingOption {
        EaseInCubic,
        EaseInOutQuart
    }
}
