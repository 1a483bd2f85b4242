/*
 * Checks what starts IxmetiaUpdateService and what one run of it does. startedUpdateService drains
 * the main looper and takes the next started service that names a component. runService builds the
 * service class that the package manager resolves for that intent and hands the start to it. The
 * first test puts data on the server and unsynced data in Realm, opens the main screen and runs
 * the service, then waits until the push token, the offline record and the marked day reach the
 * server, and until the server's record, settings, connection and treatment reach Realm. The
 * second test checks that losing the network starts nothing, while the network returning, the
 * hourly alarm and the alarm rescheduled after boot each start the service.
 */
package com.ixmetia.patientapp.service;

import static com.ixmetia.patientapp.screens.doctors_screen.DoctorsJobsTest.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.managers.RecordManager;
import com.ixmetia.patientapp.model.db.RecordRealm;
import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.rest_api.model.requests.CreateTreatmentRequest;
import com.ixmetia.patientapp.rest_api.model.requests.InviteDoctorRequest;
import com.ixmetia.patientapp.rest_api.model.requests.NewRecordRequest;
import com.ixmetia.patientapp.rest_api.model.responses.TreatmentResponse;
import com.ixmetia.patientapp.rest_api.model.responses.UserRecordResponse;
import com.ixmetia.patientapp.screens.UtilityWrapper;
import com.ixmetia.patientapp.screens.main.view.MainActivity;
import com.ixmetia.patientapp.utils.DateTimeHelper;
import com.ixmetia.patientapp.utils.EntitiesConverter;
import com.ixmetia.patientapp.utils.GoogleApiClientWrapper;

import io.realm.Realm;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** IxmetiaUpdateService, and what starts it. */
public class BackgroundSyncJobTest extends AppTest {

