/*
 * Wires the two labels of PedometerDataViewHolder to views found by id in the row, and clears them
 * again on unbind.
 */
package com.ixmetia.patientapp.screens.stats_screen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class PedometerDataViewHolder_ViewBinding<T extends PedometerDataViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PedometerDataViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and names
    // the field in the message.
    target.dateLabel = Utils.findRequiredViewAsType(source, R.id.dateLabel, "field 'dateLabel'", TextView.class);
    target.stepsCountLabel = Utils.findRequiredViewAsType(source, R.id.stepsCount, "field 'stepsCountLabel'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateLabel = null;
    target.stepsCountLabel = null;

    this.target = null;
  }
}
