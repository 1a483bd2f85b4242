// Stand-in for MPAndroidChart: ChartAnimator, the chart's animator handed to its renderer.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
