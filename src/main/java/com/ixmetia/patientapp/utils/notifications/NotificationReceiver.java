package com.ixmetia.patientapp.utils.notifications;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixmetia.patientapp.utils.Consts;

/**
 * Receives the broadcast of ReminderManager's alarm and posts the notification it carries, under
 * the id it carries.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification notification = intent.getParcelableExtra(Consts.IntentKey.NOTIFICATION);
        int notificationId = intent.getIntExtra(Consts.IntentKey.NOTIFICATION_ID, 0);
        new Notificator().showNotification(context, notificationId, notification);
    }
}
