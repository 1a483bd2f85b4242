/*
 * Binds LoginActivity to views found under a root view and detaches them again on unbind. The
 * constructor looks up each required view by id, writes it into the activity's fields, and wires
 * three buttons to the activity's click handlers through debouncing listeners. unbind nulls those
 * fields, removes the listeners, and may be called only once.
 */
package com.ixmetia.patientapp.screens.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to spot a second call.
   */
  protected T target;

  /**
   * These button references are kept only so unbind can remove their listeners.
   */
  private View btnGetPinView;
  private View btnFacebookView;
  private View btnGooglePlusView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field in that
    // error; the AsType variants also check the view's class.
    target.logo = Utils.findRequiredView(source, R.id.logo, "field 'logo'");
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.emailInputLayout, "field 'emailInputLayout'", TextInputLayout.class);
    target.emailField = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'emailField'", EditText.class);
    target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneInputLayout, "field 'phoneInputLayout'", TextInputLayout.class);
    target.phoneField = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'phoneField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetPin, "method 'onGetPinClick'");
    btnGetPinView = view;
    // The debouncing listener drops rapid repeat taps, so one tap triggers one PIN request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetPinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFacebook, "method 'onFacebookClick'");
    btnFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGooglePlus, "method 'onGooglePlusClick'");
    btnGooglePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGooglePlusClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of hitting the already-nulled button fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.emailInputLayout = null;
    target.emailField = null;
    target.phoneInputLayout = null;
    target.phoneField = null;

    // The anonymous listeners capture target, so removing them stops the buttons from keeping the
    // activity reachable.
    btnGetPinView.setOnClickListener(null);
    btnGetPinView = null;
    btnFacebookView.setOnClickListener(null);
    btnFacebookView = null;
    btnGooglePlusView.setOnClickListener(null);
    btnGooglePlusView = null;

    this.target = null;
  }
}
