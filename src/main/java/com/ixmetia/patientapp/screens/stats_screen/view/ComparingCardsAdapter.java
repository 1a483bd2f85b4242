/*
 * Backs the comparison grid with one card per record parameter, each built by
 * ComparingCardViewHolder from two maps of averages keyed by parameter id, plus the selected
 * period. getView looks up the parameter at a position, subtracts its previous average from its
 * current one and hands the change and the current value to the holder.
 */
package com.ixmetia.patientapp.screens.stats_screen.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.screens.stats_screen.model.StatisticPeriod;

import java.util.List;
import java.util.Map;

public class ComparingCardsAdapter extends BaseAdapter {

    private final Context context;

    private final List<RecordParamRealm> params;

    private final Map<String, Float> prevAvgValues;
    private final Map<String, Float> avgValues;
    private final StatisticPeriod period;

    public ComparingCardsAdapter(Context context,
                                 List<RecordParamRealm> params,
                                 Map<String, Float> prevAvgValues,
                                 Map<String, Float> avgValues,
                                 StatisticPeriod period) {
        this.context = context;
        this.params = params;
        this.prevAvgValues = prevAvgValues;
        this.avgValues = avgValues;
        this.period = period;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid instead of an exception.
        return params == null ? 0 : params.size();
    }

    /**
     * Both maps need an entry for the id; a missing key unboxes null and throws
     * NullPointerException. A current average of 6.5 and a previous one of 5.0 give a diff of 1.5.
     */
    private float getDiff(String paramId) {
        return avgValues.get(paramId) - prevAvgValues.get(paramId);
    }

    private float getCurrentValue(String paramId) {
        return avgValues.get(paramId);
    }

    @Override
    public RecordParamRealm getItem(int position) {
        return params.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new layout and holder are made on every call; convertView is not reused.
        View layout = buildView(parent);
        ComparingCardViewHolder holder = new ComparingCardViewHolder(layout);

        RecordParamRealm param = getItem(position);
        holder.bind(param, getDiff(param.getId()), getCurrentValue(param.getId()), period);
        return layout;
    }

    private View buildView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_stat_compare_card,
                parent, false);
    }


}
