/*
 * Attaches an InvitationsActivity's recyclerView and emptyStateView fields to the views with ids
 * recyclerView and emptyState in the source view, and unbind sets them back to null.
 */
package com.ixmetia.patientapp.screens.invitations.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class InvitationsActivity_ViewBinding<T extends InvitationsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvitationsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyStateView = Utils.findRequiredView(source, R.id.emptyState, "field 'emptyStateView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled last, unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.emptyStateView = null;

    this.target = null;
  }
}
