/*
 * Chart marker for pedometer data that shows the highlighted value as a whole number, centred
 * horizontally over the point and raised above it.
 */
package com.ixmetia.patientapp.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.ixmetia.patientapp.R;

public class PedometerChartMarkerView extends MarkerView {
    private TextView contentLabel;

    public PedometerChartMarkerView(Context context) {
        super(context, R.layout.pedometer_chart_marker);

        contentLabel = (TextView) findViewById(R.id.content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The int cast truncates, so 1234.7 shows as "1234".
        contentLabel.setText("" + (int)e.getY());
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(getXOffset(), getYOffset());
    }

    public int getXOffset(){
        return -(getWidth() / 2);
    }

    public int getYOffset(){
        // The full height plus 10 pixels puts the marker's bottom edge 10 pixels above the point;
        // a height of 40 gives -50.
        return -getHeight() - 10;
    }
}
