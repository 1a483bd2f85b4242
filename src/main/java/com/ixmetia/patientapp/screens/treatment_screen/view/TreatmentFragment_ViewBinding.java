/*
 * Finds the treatment screen's child views inside a source view, stores them on the fragment, and
 * wires six buttons to the fragment's click methods. unbind undoes all of this. The constructor
 * must run on the UI thread, after the layout holding every listed id has been inflated. unbind
 * may then be called once. The six view fields keep the clickable views so that unbind can still
 * remove their listeners after it has cleared the fragment's own fields.
 */
package com.ixmetia.patientapp.screens.treatment_screen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.views.DailySessionIcon;

public class TreatmentFragment_ViewBinding<T extends TreatmentFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Holds the same view as target.sessionBtn. unbind nulls the fragment field before it removes
   * listeners, so it needs this separate reference to reach the view.
   */
  private View view2131624200;

  /**
   * The fragment has no field for this button or for the other four below, so these fields are the
   * only references unbind can use to remove their listeners.
   */
  private View view2131624308;

  private View view2131624305;

  private View view2131624237;

  private View view2131624311;

  private View view2131624310;

  @UiThread
  public TreatmentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from source, and the quoted text names the field or
    // method in that error. The AsType variants also fail when the view is not of the requested
    // class.
    target.treatmentContainer = Utils.findRequiredView(source, R.id.treatmentContainer, "field 'treatmentContainer'");
    target.emptyTreatmentView = Utils.findRequiredView(source, R.id.emptyTreatmentView, "field 'emptyTreatmentView'");
    target.notStartedLabel = Utils.findRequiredView(source, R.id.notStartedLabel, "field 'notStartedLabel'");
    target.weekNumLabel = Utils.findRequiredViewAsType(source, R.id.weekLabel, "field 'weekNumLabel'", TextView.class);
    target.dayNumLabel = Utils.findRequiredViewAsType(source, R.id.dayLabel, "field 'dayNumLabel'", TextView.class);
    target.yearLabel = Utils.findRequiredViewAsType(source, R.id.yearLabel, "field 'yearLabel'", TextView.class);
    target.dateLabel = Utils.findRequiredViewAsType(source, R.id.dateLabel, "field 'dateLabel'", TextView.class);
    // This view is both stored in sessionBtn and given a click handler, so its error text names
    // both.
    view = Utils.findRequiredView(source, R.id.haveTakenSessionBtn, "field 'sessionBtn' and method 'onHaveTakenSessionClick'");
    target.sessionBtn = view;
    view2131624200 = view;
    // A debouncing listener drops repeat taps that arrive before the first tap has been handled.
    // The anonymous class captures target, so the view keeps the fragment reachable until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHaveTakenSessionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBluetooth, "method 'onBluetoothClick'");
    view2131624308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBluetoothClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fullTreatmentBtn, "method 'onFullTreatmentBtnClick'");
    view2131624305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullTreatmentBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewInstructionsBtn, "method 'onViewInstructionsClick'");
    view2131624311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewInstructionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.createTreatmentBtn, "method 'onCreateTreatmentBtnClick'");
    view2131624237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateTreatmentBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.FAQBtn, "method 'onFAQBtnClick'");
    view2131624310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFAQBtnClick();
      }
    });
    // The labels are collected in id order, so daysOfWeek[0] is dayLabel1 and daysOfWeek[6] is
    // dayLabel7. Callers that index by weekday depend on this order.
    target.daysOfWeek = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.dayLabel1, "field 'daysOfWeek'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dayLabel2, "field 'daysOfWeek'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dayLabel3, "field 'daysOfWeek'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dayLabel4, "field 'daysOfWeek'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dayLabel5, "field 'daysOfWeek'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dayLabel6, "field 'daysOfWeek'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dayLabel7, "field 'daysOfWeek'", TextView.class));
    // Same ordering rule: dailySessionIcons[i] holds dailySessionIcon(i+1), and each entry must be
    // a DailySessionIcon or binding fails.
    target.dailySessionIcons = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.dailySessionIcon1, "field 'dailySessionIcons'", DailySessionIcon.class), 
        Utils.findRequiredViewAsType(source, R.id.dailySessionIcon2, "field 'dailySessionIcons'", DailySessionIcon.class), 
        Utils.findRequiredViewAsType(source, R.id.dailySessionIcon3, "field 'dailySessionIcons'", DailySessionIcon.class), 
        Utils.findRequiredViewAsType(source, R.id.dailySessionIcon4, "field 'dailySessionIcons'", DailySessionIcon.class), 
        Utils.findRequiredViewAsType(source, R.id.dailySessionIcon5, "field 'dailySessionIcons'", DailySessionIcon.class), 
        Utils.findRequiredViewAsType(source, R.id.dailySessionIcon6, "field 'dailySessionIcons'", DailySessionIcon.class), 
        Utils.findRequiredViewAsType(source, R.id.dailySessionIcon7, "field 'dailySessionIcons'", DailySessionIcon.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.treatmentContainer = null;
    target.emptyTreatmentView = null;
    target.notStartedLabel = null;
    target.weekNumLabel = null;
    target.dayNumLabel = null;
    target.yearLabel = null;
    target.dateLabel = null;
    target.sessionBtn = null;
    target.daysOfWeek = null;
    target.dailySessionIcons = null;

    // Removing each listener drops the anonymous class and the target reference it captured.
    view2131624200.setOnClickListener(null);
    view2131624200 = null;
    view2131624308.setOnClickListener(null);
    view2131624308 = null;
    view2131624305.setOnClickListener(null);
    view2131624305 = null;
    view2131624311.setOnClickListener(null);
    view2131624311 = null;
    view2131624237.setOnClickListener(null);
    view2131624237 = null;
    view2131624310.setOnClickListener(null);
    view2131624310 = null;

    // Done last, so that the null check above only passes for a binding that has not been cleared
    // yet.
    this.target = null;
  }
}
