/*
 * Sets a ComparingCardViewHolder's icon, value and description views from its item view, and nulls
 * them in unbind, which throws if called again after the bindings are cleared.
 */
package com.ixmetia.patientapp.screens.stats_screen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class ComparingCardViewHolder_ViewBinding<T extends ComparingCardViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ComparingCardViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is missing or the view is not of the
    // stated type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvValue = null;
    target.tvDescription = null;

    this.target = null;
  }
}
