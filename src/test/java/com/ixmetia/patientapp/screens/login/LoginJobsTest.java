/*
 * Covers the login screen from app start through the PIN dialog to the screen that follows, plus
 * the two social sign-in buttons. Tests type and click through the shared AppTest helpers, then
 * wait on the latest dialog or toast, because PIN requests answer asynchronously. The server's
 * record of sent PINs lets a test enter the right code or a wrong one. Where the login lands
 * depends on the account: one without names gets the create-account settings screen, and one with
 * names gets the main screen.
 */
package com.ixmetia.patientapp.screens.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.other.SocialType;
import com.ixmetia.patientapp.rest_api.model.requests.SocialAuthenticateRequest;
import com.ixmetia.patientapp.rest_api.model.requests.UpdateProfileRequest;
import com.ixmetia.patientapp.rest_api.model.responses.SuccessUserDataResponse;
import com.ixmetia.patientapp.screens.login.view.LoginActivity;
import com.ixmetia.patientapp.screens.main.view.MainActivity;
import com.ixmetia.patientapp.screens.settings_screen.view.SettingsActivity;
import com.ixmetia.patientapp.utils.GlobalController;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, the PIN login by e-mail and phone, and the social sign-in. */
public class LoginJobsTest extends AppTest {

    public static boolean pinDialogShown() {
        // The type check comes first, so a newer dialog of another kind makes this false.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && dialog().isShowing();
    }

    public static String message(AlertDialog dialog) {
        // Reads the platform message view of an AlertDialog, which holds the dialog's message
        // text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void startShowsTheLoginScreenThenASavedSessionGoesToTheMainScreen() {
        LoginActivity login = startApp().get();
        assertTrue(login.findViewById(R.id.btnGetPin).isShown());
        // No activity is started: without a session the app stays on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        login("start@issue9.example");
        // login leaves a saved session, so a new start must forward to the main screen and finish
        // the login screen.
        LoginActivity again = startApp().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void pinByEmailNamesTheAddressAndAnInvalidAddressShowsTheFieldError() {
        LoginActivity login = startApp().get();
        type(login, R.id.etEmail, "not-an-email");
        click(login, R.id.btnGetPin);
        // The malformed address is reported as an error on the field's input layout.
        assertEquals(login.getString(R.string.invalid_email),
                ((TextInputLayout) login.findViewById(R.id.emailInputLayout))
                        .getError().toString());

        type(login, R.id.etEmail, "mail@issue9.example");
        click(login, R.id.btnGetPin);
        waitUntil(LoginJobsTest::pinDialogShown);
        assertEquals("A PIN code was sent to mail@issue9.example. Enter it below.", message(dialog()));
        // A PIN really was sent to this address.
        assertNotNull(SERVER.sentPin("mail@issue9.example"));
    }

    @Test
    public void pinByPhoneSendsTheNormalisedNumberAndAnInvalidNumberShowsTheFieldError() {
        LoginActivity login = startApp().get();
        type(login, R.id.etPhone, "123");
        click(login, R.id.btnGetPin);
        // Three digits are rejected as a phone number.
        assertEquals(login.getString(R.string.invalid_phone),
                ((TextInputLayout) login.findViewById(R.id.phoneInputLayout))
                        .getError().toString());

        type(login, R.id.etPhone, "");
        type(login, R.id.etPhone, "1 650 253 0001");
        click(login, R.id.btnGetPin);
        waitUntil(LoginJobsTest::pinDialogShown);
        // The spaced number is sent in international form, with a plus and no spaces, and the PIN
        // is recorded under that form.
        assertEquals("A PIN code was sent by SMS to +16502530001. Enter it below.", message(dialog()));
        assertNotNull(SERVER.sentPin("+16502530001"));
    }

    @Test
    public void bothFieldsEmptyShowTheAlertAndOkClosesIt() {
        LoginActivity login = startApp().get();
        click(login, R.id.btnGetPin);
        AlertDialog alert = dialog();
        assertTrue(alert.isShowing());
        // With both fields empty, an alert is shown instead of a PIN request.
        assertEquals(login.getString(R.string.msg_empty_email_and_phone), message(alert));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button dismisses the alert.
        waitUntil(() -> !alert.isShowing());
    }

    @Test
    public void aWrongPinShowsTheServersMessageTheRightOneOpensCreateAccountOrMain() {
        LoginActivity login = startApp().get();
        type(login, R.id.etEmail, "pin@issue9.example");
        click(login, R.id.btnGetPin);
        waitUntil(LoginJobsTest::pinDialogShown);
        AlertDialog pinDialog = dialog();
        String pin = SERVER.sentPin("pin@issue9.example");
        ((EditText) pinDialog.findViewById(R.id.etPin)).setText(pin.equals("0000") ? "1111" : "0000");
        pinDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server's error text comes back as a toast.
        waitUntil(() -> "Wrong PIN code".equals(ShadowToast.getTextOfLatestToast()));

        // the right PIN for a new user: the create-account screen
        click(login, R.id.btnGetPin);
        // Requesting again reopens the same dialog instance, so pinDialog can still be used.
        waitUntil(() -> pinDialog.isShowing());
        ((EditText) pinDialog.findViewById(R.id.etPin)).setText(SERVER.sentPin("pin@issue9.example"));
        pinDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Peeking leaves the intent queued for the get on the next line.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        // The extra marks the settings screen as account creation.
        assertTrue(next.getBooleanExtra("is_account_creation", false));

        // a user with names: the main screen
        UpdateProfileRequest names = new UpdateProfileRequest();
        names.setFirstName("Ann");
        names.setLastName("Lee");
        // The names are set on the server and the session is then ended locally, so the next login
        // sees a complete profile.
        app().getRestApi().updateProfile(names).toBlocking().first();
        try (Realm realm = Realm.getDefaultInstance()) {
            GlobalController.logout(app().getPreferences(), realm, login.getApplicationContext());
        }
        // With names set, login goes straight to the main screen.
        assertTrue(login("pin@issue9.example") instanceof MainActivity);
    }

    @Test
    public void facebookAndGoogleButtonsStartTheirSignIn() {
        LoginActivity login = startApp().get();
        click(login, R.id.btnFacebook);
        // getNextStartedActivity also removes the intent from the queue, so the second check sees
        // the second button's intent.
        Intent facebook = shadowOf(login).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());

        click(login, R.id.btnGooglePlus);
        Intent google = shadowOf(login).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                google.getComponent().getClassName());

        // their services can't be reached here; the call their results end in is the social login
        for (String type : new String[]{SocialType.FACEBOOK, SocialType.GOOGLE}) {
            // For each social type, a token string built from the type must produce success and a
            // session token.
            SuccessUserDataResponse answer = app().getRestApi()
                    .socialAuthenticate(new SocialAuthenticateRequest("token-of-" + type, type)).toBlocking().first();
            assertTrue(answer.getSuccess());
            assertNotNull(answer.getData().getToken());
        }
    }
}
