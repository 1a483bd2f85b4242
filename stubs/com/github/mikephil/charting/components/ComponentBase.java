// Stand-in for MPAndroidChart: ComponentBase, the base of the chart's legend, description and axes.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
