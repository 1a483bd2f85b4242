/*
 * Lists the RecordRealm rows of a live Realm collection, inflating each row from the record item
 * layout and binding it through a RecordViewHolder that also gets the parameter settings list. The
 * layout resource id serves as the view type, so one value picks both the layout to inflate and
 * the holder to build.
 */
package com.ixmetia.patientapp.screens.records_screen.presenter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.model.db.RecordRealm;
import com.ixmetia.patientapp.screens.records_screen.view.RecordViewHolder;
import com.ixmetia.patientapp.screens.records_screen.view.RecordsDatePeriodSelectorViewHolder;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.List;

public class RecordsAdapter extends RealmRecyclerViewAdapter<RecordRealm, RecyclerView.ViewHolder> {

    /**
     * Used both as the view type number and as the layout resource inflated for that type.
     */
    @LayoutRes
    private static final int RECORD_VIEW = R.layout.item_list_record;

    private final List<RecordParamRealm> recordsSettings;

    public RecordsAdapter(@NonNull Context context, @Nullable OrderedRealmCollection<RecordRealm> data,
                          List<RecordParamRealm> recordsSettings) {
        // The true flag turns on the base adapter's auto-update, so changes to the Realm
        // collection refresh the list without manual notify calls.
        super(context, data, true);
        this.recordsSettings = recordsSettings;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the record layout, which is what makes the RecordViewHolder cast
        // in onBindViewHolder hold.
        return RECORD_VIEW;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = buildView(parent, viewType);

        return viewType == RECORD_VIEW ? new RecordViewHolder(v, recordsSettings)
                : new RecordsDatePeriodSelectorViewHolder(v);
    }


    private View buildView(ViewGroup parent, @LayoutRes int viewType) {
        // Passing false leaves attaching the row to the RecyclerView.
        return inflater.inflate(viewType, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecord((RecordViewHolder) holder, getItem(position));
    }

    private void bindHeader(RecordsDatePeriodSelectorViewHolder holder) {
    }

    private void bindRecord(RecordViewHolder holder, RecordRealm item) {
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
