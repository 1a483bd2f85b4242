/*
 * Drives GlobalController.login and logout against the app's Preferences, the default Realm and
 * Robolectric's shadow AlarmManager. Login loads the stored GlobalSettings and schedules a daily
 * reminder only when the reminder is enabled. Logout deletes the stored user, ends the session,
 * resets the settings to their defaults and clears the scheduled alarms, but it keeps the
 * encryption key.
 */
package com.ixmetia.patientapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.model.db.UserRealm;
import com.ixmetia.patientapp.utils.alarm.MyAlarmManager;
import com.ixmetia.patientapp.utils.notifications.PushHelper;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The session's start and end that every login and logout goes through. */
public class GlobalControllerTest extends AppTest {

    @Test
    public void loginSchedulesTheReminderOfTheStoredSettingsLogoutClearsAllButTheEncryptionKey() {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Preferences preferences = app().getPreferences();
        // Defaults with the reminder off are saved before login, so login has to read the stored
        // settings.
        GlobalSettings off = GlobalSettings.getDefault();
        off.setReminderEnabled(false);
        preferences.saveGlobalSettings(off);
        // Having a token is what isLoggedIn checks, so a token is set here to stand for a started
        // session.
        preferences.setToken("token");
        assertTrue(GlobalController.isLoggedIn(preferences));

        try (Realm realm = Realm.getDefaultInstance()) {
            GlobalController.login(preferences, realm, context, new PushHelper());
            // After login, the shared GlobalSettings instance holds the saved values.
            assertFalse(GlobalSettings.getInstance().isReminderEnabled());
            assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
            off.setReminderEnabled(true);
            preferences.saveGlobalSettings(off);
            GlobalController.login(preferences, realm, context, new PushHelper());
            // With the reminder enabled, the next alarm repeats once a day.
            assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).peekNextScheduledAlarm().getIntervalMs());

            UserRealm user = new UserRealm();
            user.setId(1);
            app().getDbHelper().saveUser(realm, user);
            // A second kind of alarm, so the empty schedule after logout shows that more than the
            // reminder is cancelled.
            MyAlarmManager.scheduleFitDataUpdating(context);
            // Moved from its default so that the reset to 18 after logout can be seen.
            GlobalSettings.getInstance().setReminderHourOfDay(7);
            preferences.saveGlobalSettings(GlobalSettings.getInstance());
            // Read before logout to show that the key survives it unchanged.
            String key = preferences.getEncryptionKey();

            GlobalController.logout(preferences, realm, context);
            assertNull(app().getDbHelper().getUser(realm));
            assertFalse(GlobalController.isLoggedIn(preferences));
            assertEquals(key, preferences.getEncryptionKey());
            assertEquals(18, GlobalSettings.getInstance().getReminderHourOfDay());
            assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        }
    }
}
