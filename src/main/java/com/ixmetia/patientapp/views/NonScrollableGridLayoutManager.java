/*
 * Grid layout manager that always reports it cannot scroll vertically, so its RecyclerView does
 * not scroll the rows vertically.
 */
package com.ixmetia.patientapp.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class NonScrollableGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public NonScrollableGridLayoutManager(Context context, int SpanCount) {
        super(context,SpanCount);
    }

    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return false;
    }
}
