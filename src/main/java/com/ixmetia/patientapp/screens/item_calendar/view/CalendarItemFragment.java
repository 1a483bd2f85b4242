/*
 * Shows one month of a treatment calendar: a month title, seven weekday labels and a seven-column
 * grid of days. The fragment holds the month start and the treatment dates, hands them to
 * CalendarItemPresenter when the presenter is made, and keeps them across recreation through the
 * saved state bundle. The presenter calls back through setAdapter, setDayName and setMonthName.
 * onNextMonth and onPrevMonth move the stored month start in place and tell the presenter.
 */
package com.ixmetia.patientapp.screens.item_calendar.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.screens.base.view.BaseFragmentView;
import com.ixmetia.patientapp.screens.item_calendar.presenter.CalendarItemAdapter;
import com.ixmetia.patientapp.screens.item_calendar.presenter.CalendarItemPresenter;
import com.ixmetia.patientapp.views.NonScrollableGridLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarItemFragment
		extends BaseFragmentView
		implements CalendarItemView {

	@BindView(R.id.labelMonth)
	TextView labelMonth;
	@InjectPresenter
	CalendarItemPresenter presenter;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindViews({
			R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7
	})
	TextView[] days;
	/**
	 * SimpleDateFormat without a locale uses the default locale, so month and weekday names follow
	 * the device language.
	 */
	private SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("MMMM yyyy");
	private SimpleDateFormat DAY_OF_WEEK_FORMAT = new SimpleDateFormat("EE");
	private Calendar firstMonthDay;
	private List<Calendar> treatmentDays;

	/**
	 * Arguments are kept in plain fields. They must be set before the presenter is created,
	 * because providePresenter reads them; a fragment that the system makes again gets them back
	 * from its saved state in onCreate.
	 */
	public static CalendarItemFragment createInstance(Calendar firstMonthDay, List<Calendar> treatmentDays) {
		CalendarItemFragment fragment = new CalendarItemFragment();
		fragment.setFirstMonthDay(firstMonthDay);
		fragment.setTreatmentDays(treatmentDays);
		return fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		// The fields are restored before super.onCreate runs, so they are already set while the
		// base class continues creation.
		if (savedInstanceState != null) {
			firstMonthDay = (Calendar) savedInstanceState.getSerializable("first_month_day");
			treatmentDays = (List<Calendar>) savedInstanceState.getSerializable("treatment_days");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("first_month_day", firstMonthDay);
		// The list is copied into an ArrayList because putSerializable needs a Serializable value
		// and the List interface is not one.
		outState.putSerializable("treatment_days", new ArrayList<>(treatmentDays));
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs after super.onStart, so the presenter refreshes the weekday labels each time the
		// fragment becomes visible.
		presenter.onStart();
	}

	private void setFirstMonthDay(Calendar firstMonthDay) {
		this.firstMonthDay = firstMonthDay;
	}

	@ProvidePresenter
	CalendarItemPresenter providePresenter() {
		return new CalendarItemPresenter(firstMonthDay, treatmentDays);
	}

	@Override
	protected void setupView() {
		// Seven columns, one per weekday, line up with the presenter's run of consecutive days and
		// with the seven labels.
		NonScrollableGridLayoutManager manager = new NonScrollableGridLayoutManager(getActivity(), 7);
		recyclerView.setLayoutManager(manager);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.item_calendar;
	}

	@Override
	public void setAdapter(CalendarItemAdapter calendarAdapter) {
		recyclerView.setAdapter(calendarAdapter);
	}

	@Override
	public void setDayName(Calendar calendar, int i) {
		// i is the column from 0 to 6; any other value throws from the array access.
		days[i].setText(DAY_OF_WEEK_FORMAT.format(calendar.getTime()));
	}

	@Override
	public void setMonthName(Calendar firstMonthDay) {
		labelMonth.setText(MONTH_FORMAT.format(firstMonthDay.getTime()));
	}

	public Calendar getFirstMonthDay() {
		return firstMonthDay;
	}

	public void onNextMonth() {
		// add changes firstMonthDay itself, the same object the presenter holds. From the 1st of
		// March, for example, it becomes the 1st of April. The null check covers calls made before
		// the presenter is injected.
		firstMonthDay.add(Calendar.MONTH, 1);
		if (presenter != null) presenter.onMonthUpdated(firstMonthDay);
	}

	public void onPrevMonth() {
		firstMonthDay.add(Calendar.MONTH, -1);
		if (presenter != null) presenter.onMonthUpdated(firstMonthDay);
	}

	public void setTreatmentDays(List<Calendar> treatmentDays) {
		this.treatmentDays = treatmentDays;
	}
}
