/*
 * Parses push payload JSON with Gson into the connection and treatment payload classes and checks
 * the title and message each returns for the app context. It covers each type the tests use, a
 * payload with no doctor, and a type neither class knows.
 */
package com.ixmetia.patientapp.model.push_notifications;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.ixmetia.patientapp.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Titles and messages of the push payloads, read from their JSON as PushNotificationService reads them. */
public class PushPayloadTextsTest extends AppTest {

    /**
     * A JSON fragment spliced into each payload object; the messages join its first and last name
     * with a space.
     */
    private static final String DOCTOR = "\"doctor\":{\"first_name\":\"Anna\",\"last_name\":\"Berg\"}";

    /**
     * getTitle and getMessage take a context to read the texts from the app's string resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A fresh Gson each time; the result is typed as PushNotification so assertTexts serves both
     * payload classes.
     */
    private PushNotification connection(String json) {
        return new Gson().fromJson(json, ConnectionPushNotification.class);
    }

    private PushNotification treatment(String json) {
        return new Gson().fromJson(json, TreatmentPushNotification.class);
    }

    private void assertTexts(String title, String message, PushNotification push) {
        assertEquals(title, push.getTitle(context));
        assertEquals(message, push.getMessage(context));
    }

    @Test
    public void connectionPushesNameTheDoctor() {
        assertTexts("New invitation", "Anna Berg invites you to connect",
                connection("{\"type\":\"incoming\",\"connection_id\":5," + DOCTOR + "}"));
        assertTexts("Invitation accepted", "Anna Berg accepted your invitation",
                connection("{\"type\":\"accept\"," + DOCTOR + "}"));
        assertTexts("Invitation declined", "Anna Berg declined your invitation",
                connection("{\"type\":\"reject\"," + DOCTOR + "}"));
        assertTexts("Doctor disconnected", "Anna Berg disconnected from you",
                connection("{\"type\":\"disconnect\"," + DOCTOR + "}"));
        assertTexts("Invitation canceled", "Anna Berg canceled the invitation",
                connection("{\"type\":\"cancel\"," + DOCTOR + "}"));
    }

    @Test
    public void treatmentPushesNameTheDoctor() {
        assertTexts("New treatment", "Anna Berg created a treatment for you",
                treatment("{\"type\":\"create\",\"treatment_id\":7," + DOCTOR + "}"));
        assertTexts("Treatment changed", "Anna Berg updated your treatment",
                treatment("{\"type\":\"change\"," + DOCTOR + "}"));
        assertTexts("Treatment stopped", "Anna Berg stopped your treatment",
                treatment("{\"type\":\"delete\"," + DOCTOR + "}"));
    }

    @Test
    public void withoutDoctorTheGenericLabelAndAnUnknownTypeGivesNoText() {
        // With no doctor object the message falls back to the word "Doctor" in place of the name.
        assertTexts("Invitation accepted", "Doctor accepted your invitation", connection("{\"type\":\"accept\"}"));
        assertTexts("Treatment stopped", "Doctor stopped your treatment", treatment("{\"type\":\"delete\"}"));
        // An unknown type gives empty strings for both title and message, not null.
        assertTexts("", "", connection("{\"type\":\"archive\"," + DOCTOR + "}"));
        assertTexts("", "", treatment("{\"type\":\"archive\"," + DOCTOR + "}"));
    }
}
