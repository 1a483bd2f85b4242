/*
 * Holds the records screen's date range and gives the view a Realm-backed adapter for it. The
 * constructor injects the record manager, asks it to load and save the user's records, and sets a
 * default range. On first attach and after each date pick, records between the range's start and
 * end milliseconds are queried anew, and a new adapter is handed to the view.
 */
package com.ixmetia.patientapp.screens.records_screen.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.managers.RecordManager;
import com.ixmetia.patientapp.model.db.RecordRealm;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.screens.records_screen.view.RecordsView;
import com.ixmetia.patientapp.utils.DateTimeHelper;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.Calendar;

import javax.inject.Inject;

@InjectViewState
public class RecordsPresenter extends BasePresenter<RecordsView> {
    @Inject RecordManager recordManager;

    private static final int INITIAL_PERIOD_DURATION_DAYS = 14;

    private RecordsAdapter adapter;
    private RealmResults<RecordRealm> records;

    private Calendar periodStart;
    private Calendar periodEnd;


    public RecordsPresenter() {
        // Injection must run first, since loadAndSaveUserRecords calls through the injected
        // recordManager.
        App.getAppComponent().inject(this);
        loadAndSaveUserRecords();
        setupPeriod();
    }

    private void setupPeriod() {
        periodEnd = DateTimeHelper.getDayEndTime();
        periodStart = DateTimeHelper.getDayStartTime();

        // With both helpers referring to today, the default range spans 15 calendar days: today
        // and the 14 before it.
        periodStart.add(Calendar.DAY_OF_MONTH, -INITIAL_PERIOD_DURATION_DAYS);

        // getTime forces the Calendar to recompute its fields; the returned Date is discarded.
        periodStart.getTime();
    }

    private void loadAndSaveUserRecords() {
        recordManager.tryToLoadAndSaveUserRecords();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        updateView();
    }

    private void updateView() {
        prepareAndSetupAdapter();

        getViewState().setupPeriod(periodStart, periodEnd);
    }

    private void prepareAndSetupAdapter() {
        // The results of the period before stop calling back.
        if (records != null) records.removeAllChangeListeners();
        records = getDbHelper().getRecords(getRealm(), periodStart.getTimeInMillis(), periodEnd.getTimeInMillis());
        // On every change of the query results the view re-checks the empty state; the listener
        // reads the adapter field, which holds the adapter built just below.
        records.addChangeListener(new RealmChangeListener<RealmResults<RecordRealm>>() {
            @Override
            public void onChange(RealmResults<RecordRealm> element) {
                getViewState().checkEmptyState(adapter);
            }
        });
        adapter = new RecordsAdapter(getApplicationContext(), records,
                getDbHelper().getAllRecordsSettings(getRealm()));
        getViewState().setAdapter(adapter);
    }


    public void onStartDateUpdated(int year, int month, int dayOfMonth) {
        updateCalendar(periodStart, year, month, dayOfMonth);

        checkPeriodValidityByStartDay();

        updateView();
    }

    public void onEndDateUpdated(int year, int month, int dayOfMonth) {
        updateCalendar(periodEnd, year, month, dayOfMonth);

        checkPeriodValidityByEndDay();

        updateView();
    }

    private void checkPeriodValidityByStartDay() {
        if (periodEnd.getTimeInMillis() < periodStart.getTimeInMillis()) {
            // Only the date moves, so the end keeps its own time of day; for example, with the end
            // on day 10 and the start picked on day 15, the end becomes day 15.
            updateCalendar(periodEnd, periodStart.get(Calendar.YEAR), periodStart.get(Calendar.MONTH), periodStart.get(Calendar.DAY_OF_MONTH));
        }
    }

    private void checkPeriodValidityByEndDay() {
        if (periodStart.getTimeInMillis() > periodEnd.getTimeInMillis()) {
            updateCalendar(periodStart, periodEnd.get(Calendar.YEAR), periodEnd.get(Calendar.MONTH), periodEnd.get(Calendar.DAY_OF_MONTH));
        }
    }

    private void updateCalendar(Calendar calendar, int year, int month, int dayOfMonth) {
        calendar.set(year, month, dayOfMonth);
        calendar.getTime();
    }

    public void onPeriodStartClick() {
        // Calendar.MONTH is zero-based, the same numbering DatePickerDialog takes and returns.
        getViewState().showPeriodStartPicker(periodStart.get(Calendar.YEAR), periodStart.get(Calendar.MONTH), periodStart.get(Calendar.DAY_OF_MONTH));
    }

    public void onPeriodEndClick() {
        getViewState().showPeriodEndPicker(periodEnd.get(Calendar.YEAR), periodEnd.get(Calendar.MONTH), periodEnd.get(Calendar.DAY_OF_MONTH));
    }
}
