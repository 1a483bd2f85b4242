/*
 * Variant of CustomMarkerView that shows values as whole numbers and hides itself for values at or
 * below 0.01.
 */
package com.ixmetia.patientapp.views;

import android.content.Context;
import android.graphics.Canvas;

public class PedometerMarkerView extends CustomMarkerView {

    public PedometerMarkerView(Context context,  int color, String name, boolean isPedometer) {
        super(context, color, name, isPedometer);
    }

    @Override
    public void draw(Canvas canvas) {
        // formatValue runs inside refreshContent, so the visibility it sets decides whether
        // anything is painted here.
        if (getVisibility() == VISIBLE) {
            super.draw(canvas);
        }
    }

    @Override
    public String formatValue(float value) {
        if (value <= 0.01f) {
            //hide content if value is zero
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
        // The cast truncates, so 2.9 shows as "2".
        return String.format("%d", (int) value);
    }
}
