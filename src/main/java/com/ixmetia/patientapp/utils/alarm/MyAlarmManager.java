/*
 * Wraps the system AlarmManager for two alarms: a periodic start of IxmetiaUpdateService and a
 * daily repeating reminder whose PendingIntent the caller builds. Fit-data scheduling and
 * cancelling each build the same service PendingIntent with request code 0, which is how the
 * cancel call finds the alarm.
 */
package com.ixmetia.patientapp.utils.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixmetia.patientapp.service.IxmetiaUpdateService;
import com.ixmetia.patientapp.utils.TestLog;

import java.util.Calendar;

import timber.log.Timber;

public class MyAlarmManager {

    private static final String TAG = "my_alarm_manager";

    public static void scheduleFitDataUpdating(Context context) {
        Timber.d("scheduleFitDataUpdating");
        final Intent intent = new Intent(context, IxmetiaUpdateService.class);
        final PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        final AlarmManager alarmManager = getAlarmManager(context);
        // An elapsed-realtime trigger of 0 is already past, so the first run fires right away and
        // then roughly hourly, waking the device.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0, AlarmManager.INTERVAL_HOUR, pendingIntent);
    }

    public static void cancelFitDataUpdating(Context context) {
        Log.d(TAG, "cancelFitDataUpdating");
        TestLog.appendNewLog(TAG + "    cancelFitDataUpdating");

        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent intent = new Intent(context, IxmetiaUpdateService.class);
        final PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        alarmManager.cancel(pendingIntent);
    }

    public static void scheduleReminder(Context context, Calendar reminderTime, PendingIntent pendingIntent) {
        final AlarmManager am = getAlarmManager(context);
        // RTC_WAKEUP uses wall-clock time, matching the Calendar from ReminderManager, and repeats
        // every 24 hours after that first trigger.
        am.setRepeating(AlarmManager.RTC_WAKEUP, reminderTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static void cancelReminder(Context context, PendingIntent pendingIntent) {
        final AlarmManager alarmManager = getAlarmManager(context);
        alarmManager.cancel(pendingIntent);
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
