package com.ixmetia.patientapp.utils.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.push_notifications.PushNotification;
import com.ixmetia.patientapp.screens.login.view.LoginActivity;
import com.ixmetia.patientapp.screens.main.view.MainActivity;
import com.ixmetia.patientapp.utils.Consts;

/**
 * Posts the app's notifications: the logged-out one, the push ones and the ones that arrive
 * already built (the reminder). From Android 8 on, a notification shows only through a channel,
 * so every one goes through CHANNEL_ID, which is created before posting.
 */
public class Notificator {

    public static final String CHANNEL_ID = "ixmetia_notifications";

    private static final int UNAUTHORIZED_NOTIFICATION_ID = 3312;

    /**
     * Tapping it opens the login screen as the only activity of the task.
     */
    public void showUnauthorizedNotification(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        show(context, UNAUTHORIZED_NOTIFICATION_ID, context.getString(R.string.title_unauthorized_notification),
                context.getString(R.string.msg_unauthorized_error), intent);
    }

    /**
     * tabId is the id of the main screen's tab (R.id.tabDoctors, R.id.tabTreatment) that a tap
     * opens. Each push gets its own id, so a later push does not replace an earlier one.
     */
    public void showPushNotification(Context context, PushNotification pushNotification, int tabId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(Consts.IntentKey.TAB, tabId);
        // An open main screen gets the tab through onNewIntent instead of a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int notificationId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        show(context, notificationId, pushNotification.getTitle(context), pushNotification.getMessage(context), intent);
    }

    public void showNotification(Context context, int notificationId, Notification notification) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel(context, notificationManager);
        notificationManager.notify(notificationId, notification);
    }

    private void show(Context context, int notificationId, String title, String message, Intent intent) {
        // The request code is the notification id, so each notification keeps its own extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_treatment_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        showNotification(context, notificationId, notification);
    }

    /**
     * Creating a channel that exists already changes nothing.
     */
    private void createChannel(Context context, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
