/*
 * Links a RecordParamViewHolder's progressView and tvParamName fields to the views with matching
 * ids in a row, and unbind clears them again.
 */
package com.ixmetia.patientapp.screens.records_screen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class RecordParamsGridAdapter$RecordParamViewHolder_ViewBinding<T extends RecordParamsGridAdapter.RecordParamViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecordParamsGridAdapter$RecordParamViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookups throw if the row lacks the id, naming the field in the message.
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.tvParamName = Utils.findRequiredViewAsType(source, R.id.tvParamName, "field 'tvParamName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressView = null;
    target.tvParamName = null;

    this.target = null;
  }
}
