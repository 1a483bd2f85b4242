/*
 * Connects a ProfileFragment to its layout. The constructor looks up each view by id under source
 * and stores it in the fragment's fields. It also sets click listeners that call the fragment's
 * handlers for the Google Fit, logout and delete buttons. unbind reverses this by clearing the
 * fields and removing the listeners, and it may run only once per binding. The three clicked views
 * are also kept here, since the logout and delete buttons have no field in the fragment and unbind
 * could not reach them otherwise.
 */
package com.ixmetia.patientapp.screens.profile_screen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  protected T target;

  /**
   * Views that got a click listener, kept so that unbind can remove each listener.
   */
  private View connectGoogleFitView;
  private View logoutBtnView;
  private View deleteBtnView;

  @UiThread
  public ProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view has another type; the quoted
    // text names the member in that error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.dateOfBorn = Utils.findRequiredViewAsType(source, R.id.dateOfBorn, "field 'dateOfBorn'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.patientIdLabel = Utils.findRequiredViewAsType(source, R.id.patientIdLabel, "field 'patientIdLabel'", TextView.class);
    target.remindTime = Utils.findRequiredViewAsType(source, R.id.remindTime, "field 'remindTime'", TextView.class);
    target.reminderSwitch = Utils.findRequiredViewAsType(source, R.id.switchReminder, "field 'reminderSwitch'", Switch.class);
    // The view is found once and then cast, so the same instance serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnConnectGoogleFit, "field 'connectGoogleFitBtn' and method 'onConnectGoogleFitClick'");
    target.connectGoogleFitBtn = Utils.castView(view, R.id.btnConnectGoogleFit, "field 'connectGoogleFitBtn'", AppCompatButton.class);
    connectGoogleFitView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one it just passed on,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectGoogleFitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutBtn, "method 'onLogoutBtnClick'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBtn, "method 'onDeleteBtnClick'");
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.name = null;
    target.email = null;
    target.phone = null;
    target.dateOfBorn = null;
    target.gender = null;
    target.patientIdLabel = null;
    target.remindTime = null;
    target.reminderSwitch = null;
    target.connectGoogleFitBtn = null;

    // Removing the listeners drops their hold on the fragment, which each anonymous listener
    // reaches through target.
    connectGoogleFitView.setOnClickListener(null);
    connectGoogleFitView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;

    this.target = null;
  }
}
