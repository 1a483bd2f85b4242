/*
 * Declares what the calendar date screen can be told to do: show a list of calendar pages and
 * install a pager adapter, plus the shared BaseView actions.
 */
package com.ixmetia.patientapp.screens.create_treatment.view;

import android.support.v4.view.PagerAdapter;

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.ixmetia.patientapp.screens.base.view.BaseView;

import java.util.Calendar;
import java.util.List;

/**
 * View for choosing calendar dates
 */

public interface CalendarView extends BaseView {
    void setCalendarPages(List<Calendar> pages);

    /**
     * This annotation gives setupAdapter SingleStateStrategy, so each new adapter replaces all
     * previously kept commands. setCalendarPages has no annotation and is wrapped with
     * AddToEndStrategy instead.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void setupAdapter(PagerAdapter adapter);
}
