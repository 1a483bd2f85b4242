/*
 * Calls ConnectionManager's invite, accept, help and reload actions against the test back end and
 * checks the toast each one ends in, including the server's own error texts. The calls finish on
 * io threads, so each check polls the main looper until the expected toast or Realm count shows
 * up.
 */
package com.ixmetia.patientapp.managers;

import static com.ixmetia.patientapp.screens.doctors_screen.DoctorsJobsTest.logIn;
import static org.junit.Assert.assertEquals;

import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** ConnectionManager's actions against the stand-in, and how their errors reach the user. */
public class ConnectionManagerTest extends AppTest {

    private final ConnectionManager manager = new ConnectionManager(RuntimeEnvironment.getApplication());

    /**
     * Polls through waitUntil, so a text that never appears fails the test after 30 seconds.
     */
    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Only the doctor id is set, which is all acceptInvitation is given to name the doctor here.
     */
    private static ConnectionRealm withDoctor(int doctorId) {
        ConnectionRealm connection = new ConnectionRealm();
        connection.setDoctorId(doctorId);
        return connection;
    }

    private static int storedConnections() {
        // A Realm is opened and closed on each call, since waitUntil calls this repeatedly.
        try (Realm realm = Realm.getDefaultInstance()) {
            return app().getDbHelper().getConnectedConnections(realm).size();
        }
    }

    @Test
    public void userActionsShowTheServersErrorText() {
        logIn("errors@invited.example");
        manager.inviteDoctor("nobody@clinic.example");
        waitForToast("No doctor with the e-mail nobody@clinic.example");

        manager.inviteDoctor("marc.olsen@clinic.example");
        waitForToast("Invitation sent");
        // Waits until the first invitation is stored, so the repeat reaches the server once the
        // connection already exists there.
        waitUntil(() -> storedConnections() == 1);
        manager.inviteDoctor("marc.olsen@clinic.example");
        waitForToast("There is already a connection with this doctor");

        // an invitation that is no longer waiting (the list on screen was stale)
        manager.acceptInvitation(withDoctor(102));
        waitForToast("The connection is connected (sent)");

        manager.needHelp(104, "Paul Weber");
        waitForToast("No connection with doctor 104");
    }

    @Test
    public void anUnknownSessionOnTheBackgroundReloadLogsOut() {
        // The server does not know this token; the reload clears it, shows the session-expired
        // toast and stores no connection.
        app().getPreferences().setToken("expired-session");
        manager.loadConnections();
        waitUntil(() -> app().getPreferences().getToken().isEmpty());
        assertEquals("Your session has expired. Please log in again.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, storedConnections());
    }
}
