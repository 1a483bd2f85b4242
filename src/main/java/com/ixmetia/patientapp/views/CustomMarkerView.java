/*
 * Chart marker that shows a highlighted entry's date and value in a bubble, with a colored dot on
 * the point. The chart calls refreshContent to fill and size the view, then
 * getOffsetForDrawingAtPoint to place it. That second call also picks which dot shows, and flips
 * the marker below the point when it would leave the top of the chart.
 */
package com.ixmetia.patientapp.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.managers.StatisticManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomMarkerView extends MarkerView {

    private final String title;
    private final int color;
    private final boolean isPedometer;

    private TextView tvContent;
    private TextView dateLabel;
    private View pointTop;
    private View pointBottom;

    private SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");

    public CustomMarkerView(Context context, int color, String name, boolean isPedometer) {
        super(context,R.layout.layout_chart_marker);
        this.isPedometer = isPedometer;
        title = name;
        this.color = color;

        tvContent = findViewById(R.id.tvContent);
        tvContent.setTextColor(color);
        dateLabel = findViewById(R.id.dateLabel);

        pointBottom = findViewById(R.id.pointBottom);
        // One circle drawable, tinted with the series color, is shared as the background of both
        // the top and the bottom dot.
        Drawable circle = ContextCompat.getDrawable(context, StatisticManager.getCircleResId(color));
        circle.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        pointBottom.setBackground(circle);

        pointTop = findViewById(R.id.pointTop);
        pointTop.setBackground(circle);
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The entry's x holds seconds, so it is scaled to milliseconds for Date; any fraction is
        // dropped by the long cast.
        dateLabel.setText(DATE_FORMAT.format(new Date(((long) e.getX()) * 1000)));
        tvContent.setText(formatValue(e.getY()));
        // Measuring with unspecified specs and laying out at the measured size sets getWidth and
        // getHeight, which the offsets depend on.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public String formatValue(float value) {
        return String.format("%.1f", value);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(getXOffset(), getYOffset());
    }

    public int getXOffset() {
        return -(getWidth() / 2);
    }

    public int getYOffset() {
        // Lifts the marker by its full height, then lowers it by half the dot size so the bottom
        // dot's centre sits on the point; height 100 and dot size 20 give -90.
        return -getHeight() + getContext().getResources().getDimensionPixelOffset(R.dimen.chart_marker_point_size) / 2;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        final MPPointF offset = getOffset();
        final MPPointF drawOffset = new MPPointF();

        drawOffset.x = offset.x;
        drawOffset.y = offset.y;

        // A negative sum means the marker would start above the chart's top. It then hangs below
        // the point instead, with the top dot centred on it.
        if (drawOffset.y + posY < 0f) {
            drawOffset.y = -getContext().getResources().getDimensionPixelOffset(R.dimen.chart_marker_point_size) / 2;
            pointBottom.setVisibility(View.INVISIBLE);
            pointTop.setVisibility(View.VISIBLE);
        } else {
            pointBottom.setVisibility(View.VISIBLE);
            pointTop.setVisibility(View.INVISIBLE);
        }

        // Pedometer markers show no dot in either position.
        if (isPedometer) {
            pointTop.setVisibility(View.INVISIBLE);
            pointBottom.setVisibility(View.INVISIBLE);
        }

        return drawOffset;
    }

}
