/*
 * Connects ConnectionViewHolder's @BindView fields to the views in a row layout, then releases
 * them. The constructor finds each id under the given source view and writes the result straight
 * into the holder's fields, so those fields must stay non-private for the writes to compile.
 * unbind sets the same fields back to null and drops its own reference. Construction must come
 * first and unbind may run only once; a second call throws.
 */
package com.ixmetia.patientapp.screens.doctors_screen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class ConnectionViewHolder_ViewBinding<T extends ConnectionViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ConnectionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.invitationsTypeHeader = Utils.findRequiredViewAsType(source, R.id.invitationsTypeHeader, "field 'invitationsTypeHeader'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.nameLabel, "field 'nameLabel'", TextView.class);
    target.extraInfoLabel = Utils.findRequiredViewAsType(source, R.id.extraInfoLabel, "field 'extraInfoLabel'", TextView.class);
    target.descriptionLabel = Utils.findRequiredViewAsType(source, R.id.descriptionLabel, "field 'descriptionLabel'", TextView.class);
    target.hospitalAddressLabel = Utils.findRequiredViewAsType(source, R.id.hospitalAddress, "field 'hospitalAddressLabel'", TextView.class);
    target.phoneLabel = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneLabel'", TextView.class);
    target.btnCall = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall'");
    target.emailLabel = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailLabel'", TextView.class);
    target.hospitalInfoSection = Utils.findRequiredView(source, R.id.hospitalInfoSection, "field 'hospitalInfoSection'");
    target.phoneSection = Utils.findRequiredView(source, R.id.phoneSection, "field 'phoneSection'");
    target.emailSection = Utils.findRequiredView(source, R.id.emailSection, "field 'emailSection'");
    target.disconnectBtn = Utils.findRequiredViewAsType(source, R.id.disconnectBtn, "field 'disconnectBtn'", TextView.class);
    target.needHelpBtn = Utils.findRequiredViewAsType(source, R.id.needHelpBtn, "field 'needHelpBtn'", TextView.class);
    target.declineBtn = Utils.findRequiredViewAsType(source, R.id.declineBtn, "field 'declineBtn'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", TextView.class);
    target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.acceptBtn, "field 'acceptBtn'", TextView.class);
    target.createdAtLabel = Utils.findRequiredViewAsType(source, R.id.createdAtLabel, "field 'createdAtLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.invitationsTypeHeader = null;
    target.avatar = null;
    target.nameLabel = null;
    target.extraInfoLabel = null;
    target.descriptionLabel = null;
    target.hospitalAddressLabel = null;
    target.phoneLabel = null;
    target.btnCall = null;
    target.emailLabel = null;
    target.hospitalInfoSection = null;
    target.phoneSection = null;
    target.emailSection = null;
    target.disconnectBtn = null;
    target.needHelpBtn = null;
    target.declineBtn = null;
    target.cancelBtn = null;
    target.acceptBtn = null;
    target.createdAtLabel = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
