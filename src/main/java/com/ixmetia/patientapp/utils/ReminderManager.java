/*
 * Schedules or cancels a daily treatment reminder according to the reminder settings in
 * GlobalSettings. schedule() computes the next occurrence of the configured hour and minute, wraps
 * a prebuilt notification in a broadcast PendingIntent aimed at NotificationReceiver, and hands
 * both to MyAlarmManager to repeat every day. cancel() builds an equivalent PendingIntent so the
 * system alarm service can match and remove the existing alarm.
 */
package com.ixmetia.patientapp.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.screens.main.view.MainActivity;
import com.ixmetia.patientapp.utils.alarm.MyAlarmManager;
import com.ixmetia.patientapp.utils.notifications.NotificationReceiver;
import com.ixmetia.patientapp.utils.notifications.Notificator;

import java.util.Calendar;

import timber.log.Timber;

public class ReminderManager {

    /**
     * Used both as the notification id extra and as the PendingIntent request code, so scheduling
     * and cancelling refer to the same alarm.
     */
    public static final int NOTIFICATION_ID = 3311;

    public static void schedule(Context context) {
        final boolean reminderEnabled = GlobalSettings.getInstance().isReminderEnabled();
        if (reminderEnabled) {
            final Calendar reminderTime = getReminderTime();
            MyAlarmManager.scheduleReminder(context, reminderTime, getPendingIntent(context));
            Timber.d("reminder scheduling; hour_of_day=%d, minutes=%d,  time in millis = %d", GlobalSettings.getInstance().getReminderHourOfDay(), GlobalSettings.getInstance().getReminderMinutes(), reminderTime.getTimeInMillis());
        } else {
            // When reminders are disabled, schedule() removes any existing reminder alarm instead
            // of setting one.
            cancel(context);
        }
    }

    private static Calendar getReminderTime() {
        final Calendar reminderTime = Calendar.getInstance();
        reminderTime.set(Calendar.HOUR_OF_DAY, GlobalSettings.getInstance().getReminderHourOfDay());
        reminderTime.set(Calendar.MINUTE, GlobalSettings.getInstance().getReminderMinutes());
        reminderTime.set(Calendar.SECOND, 0);
        // getTime() makes Calendar recompute its fields after the set() calls, before the
        // comparison below.
        reminderTime.getTime();
        // If today's time has already passed, the first alarm moves to tomorrow: at 21:00 a 20:30
        // setting yields 20:30 the next day, while a 22:00 setting stays today.
        if (reminderTime.before(Calendar.getInstance())) {
            reminderTime.add(Calendar.DATE, 1);
            reminderTime.getTime();
        }
        return reminderTime;
    }

    private static PendingIntent getPendingIntent(Context context) {
        final Intent notificationIntent = new Intent(context, NotificationReceiver.class);
        notificationIntent.putExtra(Consts.IntentKey.NOTIFICATION_ID, NOTIFICATION_ID);
        notificationIntent.putExtra(Consts.IntentKey.NOTIFICATION, getNotification(context));
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so each
        // call refreshes the stored notification.
        return PendingIntent.getBroadcast(context, NOTIFICATION_ID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    private static Notification getNotification(Context context) {
        final int color = 0xFF00BFFE;
        final Notification build = new NotificationCompat.Builder(context, Notificator.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_treatment_notification)
                .setContentTitle(context.getString(R.string.title_treatment_notification))
                .setAutoCancel(true)
                .setVibrate(new long[]{1000L, 1000L, 1000L})
                .setContentText(context.getString(R.string.msg_treatment_notification))
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLights(color, 3000, 3000)
                .setColor(color)
                .setContentIntent(PendingIntent.getActivity(context, 1,
                        new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT)).build();

        // The color and auto-cancel flag are also written straight onto the built Notification; a
        // NoSuchFieldError from these field accesses is caught and printed rather than thrown.
        try {
            build.color = color;
            build.flags |= Notification.FLAG_AUTO_CANCEL;
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }

        return build;
    }

    /**
     * PendingIntent matching ignores extras and compares the target component and request code, so
     * this freshly built intent cancels the scheduled one.
     */
    public static void cancel(Context context) {
        Timber.d("reminder canceling");
        MyAlarmManager.cancelReminder(context, getPendingIntent(context));
    }
}
