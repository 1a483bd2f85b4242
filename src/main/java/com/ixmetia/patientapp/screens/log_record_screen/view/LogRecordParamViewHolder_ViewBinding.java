/*
 * Connects a LogRecordParamViewHolder's name label, its high-level and low-level titles and its
 * ColorSeekBar to the views with matching ids in the row view. unbind sets all four fields back to
 * null, so the holder no longer references the views.
 */
package com.ixmetia.patientapp.screens.log_record_screen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.views.ColorSeekBar;

public class LogRecordParamViewHolder_ViewBinding<T extends LogRecordParamViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LogRecordParamViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the row layout must
    // contain all four.
    target.tvParamName = Utils.findRequiredViewAsType(source, R.id.tvParamName, "field 'tvParamName'", TextView.class);
    target.tvTitleHighLevel = Utils.findRequiredViewAsType(source, R.id.tvTitleHighLevel, "field 'tvTitleHighLevel'", TextView.class);
    target.tvTitleLowLevel = Utils.findRequiredViewAsType(source, R.id.tvTitleLowLevel, "field 'tvTitleLowLevel'", TextView.class);
    // The seek bar must be a ColorSeekBar, not a plain view, for the typed lookup to pass.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", ColorSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled last, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvParamName = null;
    target.tvTitleHighLevel = null;
    target.tvTitleLowLevel = null;
    target.seekBar = null;

    this.target = null;
  }
}
