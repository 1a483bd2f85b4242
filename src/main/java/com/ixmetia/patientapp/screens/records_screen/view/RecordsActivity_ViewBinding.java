/*
 * Connects a RecordsActivity's view fields to views found in a layout, and later releases them.
 * The constructor looks up each id inside source and stores the result in the matching field of
 * target. unbind clears those same fields and then its own target reference, so each binding can
 * be unbound only once.
 */
package com.ixmetia.patientapp.screens.records_screen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class RecordsActivity_ViewBinding<T extends RecordsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RecordsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found in source; the typed lookups also throw if the
        // view has another class. The quoted field name goes into the error message.
        target.emptyState = Utils.findRequiredView(source, R.id.emptyState, "field 'emptyState'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.periodStart = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'periodStart'", TextView.class);
        target.periodEnd = Utils.findRequiredViewAsType(source, R.id.dateEnd, "field 'periodEnd'", TextView.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.floatingActionButton, "field 'fab'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.emptyState = null;
        target.recyclerView = null;
        target.periodStart = null;
        target.periodEnd = null;
        target.fab = null;

        // Clearing target is what makes a second unbind call fail the null check above.
        this.target = null;
    }
}
