package com.ixmetia.patientapp.utils.notifications;

import static com.ixmetia.patientapp.screens.doctors_screen.DoctorsJobsTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixmetia.patientapp.AppTest;

import java.util.Collections;

import org.junit.Test;

/** PushHelper: what it sends, and when it sends nothing. */
public class PushHelperTest extends AppTest {

    @Test
    public void withoutATokenNothingIsSentAndATokenIsSentOnlyOnce() {
        String email = "pushhelper@invited.example";
        logIn(email);
        FirebaseInjectHelper app = new FirebaseInjectHelper();

        // Firebase has no token yet (here it never gets one from Play services)
        app.pushHelper.updatePushToken();
        assertFalse(app.preferences.isPushTokenSent());

        app.preferences.savePushToken("helper-token");
        app.pushHelper.updatePushToken();
        waitUntil(() -> app.preferences.isPushTokenSent());
        app.pushHelper.updatePushToken();
        app.pushHelper.updatePushToken();
        assertEquals(Collections.singletonList("helper-token"), SERVER.pushTokens(email));
    }
}
