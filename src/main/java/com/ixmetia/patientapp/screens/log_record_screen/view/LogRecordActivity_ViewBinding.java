/*
 * Attaches the activity's views after its layout is set. The constructor finds three required
 * views by id and assigns them to the activity's fields, and wires the date button to
 * onSelectDateClick. unbind clears every one of these references and may run only once.
 */
package com.ixmetia.patientapp.screens.log_record_screen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class LogRecordActivity_ViewBinding<T extends LogRecordActivity> implements Unbinder {
  protected T target;

  private View selectDateBtnView;

  @UiThread
  public LogRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.dateTimeLabel = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTimeLabel'", TextView.class);
    target.paramsContainer = Utils.findRequiredViewAsType(source, R.id.paramsContainer, "field 'paramsContainer'", ViewGroup.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.etNotes, "field 'notes'", EditText.class);
    // The description string names the method in the exception thrown when the view is missing.
    selectDateBtnView = Utils.findRequiredView(source, R.id.selectDateBtn, "method 'onSelectDateClick'");
    // The debouncing listener drops extra clicks that arrive before the first has been handled, so
    // a quick double tap opens only one date picker.
    selectDateBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateTimeLabel = null;
    target.paramsContainer = null;
    target.notes = null;

    // The listener is removed so the button no longer holds a reference that reaches the activity.
    selectDateBtnView.setOnClickListener(null);
    selectDateBtnView = null;

    this.target = null;
  }
}
