// Stand-in for MPAndroidChart: Highlight, the tapped value that a marker is refreshed with.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
