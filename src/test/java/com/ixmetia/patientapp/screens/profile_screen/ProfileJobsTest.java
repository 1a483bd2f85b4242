/*
 * Drives the Profile tab through Robolectric on accounts built by the AccountJobsTest helpers:
 * each test creates an account, swaps in the profile fragment, then acts on its views, menus and
 * dialogs. Reminder checks read the scheduled alarms from the shadow AlarmManager and fire the
 * reminder's PendingIntent to see the notification it posts. Log out and delete both confirm
 * through the latest AlertDialog, then expect the login screen and an empty token. Many steps idle
 * the main looper, because clicks, dialogs and fragment swaps only take effect once the queued
 * main-thread work runs.
 */
package com.ixmetia.patientapp.screens.profile_screen;

import static com.ixmetia.patientapp.screens.settings_screen.AccountJobsTest.createAccount;
import static com.ixmetia.patientapp.screens.settings_screen.AccountJobsTest.editProfile;
import static com.ixmetia.patientapp.screens.settings_screen.AccountJobsTest.profileTab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.screens.app_info_screen.view.AppInfoActivity;
import com.ixmetia.patientapp.screens.doctors_screen.DoctorsJobsTest;
import com.ixmetia.patientapp.screens.login.view.LoginActivity;
import com.ixmetia.patientapp.screens.main.view.MainActivity;
import com.ixmetia.patientapp.screens.profile_screen.view.ProfileFragment;
import com.ixmetia.patientapp.screens.settings_screen.view.SettingsActivity;
import com.ixmetia.patientapp.screens.web_view_screen.WebViewActivity;
import com.ixmetia.patientapp.utils.notifications.NotificationReceiver;
import com.ixmetia.patientapp.utils.notifications.Notificator;

import io.realm.Realm;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The Profile tab, its reminder, log out, delete the account, app info. */
public class ProfileJobsTest extends AppTest {

