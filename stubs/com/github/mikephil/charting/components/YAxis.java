// Stand-in for MPAndroidChart: YAxis, the chart's left or right axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
