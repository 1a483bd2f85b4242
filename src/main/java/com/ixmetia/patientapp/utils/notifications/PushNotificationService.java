package com.ixmetia.patientapp.utils.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.push_notifications.ConnectionPushNotification;
import com.ixmetia.patientapp.model.push_notifications.TreatmentPushNotification;
import com.ixmetia.patientapp.utils.Consts;
import com.ixmetia.patientapp.utils.GlobalController;

import java.util.Map;

import timber.log.Timber;

/**
 * Called by Firebase when a push message arrives or the push token changes. The message data holds
 * one entry keyed by its Consts.PushType ("connection" or "treatment") whose value is the JSON of
 * a ConnectionPushNotification or a TreatmentPushNotification. The data it names is reloaded and
 * a notification opens the matching tab of the main screen.
 */
public class PushNotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Timber.d("onMessageReceived %s", data);
        FirebaseInjectHelper injectHelper = new FirebaseInjectHelper();

        if (data.containsKey(Consts.PushType.CONNECTION)) {
            ConnectionPushNotification pushNotification =
                    new Gson().fromJson(data.get(Consts.PushType.CONNECTION), ConnectionPushNotification.class);
            injectHelper.connectionManager.loadConnections();
            new Notificator().showPushNotification(this, pushNotification, R.id.tabDoctors);
        } else if (data.containsKey(Consts.PushType.TREATMENT)) {
            TreatmentPushNotification pushNotification =
                    new Gson().fromJson(data.get(Consts.PushType.TREATMENT), TreatmentPushNotification.class);
            injectHelper.treatmentManager.loadCurrentTreatment();
            new Notificator().showPushNotification(this, pushNotification, R.id.tabTreatment);
        }
    }

    /**
     * The new token is saved as not sent, so PushHelper sends it: now when a user is logged in,
     * otherwise after the next login.
     */
    @Override
    public void onNewToken(String token) {
        Timber.d("onNewToken");
        FirebaseInjectHelper injectHelper = new FirebaseInjectHelper();
        injectHelper.preferences.savePushToken(token);
        injectHelper.preferences.setPushTokenSent(false);
        if (GlobalController.isLoggedIn(injectHelper.preferences)) {
            injectHelper.pushHelper.updatePushToken();
        }
    }
}
