// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting), which no registry serves:
// the legend of a chart (only its settings are held; the stand-in draws no legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
