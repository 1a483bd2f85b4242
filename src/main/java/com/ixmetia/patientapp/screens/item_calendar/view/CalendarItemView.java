/*
 * Screen contract for the calendar item: besides the BaseView calls, it lets the presenter set the
 * day adapter and the day and month labels.
 */
package com.ixmetia.patientapp.screens.item_calendar.view;

import com.ixmetia.patientapp.screens.base.view.BaseView;
import com.ixmetia.patientapp.screens.item_calendar.presenter.CalendarItemAdapter;

import java.util.Calendar;

public interface CalendarItemView extends BaseView {
    void setAdapter(CalendarItemAdapter calendarAdapter);

    void setDayName(Calendar calendar, int dayIndex);
    void setMonthName(Calendar firstDayOfMonth);
}
