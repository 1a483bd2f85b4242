/*
 * Builds the data for one month page of a calendar and pushes it to the view. On first attach and
 * on each onMonthUpdated, it builds a grid of days on an io thread. The grid starts at the
 * week-start day on or before firstMonthDay, and each day is marked as rest unless its date
 * matches one of treatmentDays. On the main thread it then wraps the list in a new
 * CalendarItemAdapter and sets the month title. onStart separately fills the seven weekday labels
 * from the same grid start.
 */
package com.ixmetia.patientapp.screens.item_calendar.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.ixmetia.patientapp.model.other.TreatmentDay;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView;
import com.ixmetia.patientapp.utils.Consts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@InjectViewState
public class CalendarItemPresenter extends BasePresenter<CalendarItemView> {

	/**
	 * onMonthUpdated replaces this. getFirstDayOnCalendar works on a clone, so stepping through
	 * the grid never moves this month start.
	 */
	private Calendar firstMonthDay;
	private CalendarItemAdapter calendarAdapter;
	private final List<Calendar> treatmentDays;

	public CalendarItemPresenter(Calendar firstMonthDay, List<Calendar> treatmentDays) {
		this.firstMonthDay = firstMonthDay;
		this.treatmentDays = treatmentDays;
	}

	@Override
	protected void onFirstViewAttach() {
		super.onFirstViewAttach();
		updateUI();
	}

	private void updateUI() {
		prepareAdapter();
		getViewState().setMonthName(firstMonthDay);
	}

	private void fillDaysOfWeek() {
		Calendar calendar = getFirstDayOnCalendar();
		// Seven steps from the grid start give the weekday names in the same column order as the
		// grid.
		for (int i = 0; i < 7; i++){
			getViewState().setDayName(calendar, i);
			calendar.add(Calendar.DATE, 1);
		}
	}

	private void prepareAdapter() {
		getDays()
				.subscribe(
						days -> setupAdapter(days),
						throwable -> handleError(throwable)
				);
	}

	/**
	 * Each call makes a new adapter with the month read from the current firstMonthDay, so the
	 * fading of cells follows the shown month.
	 */
	final void setupAdapter(List<TreatmentDay> days) {
		int month = firstMonthDay.get(Calendar.MONTH);
		calendarAdapter = new CalendarItemAdapter(days, month, treatmentDays);
		getViewState().setAdapter(calendarAdapter);
	}

	private Observable<List<TreatmentDay>> getDays() {
		// The empty string only starts the chain. The list is built in flatMap on an io thread and
		// delivered on the main thread, where setupAdapter touches the view.
		return Observable.just("")
				.subscribeOn(Schedulers.io())
				.flatMap(s -> {
					List<TreatmentDay> days = new ArrayList<>();
					Calendar calendar = getFirstDayOnCalendar();
					// six weeks of seven days fill the calendar grid
					for (int i = 0; i < Consts.Calendar.MAX_DAYS_ON_PAGE; i++) {
						final TreatmentDay day = new TreatmentDay(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH));
						day.setRest(true);
						// A match needs both day of year and year, so the same date in another
						// year stays a rest day. The scan stops at the first match.
						for (final Calendar treatmentDay: treatmentDays) {
							if(treatmentDay.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)
									&& treatmentDay.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
								day.setRest(false);
								break;
							}
						}
						days.add(day);
						calendar.add(Calendar.DATE, 1);
						// getTime forces the Calendar to recompute its fields after add.
						calendar.getTime();
					}
					return Observable.just(days);
				})
				.observeOn(AndroidSchedulers.mainThread());
	}

	private Calendar getFirstDayOnCalendar() {
		Calendar calendar = (Calendar) firstMonthDay.clone();
		int firstDayOfWeek = calendar.getFirstDayOfWeek();
		int currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		// With a Monday week start, Sunday (1) is moved to 8. Example: the first of the month is a
		// Sunday, so delta = -(8 - 2) = -6, six days back to Monday. For a Wednesday (4), delta =
		// -(4 - 2) = -2. Counted modulo 7 for any week start: with Saturday (7), a Sunday goes one
		// day back.
		if (firstDayOfWeek == Calendar.MONDAY && currentDayOfWeek == Calendar.SUNDAY) {
			currentDayOfWeek = Calendar.SUNDAY + Calendar.SATURDAY;
		}
		int deltaToCurrentDay = ((currentDayOfWeek - firstDayOfWeek + 7) % 7) * -1;
		calendar.add(Calendar.DAY_OF_MONTH, deltaToCurrentDay);
		calendar.getTime();
		return calendar;
	}

	/**
	 * The given Calendar object is stored as is. The fragment passes its own instance, which it
	 * has already moved by one month.
	 */
	public void onMonthUpdated(Calendar firstMonthDay) {
		this.firstMonthDay = firstMonthDay;
		updateUI();
	}

	/**
	 * Weekday labels are filled here and not in updateUI, so they are refreshed on each start but
	 * not on a month change.
	 */
	public void onStart() {
		fillDaysOfWeek();
	}
}
