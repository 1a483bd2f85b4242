/*
 * Connects FullTreatmentActivity's layout to its fields and click handlers. The constructor looks
 * up the pager and both arrow buttons and attaches debounced listeners that call the activity's
 * arrow methods; unbind detaches them again. The arrow views are kept in fields only so that
 * unbind can remove their listeners.
 */
package com.ixmetia.patientapp.screens.full_treatment_activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class FullTreatmentActivity_ViewBinding<T extends FullTreatmentActivity> implements Unbinder {
  protected T target;

  private View view2131624152;

  private View view2131624154;

  @UiThread
  public FullTreatmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These are required lookups, so a layout missing one of these ids fails here with an
    // exception naming the field or method.
    target.calendarViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'calendarViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.calendarArrowLeft, "method 'onLeftArrowClick'");
    view2131624152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.calendarArrowRight, "method 'onRightArrowClick'");
    view2131624154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightArrowClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.calendarViewPager = null;

    view2131624152.setOnClickListener(null);
    view2131624152 = null;
    view2131624154.setOnClickListener(null);
    view2131624154 = null;

    this.target = null;
  }
}
