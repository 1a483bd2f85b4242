/*
 * Fills a RecordViewHolder's date, notes and time labels and its grid view from the item view
 * passed as source, and clears them again in unbind. Each lookup throws when an id is absent or
 * the view is of another type.
 */
package com.ixmetia.patientapp.screens.records_screen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class RecordViewHolder_ViewBinding<T extends RecordViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecordViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Ids are searched only below source, so source must be the holder's own item view.
    target.dateLabel = Utils.findRequiredViewAsType(source, R.id.dateLabel, "field 'dateLabel'", TextView.class);
    target.notesLabel = Utils.findRequiredViewAsType(source, R.id.notesLabel, "field 'notesLabel'", TextView.class);
    target.timeLabel = Utils.findRequiredViewAsType(source, R.id.timeLabel, "field 'timeLabel'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateLabel = null;
    target.notesLabel = null;
    target.timeLabel = null;
    target.gridView = null;

    this.target = null;
  }
}
