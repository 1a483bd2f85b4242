/*
 * Points a MainActivity's navigationLayout field at the BottomNavigationView with id
 * bottom_navigation, and unbind clears it.
 */
package com.ixmetia.patientapp.screens.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no bottom_navigation view of that type.
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'navigationLayout'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, as target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationLayout = null;

    this.target = null;
  }
}
