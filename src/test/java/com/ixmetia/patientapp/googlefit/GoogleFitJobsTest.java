/*
 * Drives Google Fit connect and disconnect through the real screens after an AppTest login, and
 * reads the outcome from three places: the messages the wrapper logs under its tag, the label of
 * the connect button, and the connected flag both in GlobalSettings and in the stored settings.
 * The Play services connection always fails here, so the connected state is reached only by
 * calling onConnected on a wrapper directly.
 */
package com.ixmetia.patientapp.googlefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.screens.main.view.MainActivity;
import com.ixmetia.patientapp.screens.settings_screen.view.SettingsActivity;
import com.ixmetia.patientapp.screens.stats.Patients;
import com.ixmetia.patientapp.service.IxmetiaUpdateService;
import com.ixmetia.patientapp.utils.GlobalSettings;
import com.ixmetia.patientapp.utils.GoogleApiClientWrapper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Google Fit connect / disconnect. Google Play services can't be had here: the connection that the
 * button starts fails (SERVICE_INVALID), so the success is handed to the wrapper's own callback.
 */
public class GoogleFitJobsTest extends AppTest {

    /**
     * Keeps the messages in the order ShadowLog recorded them, so the tests can check by index,
     * e.g. "connect" at 0 and then the failure at 1.
     */
    private static List<String> wrapperLog() {
        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleApiClientWrapper")) {
            log.add(item.msg);
        }
        return log;
    }

    /**
     * Reads the flag from the settings kept in the app's preferences, unlike
     * GlobalSettings.getInstance(), so a test can check that a change was also written.
     */
    private static boolean savedConnected() {
        return app().getPreferences().readGlobalSettings().isGoogleFitConnected();
    }

    /**
     * Looks for the name in the object's class, then in each superclass in turn, and reads the
     * first match. The loop has no stop condition: if no class declares the name, getSuperclass
     * ends at null and the next getDeclaredFields call throws NullPointerException.
     */
    private static Object field(Object target, String name) throws ReflectiveOperationException {
        for (Class<?> type = target.getClass(); ; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    field.setAccessible(true);
                    return field.get(target);
                }
            }
        }
    }

    @Test
    public void profileTabButtonStartsTheConnection() throws Exception {
        // Making the address a known patient sends login to MainActivity; the settings test, which
        // skips this, lands on SettingsActivity.
        Patients.known(SERVER, "fit-profile@example.com");
        MainActivity main = (MainActivity) login("fit-profile@example.com");
        main.findViewById(R.id.tabProfile).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TextView button = main.findViewById(R.id.btnConnectGoogleFit);
        assertEquals("Connect Google Fit", button.getText().toString());

        // click idles the main looper, so "connect" is already logged; the failure arrives later
        // from the connection attempt, hence the wait.
        click(main, R.id.btnConnectGoogleFit);
        assertEquals("connect", wrapperLog().get(0));
        waitUntil(() -> wrapperLog().size() > 1);
        assertTrue(wrapperLog().get(1), wrapperLog().get(1).startsWith(
                "Google Play services connection failed. Cause: ConnectionResult{statusCode=SERVICE_INVALID"));
        assertEquals("Connect Google Fit", button.getText().toString());
        assertFalse(GlobalSettings.getInstance().isGoogleFitConnected());
    }

    @Test
    public void mainScreenReconnectsASavedConnection() throws Exception {
        Patients.known(SERVER, "fit-main@example.com");
        MainActivity main = (MainActivity) login("fit-main@example.com");
        // Nothing is logged at first because no connection is saved yet.
        assertTrue(wrapperLog().isEmpty());
        // onConnected writes the connected state and logs one message itself, so the reconnect's
        // "connect" below is the second entry, not the first.
        new GoogleApiClientWrapper(main, app().getPreferences()).onConnected(null);

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("connect", wrapperLog().get(1));
        waitUntil(() -> wrapperLog().size() > 2);
        assertTrue(wrapperLog().get(2), wrapperLog().get(2).startsWith("Google Play services connection failed"));
        assertFalse(GlobalSettings.getInstance().isGoogleFitConnected());
    }

    @Test
    public void settingsScreenShowsTheConnectionAndDisconnects() throws Exception {
        SettingsActivity settings = (SettingsActivity) login("fit-settings@example.com");
        TextView button = settings.findViewById(R.id.btnConnectGoogleFit);
        // The presenter's own wrapper is read by reflection so that onConnected reaches the
        // instance this screen listens to and the button label updates.
        GoogleApiClientWrapper client = (GoogleApiClientWrapper) field(field(settings, "googleFitConnectionPresenter"), "client");

        client.onConnected(null);
        assertEquals("Disconnect Google Fit", button.getText().toString());
        assertTrue(savedConnected());
        // Connecting also starts IxmetiaUpdateService; filterEquals compares action, data, type,
        // component and categories, not extras.
        assertTrue(new Intent(settings, IxmetiaUpdateService.class)
                .filterEquals(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService()));

        // A click while connected disconnects, clearing the flag in memory and in the stored
        // settings.
        click(settings, R.id.btnConnectGoogleFit);
        assertEquals("Connect Google Fit", button.getText().toString());
        assertFalse(GlobalSettings.getInstance().isGoogleFitConnected());
        assertFalse(savedConnected());
    }
}
