/*
 * Shows record parameters as tiles in the record_param_item layout, each painted in its
 * parameter's own color with rounded corners, and reports a tapped parameter to an
 * OnParamSelectedListener. The ArrayAdapter base class fills the item text from the item's
 * toString, and getView only adds the background and the click handling. The listener must
 * therefore be set before any tile is tapped.
 */
package com.ixmetia.patientapp.screens.stats_screen.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.screens.stats_screen.presenter.OnParamSelectedListener;

import java.util.List;

public class ParamsAdapter extends ArrayAdapter<RecordParamRealm> {

    private static final int ITEM_LAYOUT = R.layout.record_param_item;
    private OnParamSelectedListener onParamSelectedListener;

    public ParamsAdapter(@NonNull Context context) {
        super(context, ITEM_LAYOUT);
    }

    /**
     * textViewResourceId names the TextView inside the item layout that the base class fills;
     * constructors without it expect the whole layout to be a TextView.
     */
    public ParamsAdapter(@NonNull Context context, @IdRes int textViewResourceId) {
        super(context, ITEM_LAYOUT, textViewResourceId);
    }

    public ParamsAdapter(@NonNull Context context, @NonNull RecordParamRealm[] objects) {
        super(context, ITEM_LAYOUT, objects);
    }

    public ParamsAdapter(@NonNull Context context, @IdRes int textViewResourceId, @NonNull RecordParamRealm[] objects) {
        super(context, ITEM_LAYOUT, textViewResourceId, objects);
    }

    public ParamsAdapter(@NonNull Context context, @NonNull List<RecordParamRealm> objects) {
        super(context, ITEM_LAYOUT, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setBackground(getParamBackground(Color.parseColor(getItem(position).getColor())));
        // A fresh listener is set on each bind, so a recycled view reports the item at its current
        // position.
        view.setOnClickListener(v -> onParamSelectedListener.onParamSelected(getItem(position)));
        return view;
    }

    private Drawable getParamBackground(int color) {
        // Each item gets a new drawable, so every tile keeps its own color instead of sharing one
        // shape.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadius(getContext().getResources().
                getDimensionPixelOffset(R.dimen.param_item_corner_radius));
        return shape;
    }

    public void setOnParamSelectedListener(OnParamSelectedListener onParamSelectedListener) {
        this.onParamSelectedListener = onParamSelectedListener;
    }
}
