/*
 * Binds CreateTreatmentActivity's views and arrow clicks. The constructor looks each view up by ID
 * in the given root, stores it in the activity's field and attaches click handlers to the two
 * calendar arrows, keeping those arrow views so unbind can detach the handlers. unbind reverses
 * all of this and works once: it clears the target, and a second call throws.
 */
package com.ixmetia.patientapp.screens.create_treatment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class CreateTreatmentActivity_ViewBinding<T extends CreateTreatmentActivity> implements Unbinder {

  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listeners from these views.
   */
  private View leftArrowView;
  private View rightArrowView;

  @UiThread
  public CreateTreatmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.calendarViewPager =
        Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'calendarViewPager'",
            ViewPager.class);
    target.currentMonthLabel =
        Utils.findRequiredViewAsType(source, R.id.labelCurrentMonth, "field 'currentMonthLabel'",
            TextView.class);
    target.startDateLabel =
        Utils.findRequiredViewAsType(source, R.id.dateLabel, "field 'startDateLabel'",
            EditText.class);
    target.initialPeriodSpinner =
        Utils.findRequiredViewAsType(source, R.id.initialPeriodSpinner, "field 'initialPeriodSpinner'",
            Spinner.class);
    target.followUpQuantitySpinner =
        Utils.findRequiredViewAsType(source, R.id.followUpQuantitySpinner, "field 'followUpQuantitySpinner'",
            Spinner.class);
    target.followUpFrequencySpinner =
        Utils.findRequiredViewAsType(source, R.id.followUpFrequencySpinner, "field 'followUpFrequencySpinner'",
            Spinner.class);
    target.gapAfterInitialPeriodSpinner =
        Utils.findRequiredViewAsType(source, R.id.afterInitialPeriodSpinner, "field 'gapAfterInitialPeriodSpinner'",
            Spinner.class);

    View view;
    view = Utils.findRequiredView(source, R.id.calendarArrowLeft, "method 'onLeftArrowClick'");
    leftArrowView = view;
    // The debouncing listener drops clicks that arrive before it re-enables on a later main-thread
    // pass, so a very fast double tap on an arrow moves the pager by one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.calendarArrowRight, "method 'onRightArrowClick'");
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightArrowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.calendarViewPager = null;
    target.currentMonthLabel = null;
    target.startDateLabel = null;
    target.initialPeriodSpinner = null;
    target.followUpQuantitySpinner = null;
    target.followUpFrequencySpinner = null;
    target.gapAfterInitialPeriodSpinner = null;

    // The listeners are removed so the arrow views no longer hold a reference back to the
    // activity.
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;

    this.target = null;
  }
}