    /** Robolectric makes a new App for each test. */
    private static Application host() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The next start of the update service; Play services' own starts (the analytics' ad-id
     * service) are passed over.
     */
    public static Intent startedUpdateService() {
        // Starts posted to the main looper are only recorded once the looper has run them.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        // Intents without a component, such as Play services' implicit starts, are skipped.
        // Running out of recorded starts fails the assertion inside the loop.
        do {
            intent = shadowOf(host()).getNextStartedService();
            assertNotNull("the update service was not started", intent);
        } while (intent.getComponent() == null);
        assertEquals(IxmetiaUpdateService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands the start to the service that the manifest registers for it, as the host would. */
    @SuppressWarnings("unchecked")
    public static void runService(Intent intent) throws ClassNotFoundException {
        // The class comes from the manifest entry that matches the intent; if none matches,
        // resolveService returns null and this line throws NullPointerException.
        String name = host().getPackageManager().resolveService(intent, 0).serviceInfo.name;
        // Robolectric only records starts, so the service is created here and given one start
        // command (flags 0, start id 1).
        Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create().startCommand(0, 1);
    }

    /**
     * Returns the first scheduled alarm that repeats exactly every hour, or throws an
     * AssertionError.
     */
    private static ShadowAlarmManager.ScheduledAlarm hourlyAlarm(ShadowAlarmManager alarms) {
        return alarms.getScheduledAlarms().stream().filter(alarm -> alarm.getIntervalMs() == AlarmManager.INTERVAL_HOUR)
                .findFirst().orElseThrow(() -> new AssertionError("no hourly alarm"));
    }

    private static List<UserRecordResponse> serverRecords(RestApi api) {
        // Blocks for the first response and returns its records.
        return api.loadUserRecords().toBlocking().first().getData().getRecords();
    }

    private static boolean storedRecord(Predicate<RecordRealm> test) {
        // The default Realm is closed again before the result is returned.
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(RecordRealm.class).findAll().stream().anyMatch(test);
        }
    }

    @Test
    public void startedByTheMainScreenItSendsWhatIsUnsyncedAndLoadsTheRest() throws Exception {
        String email = "sync@invited.example";
        login(email);
        UtilityWrapper app = app();
        RestApi api = app.getRestApi();
        String today = DateTimeHelper.formatToShortServerFormat(new Date());
        // on the stand-in, from another device: a treatment, a record and a doctor
        CreateTreatmentRequest request = new CreateTreatmentRequest();
        request.setStartDate(today);
        request.setTreatmentDays(Collections.singletonList(today));
        TreatmentResponse treatment = api.createTreatment(request).toBlocking().first().getData().getTreatment();
        // Logged directly on the server, so it only reaches this device if the service downloads
        // records.
        api.logRecord(new NewRecordRequest(7, 6, 5, 4, "from the tablet", RecordManager.formatDateTime(new Date())))
                .toBlocking().first();
        api.inviteDoctor(new InviteDoctorRequest("marc.olsen@clinic.example")).toBlocking().first();
        // here, offline: a record logged, today's session marked, and the token that Firebase gave
        try (Realm realm = Realm.getDefaultInstance()) {
            RecordRealm record = new RecordRealm();
            record.setId("offline-record");
            record.setNotes("logged offline");
            record.setDateTime(RecordManager.formatDateTime(new Date()));
            record.setUpdatedAt(System.currentTimeMillis());
            app.getDbHelper().saveRecord(realm, record);
            app.getDbHelper().saveTreatment(realm, EntitiesConverter.getTreatmentRealmFromResponse(treatment));
            app.getDbHelper().addUnsyncedMarkedDay(realm, treatment.getId(), today);
        }
        // Saved only locally; the service is expected to send it.
        app.getPreferences().savePushToken("sync-token");

        // Opening the main screen is what starts the service; the test then runs that start
        // itself.
        next(startApp().get(), MainActivity.class);
        runService(startedUpdateService());

        // Each wait checks one direction of the sync: the token, the offline record and the
        // accepted day going up, then the server's record coming down.
        waitUntil(() -> SERVER.pushTokens(email).equals(Collections.singletonList("sync-token")));
        waitUntil(() -> serverRecords(api).stream().anyMatch(r -> "logged offline".equals(r.getNotes())));
        // The day marked locally as unsynced must turn "accepted" on the server.
        waitUntil(() -> "accepted".equals(api.getCurrentTreatment().toBlocking().first().getData().getTreatment()
                .getDays().get(0).getStatus()));
        waitUntil(() -> storedRecord(r -> "from the tablet".equals(r.getNotes())));
        try (Realm realm = Realm.getDefaultInstance()) {
            // Four record settings and the one connection from the invitation must be stored. The
            // Realm stays open for the wait and is closed after the treatment check.
            waitUntil(() -> app.getDbHelper().getAllRecordsSettings(realm).size() == 4
                    && app.getDbHelper().getConnectedConnections(realm).size() == 1);
            // The stored treatment is the one created on the server above.
            assertEquals(treatment.getId(), app.getDbHelper().getTreatment(realm).getId());
        }
    }

    @Test
    public void theNetworkComingBackTheHourlyAlarmAndTheBootStartIt() {
        mainScreen("starters@invited.example");
        // Starts made while opening the main screen are dropped, so each check below sees only the
        // starts it caused.
        shadowOf(host()).clearStartedServices();

        ConnectivityManager network = host().getSystemService(ConnectivityManager.class);
        // Kept so the connection can be restored afterwards.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the connectivity broadcast must not start the update service.
        shadowOf(network).setActiveNetworkInfo(null);
        host().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Only component-less starts are allowed here; allMatch is also true when nothing was
        // started.
        assertTrue(shadowOf(host()).getAllStartedServices().stream().allMatch(intent -> intent.getComponent() == null));
        shadowOf(network).setActiveNetworkInfo(online);
        host().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        startedUpdateService();

        // scheduled at login
        ShadowAlarmManager alarms = shadowOf((AlarmManager) host().getSystemService(AlarmManager.class));
        // The hourly alarm already exists because login scheduled it.
        ShadowAlarmManager.ScheduledAlarm hourly = hourlyAlarm(alarms);
        alarms.fireAlarm(hourly);
        startedUpdateService();

        // a reboot drops the alarms; Google Fit had connected, as Play services reported it
        host().getSystemService(AlarmManager.class).cancel(hourly.operation);
        // The Google Fit connection is reported with a null bundle before the boot broadcast is
        // sent.
        new GoogleApiClientWrapper(host(), app().getPreferences()).onConnected(null);
        shadowOf(host()).clearStartedServices();
        host().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        alarms.fireAlarm(hourlyAlarm(alarms));
        startedUpdateService();
    }
}