    /**
     * getView() is only set once the fragment's view exists, so call this after profileTab has
     * idled the looper and the fragment is in the container.
     */
    static String text(ProfileFragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /** The daily alarm of the reminder (the other alarm is the hourly sync). */
    static ShadowAlarmManager.ScheduledAlarm reminderAlarm(Context context) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Chooses the reminder among all scheduled alarms by its one-day repeat interval, which
        // skips the hourly sync alarm; the first match wins.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (alarm.getIntervalMs() == AlarmManager.INTERVAL_DAY) {
                return alarm;
            }
        }
        // Null means no daily alarm is scheduled, which is how the switch test sees the reminder
        // cancelled.
        return null;
    }

    static void yes() {
        // dialog() from AppTest gives the latest AlertDialog; idling afterwards lets the click's
        // posted work, such as starting another screen, run before the caller asserts.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editFromTheProfileMenuSavesAndTheTabShowsTheNewValues() {
        // createAccount fills Ann, Lee, female, born 5 March 1990, which the following assertions
        // rely on.
        MainActivity main = createAccount("edit@issue9.example");
        ProfileFragment tab = profileTab(main);
        SettingsActivity edit = editProfile(main);
        assertEquals(edit.getString(R.string.title_settings), edit.getTitle().toString());
        // The edit form is pre-filled from the stored profile, so the first name starts as Ann
        // before it is retyped.
        assertEquals("Ann", ((TextView) edit.findViewById(R.id.etFirstName)).getText().toString());
        type(edit, R.id.etFirstName, "Anna");
        click(edit, R.id.rbMale);
        shadowOf(edit).clickMenuItem(R.id.saveMenuItem);
        // Saving goes to the server asynchronously, so the test polls until the edit screen
        // finishes instead of asserting right after the menu click.
        waitUntil(edit::isFinishing);
        // The tab refreshes from the saved profile, and its name view joins first and last name
        // with a newline, so Anna plus Lee reads "Anna\nLee".
        waitUntil(() -> text(tab, R.id.name).equals("Anna\nLee"));
        assertEquals(edit.getString(R.string.gender_male), text(tab, R.id.gender));
    }

    @Test
    public void theProfileTabShowsTheProfileAndItsReminderSwitchAndTimeScheduleTheNotification() throws PendingIntent.CanceledException {
        MainActivity main = createAccount("profile@issue9.example");
        ProfileFragment tab = profileTab(main);
        assertEquals("Ann\nLee", text(tab, R.id.name));
        assertEquals("profile@issue9.example", text(tab, R.id.email));
        // The phone was never set, so its view is empty; the birthday 1990-03-05 shows as
        // day.month.year.
        assertEquals("", text(tab, R.id.phone));
        assertEquals("05.03.1990", text(tab, R.id.dateOfBorn));
        assertEquals(main.getString(R.string.gender_female), text(tab, R.id.gender));
        try (Realm realm = Realm.getDefaultInstance()) {
            // The label is the label_patient_id format string filled with the stored profile's
            // digest id, so that id must already be in Realm.
            String digestId = app().getDbHelper().getUser(realm).getProfile().getDigestId();
            assertNotNull(digestId);
            assertEquals(String.format(main.getString(R.string.label_patient_id), digestId), text(tab, R.id.patientIdLabel));
        }

        Switch reminder = tab.getView().findViewById(R.id.switchReminder);
        // A new account starts with the reminder on at 18:00.
        assertTrue(reminder.isChecked());
        assertEquals("18:00", text(tab, R.id.remindTime));
        // Each click toggles the switch: off cancels the daily alarm, on schedules it again.
        reminder.performClick();
        assertNull(reminderAlarm(main));
        reminder.performClick();
        assertNotNull(reminderAlarm(main));
        click(main, R.id.remindTime);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picks 7:05; the positive button commits it and the idle runs its listener, after which
        // the tab shows "07:05" and the alarm is rescheduled.
        picker.updateTime(7, 5);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("07:05", text(tab, R.id.remindTime));
        ShadowAlarmManager.ScheduledAlarm alarm = reminderAlarm(main);
        Calendar time = Calendar.getInstance();
        // The trigger time is read back in the default time zone, so hour 7 and minute 5 match
        // what was picked.
        time.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, time.get(Calendar.MINUTE));

        // the alarm goes off: its broadcast reaches NotificationReceiver
        assertEquals(NotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Sending the PendingIntent delivers the broadcast; idling lets the receiver run and post
        // the notification.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification posted in this test as the reminder's.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(Notificator.CHANNEL_ID, notification.getChannelId());
        assertNotNull(notifications.getNotificationChannel(Notificator.CHANNEL_ID));
        assertEquals(main.getString(R.string.title_treatment_notification),
                notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aTabTappedJustBeforeLeavingComesInAndTheProfileTabShowsWithNoUserStored() {
        // Logs in without creating an account, so no user is stored when the main screen opens.
        DoctorsJobsTest.logIn("no-user@issue9.example");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tabProfile).performClick();
        // The tab is tapped and the activity then pauses, stops and saves state before the looper
        // runs, so the pending tab change lands while the activity is stopped.
        main.pause().stop().saveInstanceState(new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // After start and resume the profile fragment is in the container, and with no user stored
        // its name view is empty.
        main.start().resume();
        ProfileFragment tab = (ProfileFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("", text(tab, R.id.name));
    }

    @Test
    public void logOutClearsTheLocalDataAndShowsTheLoginScreen() {
        MainActivity main = createAccount("logout@issue9.example");
        profileTab(main);
        // Log out asks first; yes() accepts and runs the result.
        click(main, R.id.logoutBtn);
        yes();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Log out resets the token to an empty string and removes the stored user from Realm.
        assertEquals("", app().getPreferences().getToken());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNull(app().getDbHelper().getUser(realm));
        }
    }

    @Test
    public void deleteTheAccountDeletesItOnTheServerAndShowsTheLoginScreen() {
        MainActivity main = createAccount("delete@issue9.example");
        profileTab(main);
        click(main, R.id.deleteBtn);
        yes();
        // Deletion waits on a server call, so the test polls until the main screen finishes.
        waitUntil(main::isFinishing);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging in again afterwards returns the settings screen, as for an address the server
        // has never seen.
        assertEquals("", app().getPreferences().getToken());
        // the same e-mail is a new account now
        assertTrue(login("delete@issue9.example") instanceof SettingsActivity);
    }

    @Test
    public void appInfoOpensMailUrlsAndItsPages() {
        MainActivity main = createAccount("info@issue9.example");
        profileTab(main);
        // The app info item belongs to the Profile tab's menu, so the tab is swapped in first.
        shadowOf(main).clickMenuItem(R.id.appInfoMenuId);
        AppInfoActivity info = next(main, AppInfoActivity.class);

        click(info, R.id.sendFeedbackBtn);
        // Each button starts an external intent; getNextStartedActivity consumes them in order, so
        // each assertion reads the intent of the click just before it.
        Intent mail = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@clinic.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        click(info, R.id.rateUsBtn);
        assertEquals("https://play.google.com/store/apps/details?id=com.ixmetia.patientapp",
                shadowOf(info).getNextStartedActivity().getDataString());
        click(info, R.id.siteBtn);
        assertEquals("http://clinic.example", shadowOf(info).getNextStartedActivity().getDataString());

        // Each row holds a button id, the string expected as the page's loaded content, and the
        // string expected as the web screen's title.
        int[][] pages = {
                {R.id.faqBtn, R.string.faq, R.string.title_menu_faq},
                {R.id.termsOfUseBtn, R.string.terms_of_use, R.string.title_menu_terms_of_use},
                {R.id.privacyPolicyBtn, R.string.privacy_policy, R.string.title_menu_privacy_policy},
                {R.id.appInfoBtn, R.string.about_application_text, R.string.label_app_info}};
        for (int[] page : pages) {
            click(info, page[0]);
            // The page text is checked against what the WebView last loaded with
            // loadDataWithBaseURL, not a URL.
            WebViewActivity web = next(info, WebViewActivity.class);
            assertEquals(info.getString(page[2]), web.getTitle().toString());
            assertEquals(info.getString(page[1]),
                    shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        }
    }
}
