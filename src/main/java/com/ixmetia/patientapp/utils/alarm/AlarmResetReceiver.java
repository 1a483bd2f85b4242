/*
 * Receives a broadcast and re-registers the app's alarms: the hourly fit-data update only while
 * Google Fit is connected, and the daily reminder through ReminderManager, which cancels it
 * instead if reminders are off.
 */
package com.ixmetia.patientapp.utils.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixmetia.patientapp.utils.GlobalSettings;
import com.ixmetia.patientapp.utils.ReminderManager;

import timber.log.Timber;

public class AlarmResetReceiver extends BroadcastReceiver {

    private final static String TAG = "AlarmResetReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("onReceive");
        tryToRescheduleFitDataUpdating(context);
        tryToScheduleReminder(context);
    }


    private void tryToRescheduleFitDataUpdating(Context context) {
        Timber.d("tryToRescheduleFitDataUpdating");
        // When Google Fit is not connected this sets nothing, and it also leaves any existing
        // update alarm in place.
        if (GlobalSettings.getInstance().isGoogleFitConnected()) {
            MyAlarmManager.scheduleFitDataUpdating(context);
        }
    }


    private void tryToScheduleReminder(Context context) {
        Timber.d("rescheduleReminder");
        ReminderManager.schedule(context);
    }

}
