/*
 * Declares the calls a records presenter makes on its screen, on top of those in BaseView. The
 * StateStrategyType annotations decide how RecordsView$$State queues each call. Single-state calls
 * replace the whole queue, and skip calls are never queued. setAdapter has no annotation and is
 * appended with AddToEndStrategy there.
 */
package com.ixmetia.patientapp.screens.records_screen.view;

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.ixmetia.patientapp.screens.base.view.BaseView;
import com.ixmetia.patientapp.screens.records_screen.presenter.RecordsAdapter;

import java.util.Calendar;

public interface RecordsView extends BaseView {
    void setAdapter(RecordsAdapter adapter);

    @StateStrategyType(SingleStateStrategy.class)
    void setupPeriod(Calendar startDate, Calendar endDate);

    /**
     * year, month and dayOfMonth pass through the state class untouched, in whatever form the
     * caller uses.
     */
    @StateStrategyType(SkipStrategy.class)
    void showPeriodStartPicker(int year, int month, int dayOfMonth);

    @StateStrategyType(SkipStrategy.class)
    void showPeriodEndPicker(int year, int month, int dayOfMonth);

    @StateStrategyType(SingleStateStrategy.class)
    void checkEmptyState(RecordsAdapter adapter);
}
