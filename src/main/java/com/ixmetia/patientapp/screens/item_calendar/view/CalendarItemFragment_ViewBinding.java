/*
 * Links the fragment's view fields to views in the inflated layout and clears them again. The
 * constructor finds labelMonth, recyclerView and the seven weekday labels by id, each required and
 * of the matching type, and stores them on the target. unbind sets those fields and its own target
 * reference to null.
 */
package com.ixmetia.patientapp.screens.item_calendar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class CalendarItemFragment_ViewBinding<T extends CalendarItemFragment> implements Unbinder {
	protected T target;

	@UiThread
	public CalendarItemFragment_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws, naming the field, when the id is missing from the layout
		// or the view has another type.
		target.labelMonth = Utils.findRequiredViewAsType(source, R.id.labelMonth, "field 'labelMonth'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		// The order day1 to day7 fixes the array order that setDayName indexes with 0 to 6.
		target.days = Utils.arrayOf(
				Utils.findRequiredViewAsType(source, R.id.day1, "field 'days'", TextView.class),
				Utils.findRequiredViewAsType(source, R.id.day2, "field 'days'", TextView.class),
				Utils.findRequiredViewAsType(source, R.id.day3, "field 'days'", TextView.class),
				Utils.findRequiredViewAsType(source, R.id.day4, "field 'days'", TextView.class),
				Utils.findRequiredViewAsType(source, R.id.day5, "field 'days'", TextView.class),
				Utils.findRequiredViewAsType(source, R.id.day6, "field 'days'", TextView.class),
				Utils.findRequiredViewAsType(source, R.id.day7, "field 'days'", TextView.class)
		);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second call finds target already null and throws, so each binding can be cleared only
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.labelMonth = null;
		target.recyclerView = null;
		target.days = null;

		this.target = null;
	}
}
