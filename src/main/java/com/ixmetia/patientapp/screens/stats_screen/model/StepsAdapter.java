/*
 * Shows pedometer data sets from a Realm collection in a RecyclerView, inflating a debug row
 * layout for each item and handing the item to PedometerDataViewHolder to bind.
 */
package com.ixmetia.patientapp.screens.stats_screen.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.PedometerDataSet;
import com.ixmetia.patientapp.screens.stats_screen.view.PedometerDataViewHolder;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

public class StepsAdapter extends RealmRecyclerViewAdapter<PedometerDataSet, PedometerDataViewHolder> {

	public StepsAdapter(@NonNull Context context, @Nullable OrderedRealmCollection<PedometerDataSet> data) {
		// Passing true turns on Realm auto-update, so the adapter refreshes its rows when the live
		// collection changes.
		super(context, data, true);
	}

	@Override
	public PedometerDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = buildView(parent, viewType);
		return new PedometerDataViewHolder(v);
	}

	private View buildView(ViewGroup parent, int viewType) {
		// inflater is inherited from the base adapter; passing false leaves attaching the row to
		// the RecyclerView.
		return inflater.inflate(R.layout.item_list_pedometer_debug_data, parent, false);
	}

	@Override
	public void onBindViewHolder(PedometerDataViewHolder holder, int position) {
		holder.bind(getItem(position));
	}
}
