// Stand-in for MPAndroidChart: ViewPortHandler, the chart's view port handed to its renderer.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
