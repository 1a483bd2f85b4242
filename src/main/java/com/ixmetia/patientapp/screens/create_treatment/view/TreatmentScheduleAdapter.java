/*
 * Feeds a view pager one calendar page per month of a treatment schedule. From the treatment days
 * it derives one representative day per distinct month, keeping the first day seen in input order.
 * Each page's fragment gets that month's start and the full day list. Returning POSITION_NONE
 * makes every notifyDataSetChanged rebuild all pages, which is how both setters take effect.
 */
package com.ixmetia.patientapp.screens.create_treatment.view;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemFragment;
import com.ixmetia.patientapp.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TreatmentScheduleAdapter extends FragmentStatePagerAdapter {

    CalendarItemFragment[] fragments = new CalendarItemFragment[3];
    private List<Calendar> treatmentDays;
    private List<Calendar> dayOfMonths;

    public TreatmentScheduleAdapter(FragmentManager fm, List<Calendar> treatmentDays) {
        super(fm);
        this.treatmentDays = treatmentDays;
        this.dayOfMonths = buildMonthDays(treatmentDays);
    }

    /**
     * Requires a non-null list. The first day per month value is cloned and kept, and later days
     * of that month are skipped. For example, days March 30, March 31 and April 1 give two pages,
     * for March 30 and April 1.
     */
    private List<Calendar> buildMonthDays(List<Calendar> treatmentDays) {
        Set<Integer> months = new HashSet<>();

        List<Calendar> dayOfMonths = new ArrayList<>();

        for (Calendar treatmentDay : treatmentDays) {
            if (!months.contains(treatmentDay.get(Calendar.MONTH))) {
                months.add(treatmentDay.get(Calendar.MONTH));
                dayOfMonths.add((Calendar) treatmentDay.clone());
            }
        }

        return dayOfMonths;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment each time from the page's month start, passing the current
        // treatmentDays.
        return CalendarItemFragment.createInstance(DateTimeHelper.getMonthStart(dayOfMonths.get(position)),
                treatmentDays);
    }

    public CalendarItemFragment getFragmentAt(int position) {
        return fragments[position];
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return dayOfMonths.size();
    }

    /**
     * Replaces only the days; dayOfMonths is not rebuilt, so the page count and page months stay
     * as before while the rebuilt fragments get the new days.
     */
    public void setData(List<Calendar> treatmentDays) {
        this.treatmentDays = treatmentDays;
        notifyDataSetChanged();
    }

    /**
     * Recomputes the month pages before notifying, so the page count follows the new days.
     */
    public void setTreatmentDays(List<Calendar> treatmentDays) {
        this.treatmentDays = treatmentDays;
        this.dayOfMonths = buildMonthDays(treatmentDays);
        notifyDataSetChanged();
    }
}
