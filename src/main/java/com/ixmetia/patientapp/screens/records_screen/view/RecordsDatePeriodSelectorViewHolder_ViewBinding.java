/*
 * Fills a RecordsDatePeriodSelectorViewHolder's two date fields from its row view and clears them
 * on unbind. It uses the same startDate and dateEnd ids as the activity binding, but searches only
 * inside the given source view.
 */
package com.ixmetia.patientapp.screens.records_screen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class RecordsDatePeriodSelectorViewHolder_ViewBinding<T extends RecordsDatePeriodSelectorViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public RecordsDatePeriodSelectorViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.dateStart = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'dateStart'", TextView.class);
        target.dateEnd = Utils.findRequiredViewAsType(source, R.id.dateEnd, "field 'dateEnd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only a second unbind call reaches this, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dateStart = null;
        target.dateEnd = null;

        this.target = null;
    }
}
