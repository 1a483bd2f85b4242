/*
 * Backs the screen for logging a record: it keeps the chosen date and time, shows the available
 * record parameters and saves the record. The constructor injects dependencies and asks
 * RecordManager to load and save record settings. It then subscribes to the live settings query,
 * so every change pushes the list to the view again. Picking a date leads to the time picker and
 * then to updateDateTime. Saving checks the time with the validator, stores a RecordRealm, starts
 * a sync and closes the screen.
 */
package com.ixmetia.patientapp.screens.log_record_screen.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.managers.RecordManager;
import com.ixmetia.patientapp.model.db.RecordParamEntry;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.model.db.RecordRealm;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.screens.log_record_screen.view.LogRecordView;
import com.ixmetia.patientapp.utils.Consts;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

@InjectViewState
public class LogRecordPresenter extends BasePresenter<LogRecordView> {

    @Inject
    RecordManager recordManager;
    private RealmResults<RecordParamRealm> params;
    /**
     * Starts at the moment the presenter is created. onDateSelected replaces it, and
     * onTimeSelected then changes it in place.
     */
    private Calendar datetime = Calendar.getInstance();

    /**
     * Injection has to run first because loadParams uses recordManager.
     */
    public LogRecordPresenter() {
        App.getAppComponent().inject(this);

        loadParams();
        subscribeParamsUpdate();
    }

    private void loadParams() {
        recordManager.tryToLoadAndSaveRecordsSettings();
    }

    private void subscribeParamsUpdate() {
        // RealmResults stay live, so settings saved later by the load step show up in this list
        // without a new query; the listener sets them up on the view again.
        params = getDbHelper().getCurrentRecordsSettings(getRealm());
        params.addChangeListener(element -> setupParams());
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().updateDateTime(datetime);
        setupParams();
    }

    private void setupParams() {
        getViewState().setupParams(params);
    }

    public void onSaveRecordClick(List<RecordParamEntry> selectedParams,
                                  String notes) {
        // A time the validator rejects shows a long toast and keeps the screen open without saving
        // anything.
        if (!getValidator().isValidRecordTime(datetime.getTime())) {
            getViewState().showToastLong(R.string.msg_incorrect_record_time);
        } else {
            saveRecord(selectedParams, notes);
        }
    }

    private void saveRecord(List<RecordParamEntry> selectedParams,
                            String notes){
        saveRecord(datetime, selectedParams, notes);
    }

    /**
     * Both created-at fields get the same millisecond value from dateTime, but updatedAt is the
     * current clock. A record backdated to yesterday therefore still has an updatedAt of now.
     */
    private void saveRecord(Calendar dateTime, List<RecordParamEntry> selectedParams,
                            String notes){
        RecordRealm record = new RecordRealm();
        record.setId(recordManager.generateRecordId());
        record.setNotes(notes);
        record.setDateTime(RecordManager.formatDateTime(dateTime.getTime()));
        record.setDate(RecordManager.formatDate(dateTime.getTime()));
        record.setCreatedAtMillis(dateTime.getTimeInMillis());
        record.setCreatedAtMillisFloat(dateTime.getTimeInMillis());
        record.setUpdatedAt(System.currentTimeMillis());

        // Copies the selected entries into a RealmList for the record. An empty selection saves a
        // record with no values.
        RealmList<RecordParamEntry> values = new RealmList<>();
        for (RecordParamEntry selectedParam : selectedParams) {
            values.add(selectedParam);
        }
        record.setValues(values);
        getDbHelper().saveRecord(getRealm(), record);
        // The sync attempt starts only after the record has been saved locally.
        recordManager.tryToSyncRecords();

        App.logEvent(Consts.AnalyticsEvent.LOG_RECORD);

        getViewState().showToastShort(R.string.msg_successfully_record_logging);
        getViewState().goBack();
    }


    /**
     * Keeps the passed Calendar itself, so onTimeSelected later changes that same object. The time
     * picker is shown next.
     */
    public void onDateSelected(Calendar calendar) {
        datetime = calendar;
        getViewState().showTimePicker();
    }

    public void onTimeSelected(int hourOfDay, int minute) {
        // Only hour and minute change. For example, onTimeSelected(14, 30) on a Calendar at
        // 09:05:42 gives 14:30:42, keeping the seconds and milliseconds.
        datetime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        datetime.set(Calendar.MINUTE, minute);
        // forces the calendar to recompute its fields
        datetime.getTime();
        getViewState().updateDateTime(datetime);
    }
}
