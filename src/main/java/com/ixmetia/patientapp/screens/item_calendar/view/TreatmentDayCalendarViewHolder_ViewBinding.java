/*
 * Points a TreatmentDayCalendarViewHolder's dayOfMonth field at the TextView with id dayOfMonth,
 * and unbind clears it.
 */
package com.ixmetia.patientapp.screens.item_calendar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class TreatmentDayCalendarViewHolder_ViewBinding<T extends TreatmentDayCalendarViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TreatmentDayCalendarViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row layout has no dayOfMonth TextView.
    target.dayOfMonth = Utils.findRequiredViewAsType(source, R.id.dayOfMonth, "field 'dayOfMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dayOfMonth = null;

    this.target = null;
  }
}
