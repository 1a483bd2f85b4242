/*
 * Wires SettingsActivity to its layout. The constructor looks up each required view by id, stores
 * it in the activity's field, and attaches click listeners that call the activity's handlers.
 * unbind undoes this once, clearing the fields and listeners and dropping the target, so a second
 * call fails.
 */
package com.ixmetia.patientapp.screens.settings_screen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Views kept only so unbind can remove their listeners; the upload button has no activity field,
   * so its entry here is its only reference.
   */
  private View connectGoogleFitView;
  private View removeAvatarView;
  private View uploadPhotoView;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is absent; the description
    // string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.btnConnectGoogleFit, "field 'connectGoogleFitBtn' and method 'onConnectGoogleFitClick'");
    target.connectGoogleFitBtn = Utils.castView(view, R.id.btnConnectGoogleFit, "field 'connectGoogleFitBtn'", AppCompatButton.class);
    connectGoogleFitView = view;
    // The debouncing listener drops further clicks that arrive before the current one's reset runs
    // on the main thread, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectGoogleFitClick();
      }
    });
    // Also checks the view's type and fails if it is not an ImageView.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'lastName'", EditText.class);
    target.genderRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroupGender, "field 'genderRadioGroup'", RadioGroup.class);
    target.dateOfBorn = Utils.findRequiredViewAsType(source, R.id.etDateOfBorn, "field 'dateOfBorn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.removeAvatarBtn, "field 'removeAvatarBtn' and method 'onRemoveAvatarClick'");
    // Bound as a plain View because the activity only toggles its visibility.
    target.removeAvatarBtn = view;
    removeAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveAvatarClick();
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'email'", EditText.class);
    target.firstNameInputLayout = Utils.findRequiredViewAsType(source, R.id.firstNameInputLayout, "field 'firstNameInputLayout'", TextInputLayout.class);
    target.lastNameInputLayout = Utils.findRequiredViewAsType(source, R.id.lastNameInputLayout, "field 'lastNameInputLayout'", TextInputLayout.class);
    target.birthdayInputLayout = Utils.findRequiredViewAsType(source, R.id.birthdayInputLayout, "field 'birthdayInputLayout'", TextInputLayout.class);
    // Only a click handler is bound here; the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.btnUploadPhoto, "method 'onUploadPhotoClick'");
    uploadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadPhotoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.connectGoogleFitBtn = null;
    target.avatar = null;
    target.firstName = null;
    target.lastName = null;
    target.genderRadioGroup = null;
    target.dateOfBorn = null;
    target.removeAvatarBtn = null;
    target.phone = null;
    target.email = null;
    target.firstNameInputLayout = null;
    target.lastNameInputLayout = null;
    target.birthdayInputLayout = null;

    // Removing the listeners drops their hold on the activity through target.
    connectGoogleFitView.setOnClickListener(null);
    connectGoogleFitView = null;
    removeAvatarView.setOnClickListener(null);
    removeAvatarView = null;
    uploadPhotoView.setOnClickListener(null);
    uploadPhotoView = null;

    this.target = null;
  }
}
