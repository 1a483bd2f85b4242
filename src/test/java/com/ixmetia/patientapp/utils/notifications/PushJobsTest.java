/*
 * Tests push handling end to end. Each test logs in to reach the main screen, then hands a
 * Firebase message or token to whichever service the manifest registers for messaging events. It
 * waits for the effect to land in the local database or on the test server, checks the posted
 * notification's texts, and taps it to see the main screen open on the matching tab. Resolving the
 * service from its intent action means the manifest entry is covered too.
 */
package com.ixmetia.patientapp.utils.notifications;

import static com.ixmetia.patientapp.screens.doctors_screen.DoctorsJobsTest.mainScreen;
import static com.ixmetia.patientapp.service.BackgroundSyncJobTest.runService;
import static com.ixmetia.patientapp.service.BackgroundSyncJobTest.startedUpdateService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.rest_api.model.requests.CreateTreatmentRequest;
import com.ixmetia.patientapp.screens.doctors_screen.view.DoctorsFragment;
import com.ixmetia.patientapp.screens.main.view.MainActivity;
import com.ixmetia.patientapp.screens.treatment_screen.view.TreatmentFragment;
import com.ixmetia.patientapp.utils.Consts;
import com.ixmetia.patientapp.utils.DateTimeHelper;

import io.realm.Realm;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push messages and the push token, handed to the service the manifest registers for them. */
public class PushJobsTest extends AppTest {

    /** Robolectric makes a new App for each test. */
    private static Application host() {
        return RuntimeEnvironment.getApplication();
    }
    private static final String DOCTOR = "\"doctor\":{\"first_name\":\"Anna\",\"last_name\":\"Berg\"}";

    /** The app's service for Firebase's messaging events, created as the host creates it. */
    private static FirebaseMessagingService messagingService() throws ClassNotFoundException {
        // Firebase delivers messages with this action; resolving it within the app's own package
        // finds the service class the manifest declares instead of naming it here.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(host().getPackageName());
        String name = host().getPackageManager().resolveService(event, 0).serviceInfo.name;
        // create() runs the service's onCreate as the system would, so the returned instance can
        // take onMessageReceived and onNewToken calls directly.
        return Robolectric.buildService(Class.forName(name).asSubclass(FirebaseMessagingService.class)).create().get();
    }

    private static void push(String type, String json) throws ClassNotFoundException {
        // The builder needs a target, but PushNotificationService reads only the data entry keyed
        // by the push type.
        RemoteMessage message = new RemoteMessage.Builder("1234@fcm.googleapis.com").addData(type, json).build();
        messagingService().onMessageReceived(message);
    }

    private static Notification latestNotification() {
        // Each test gets a fresh App, so this list holds only what the test posted; its last entry
        // is taken as the push's notification.
        List<Notification> all = shadowOf(host().getSystemService(NotificationManager.class)).getAllNotifications();
        return all.get(all.size() - 1);
    }

    /** Taps the notification and opens the main screen that its intent names; returns the fragment shown. */
    private static Fragment tap(Notification notification, int tabId) throws Exception {
        // send() fires the PendingIntent; Robolectric records the started activity on the
        // application instead of opening it, so the next line picks it up.
        notification.contentIntent.send();
        Intent intent = shadowOf(host()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The intent still carries the TAB extra from Notificator, which is what selects the tab
        // checked below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Gives the main screen's delayed tab swap time to run before the checked tab is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        assertTrue(tabs.getMenu().findItem(tabId).isChecked());
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void assertTexts(String title, String text, Notification notification) {
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aConnectionPushReloadsTheConnectionsAndOpensTheDoctorsTab() throws Exception {
        mainScreen("push@invited.example");
        push(Consts.PushType.CONNECTION, "{\"type\":\"incoming\",\"connection_id\":1," + DOCTOR + "}");

        try (Realm realm = Realm.getDefaultInstance()) {
            // loadConnections talks to the server on io threads; waitUntil keeps idling the main
            // looper until the invitation is saved in Realm.
            waitUntil(() -> app().getDbHelper().getReceivedWaitingConnections(realm).size() == 1);
        }
        Notification notification = latestNotification();
        // Both texts come from PushNotification.getTitle and getMessage, built from the doctor's
        // names in the JSON.
        assertTexts("New invitation", "Anna Berg invites you to connect", notification);
        assertTrue(tap(notification, R.id.tabDoctors) instanceof DoctorsFragment);
    }

    @Test
    public void aTreatmentPushReloadsTheTreatmentAndOpensTheTreatmentTab() throws Exception {
        mainScreen("push.treatment@invited.example");
        String today = DateTimeHelper.formatToShortServerFormat(new Date());
        CreateTreatmentRequest request = new CreateTreatmentRequest();
        request.setStartDate(today);
        request.setTreatmentDays(Collections.singletonList(today));
        // The treatment is created on the server first, so the push names a real id and the reload
        // it triggers has something to fetch.
        int id = app().getRestApi().createTreatment(request).toBlocking().first().getData().getTreatment().getId();

        push(Consts.PushType.TREATMENT, "{\"type\":\"create\",\"treatment_id\":" + id + "," + DOCTOR + "}");

        try (Realm realm = Realm.getDefaultInstance()) {
            waitUntil(() -> app().getDbHelper().getTreatment(realm) != null);
            assertEquals(id, app().getDbHelper().getTreatment(realm).getId());
        }
        Notification notification = latestNotification();
        assertTexts("New treatment", "Anna Berg created a treatment for you", notification);
        assertTrue(tap(notification, R.id.tabTreatment) instanceof TreatmentFragment);
    }

    @Test
    public void theTokenReachesTheStandInOnceAfterLoginAndAgainWhenItChanges() throws Exception {
        String email = "token@invited.example";
        // Firebase hands over its token before anyone has logged in: it is kept for the login
        messagingService().onNewToken("token-1");
        // onNewToken saved token-1 as not sent, so the login sends it.
        mainScreen(email);
        waitUntil(() -> SERVER.pushTokens(email).equals(Collections.singletonList("token-1")));

        // the update service, which the main screen started, does not send it again
        runService(startedUpdateService());
        // Waiting for the update service to save all four records settings means any token it sent
        // would already show up in the count checked at the end.
        try (Realm realm = Realm.getDefaultInstance()) {
            waitUntil(() -> app().getDbHelper().getAllRecordsSettings(realm).size() == 4);
        }

        // The user is logged in now, so onNewToken clears the sent flag and PushHelper sends
        // token-2 at once.
        messagingService().onNewToken("token-2");
        waitUntil(() -> SERVER.pushTokens(email).size() == 2);
        // Exactly two entries prove that neither the login nor the update service sent token-1 a
        // second time.
        assertEquals(Arrays.asList("token-1", "token-2"), SERVER.pushTokens(email));
    }
}
