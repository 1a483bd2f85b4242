/*
 * Fills the grid of one record's parameter values. Each cell pairs a RecordParamEntry with the
 * RecordParamRealm setting whose id equals the entry's key, shows the setting's name, and draws a
 * bar scaled by value over 10 in the setting's colour. Entries without a matching setting get an
 * invisible cell.
 */
package com.ixmetia.patientapp.screens.records_screen.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.RecordParamEntry;
import com.ixmetia.patientapp.model.db.RecordParamRealm;

import java.util.List;

public class RecordParamsGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<RecordParamEntry> values;
    private final List<RecordParamRealm> settings;

    public RecordParamsGridAdapter(Context context,
                                   List<RecordParamEntry> values,
                                   List<RecordParamRealm> settings) {
        this.context = context;
        this.values = values;
        this.settings = settings;
    }

    @Override
    public int getCount() {
        // A null values list yields an empty grid rather than a crash.
        return null == values ? 0 : values.size();
    }

    @Override
    public RecordParamEntry getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view = buildView(parent);
        final RecordParamViewHolder holder = new RecordParamViewHolder(view);
        // The entry's key is the id looked up among the settings.
        holder.bind(getItem(position), getParamById(getItem(position).getKey()));

        return view;
    }

    private View buildView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_list_record_param, parent, false);
    }

    /**
     * Linear scan returning the first setting with an equal id, or null when none matches, which
     * bind treats as a hidden cell.
     */
    private RecordParamRealm getParamById(String id) {
        RecordParamRealm currentElement = null;
        for (RecordParamRealm element : settings) {
            if (element.getId().equals(id)) {
                currentElement = element;
                break;
            }
        }

        return currentElement;
    }


    public static class RecordParamViewHolder {
        private final Context context;
        /**
         * Value that fills the whole bar width.
         */
        private final static float MAX_VALUE = 10;

        public RecordParamViewHolder(View itemView) {
            this.itemView = itemView;
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        private final View itemView;

        @BindView(R.id.progressView)
        View progressView;

        @BindView(R.id.tvParamName)
        TextView tvParamName;

        public void bind(RecordParamEntry value, RecordParamRealm param) {
            // A value whose parameter has no setting has no name or colour to show.
            if (param == null) {
                // INVISIBLE, unlike GONE, keeps the cell's slot in the grid so the other cells do
                // not shift.
                itemView.setVisibility(View.INVISIBLE);
                return;
            }
            tvParamName.setText(param.getName());
            setupProgress(value, param);
        }

        private void setupProgress(RecordParamEntry value, RecordParamRealm param) {
            // The pivot at the left edge makes the scale shrink the bar toward the left; a value
            // of 4 gives scaleX 0.4, a bar 40% of its width from the left, and values above 10
            // draw wider than the unscaled view.
            progressView.setPivotX(0);
            progressView.setScaleX(value.getValue() / MAX_VALUE);
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse.
            progressView.setBackgroundColor(Color.parseColor(param.getColor()));
        }
    }
}
