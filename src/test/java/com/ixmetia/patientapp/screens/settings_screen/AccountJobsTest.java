/*
 * Holds account helpers that other screen tests import statically, plus tests of the settings
 * screen itself. The usual path: login returns the settings screen for a new address, fill types
 * the form, the save menu item sends it to the test server, and next takes the main screen that
 * saving starts. Saved results are read back from Realm through savedProfile, and server effects
 * such as an uploaded avatar or a rejected token through the stored profile and the preferences.
 * Many steps idle or poll the main looper, because dialogs, fragment swaps and server answers
 * finish on queued main-thread work.
 */
package com.ixmetia.patientapp.screens.settings_screen;

import static com.ixmetia.patientapp.screens.login.LoginJobsTest.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.ProfileRealm;
import com.ixmetia.patientapp.model.other.TempProfile;
import com.ixmetia.patientapp.screens.login.view.LoginActivity;
import com.ixmetia.patientapp.screens.main.view.MainActivity;
import com.ixmetia.patientapp.screens.profile_screen.view.ProfileFragment;
import com.ixmetia.patientapp.screens.settings_screen.view.SettingsActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Create the account, the avatar, unsaved changes, a 401. */
public class AccountJobsTest extends AppTest {

    /** Fills the form as a user does: names, gender and the birthday from the date picker. */
    public static void fill(Activity settings, String firstName, String lastName, int year, int month, int day) {
        // type and click come from AppTest and act on views by id.
        type(settings, R.id.etFirstName, firstName);
        type(settings, R.id.etLastName, lastName);
        // Gender is always set to female here; a test that wants another gender clicks it after
        // fill, as the profile edit test does with rbMale.
        click(settings, R.id.rbFemale);
        click(settings, R.id.etDateOfBorn);
        // Tapping the birthday field opens a DatePickerDialog, taken as the latest dialog; the
        // month is a zero-based Calendar value, so Calendar.MARCH means March.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the date listener write the field before the caller saves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a new user in, creates the account and returns the main screen. */
    public static MainActivity createAccount(String email) {
        // For a new address, login returns the settings screen in account creation mode, which
        // fill expects.
        Activity settings = login(email);
        // These fixed values are what ProfileJobsTest asserts on the Profile tab.
        fill(settings, "Ann", "Lee", 1990, Calendar.MARCH, 5);
        shadowOf(settings).clickMenuItem(R.id.saveMenuItem);
        return next(settings, MainActivity.class);
    }

    static ProfileRealm savedProfile() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Reads the stored user's profile from the default Realm, the app's local copy after a
            // successful save.
            return app().getDbHelper().getUser(realm).getProfile();
        }
    }

    /** Taps the Profile tab of the main screen and returns its fragment, once swapped in. */
    public static ProfileFragment profileTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tabProfile);
        // The bottom navigation swaps fragments through posted work; idling 200 ms of looper time
        // runs it, so the container then holds the profile fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return (ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens the profile's edit screen from the Profile tab's menu. */
    public static SettingsActivity editProfile(MainActivity main) {
        profileTab(main);
        // The edit item is in the Profile tab's menu, so the tab is selected first.
        shadowOf(main).clickMenuItem(R.id.itemEdit);
        return next(main, SettingsActivity.class);
    }

    @Test
    public void createAccountSavesTheProfileAndOpensTheMainScreenInvalidInputShowsItsError() {
        Activity settings = login("create@issue9.example");
        assertEquals(settings.getString(R.string.title_create_account), settings.getTitle().toString());

        // Saving the empty form fails validation on the first name, sets that field's
        // TextInputLayout error and stays on this screen.
        shadowOf(settings).clickMenuItem(R.id.saveMenuItem);
        assertEquals(settings.getString(R.string.msg_invalid_first_name),
                ((TextInputLayout) settings.findViewById(R.id.firstNameInputLayout)).getError().toString());

        // A birthday of 1 January next year lies in the future; validation reports it by toast
        // rather than a field error.
        fill(settings, "Ann", "Lee", Calendar.getInstance().get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        shadowOf(settings).clickMenuItem(R.id.saveMenuItem);
        assertEquals(settings.getString(R.string.error_future_date_of_born_selected), ShadowToast.getTextOfLatestToast());

        fill(settings, "Ann", "Lee", 1990, Calendar.MARCH, 5);
        shadowOf(settings).clickMenuItem(R.id.saveMenuItem);
        next(settings, MainActivity.class);
        ProfileRealm profile = savedProfile();
        assertEquals("Ann", profile.getFirstName());
        assertEquals("Lee", profile.getLastName());
        // Gender is stored as the word "female", and the 5 March 1990 birthday as an ISO string at
        // midnight UTC.
        assertEquals("female", profile.getGender());
        assertEquals("1990-03-05T00:00:00.000Z", profile.getBirthday());
    }

    @Test
    public void aCroppedAvatarIsShownAndUploadedOnSaveRemovingItRemovesItOnSave() throws IOException {
        Activity settings = login("avatar@issue9.example");
        // a social profile with an empty picture address shows no avatar
        TempProfile social = new TempProfile();
        // An empty avatar string, not null, goes in the temp_profile extra with
        // is_account_creation; the remove button staying invisible shows it is treated as no
        // picture.
        social.setAvatar("");
        SettingsActivity noPicture = Robolectric.buildActivity(SettingsActivity.class, new Intent()
                .putExtra("is_account_creation", true).putExtra("temp_profile", social)).setup().get();
        assertEquals(View.INVISIBLE, noPicture.findViewById(R.id.removeAvatarBtn).getVisibility());

        fill(settings, "Ann", "Lee", 1990, Calendar.MARCH, 5);
        // The upload button starts a chooser for result; the test answers it itself instead of
        // launching anything.
        click(settings, R.id.btnUploadPhoto);
        ShadowActivity.IntentForResult chooser = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());

        // A 60 by 40 PNG written to the cache directory is returned as the picked file through its
        // file Uri.
        File picked = new File(settings.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(settings).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // A picked image makes the screen start the cropper for result; the test builds
        // CropImageActivity from that intent, presses its button1 and hands its result code and
        // intent back.
        ShadowActivity.IntentForResult cropRequest = shadowOf(settings).getNextStartedActivityForResult();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        crop.findViewById(android.R.id.button1).performClick();
        shadowOf(settings).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // A cropped image makes the remove button visible.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.removeAvatarBtn).getVisibility());
        // Picasso fits the image once the view is laid out, which takes a frame
        waitUntil(() -> {
            // Each poll advances the looper 20 ms until the avatar view holds a drawable.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return ((ImageView) settings.findViewById(R.id.avatar)).getDrawable() != null;
        });

        shadowOf(settings).clickMenuItem(R.id.saveMenuItem);
        MainActivity main = next(settings, MainActivity.class);
        // Saving uploads the image, and the stored avatar becomes a server URL under avatars/.
        assertTrue(savedProfile().getAvatar().startsWith(SERVER.getUrl() + "avatars/"));

        SettingsActivity edit = editProfile(main);
        // Long-pressing the avatar asks to remove it; confirming hides the remove button, and
        // saving then clears the stored avatar to null.
        edit.findViewById(R.id.avatar).performLongClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.removeAvatarBtn).getVisibility());
        shadowOf(edit).clickMenuItem(R.id.saveMenuItem);
        waitUntil(edit::isFinishing);
        assertNull(savedProfile().getAvatar());
    }

    @Test
    public void backWithUnsavedChangesAsksWithoutChangesGoesBack() {
        // no user stored yet: the form opens empty, and back asks
        SettingsActivity empty = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        empty.onBackPressed();
        assertEquals(empty.getString(R.string.msg_continue_without_saving_changes), message(dialog()));

        MainActivity main = createAccount("back@issue9.example");
        SettingsActivity edit = editProfile(main);
        // An unchanged edit screen finishes on back without asking.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());

        SettingsActivity changed = editProfile(main);
        type(changed, R.id.etFirstName, "Anna");
        changed.onBackPressed();
        AlertDialog ask = dialog();
        assertEquals(changed.getString(R.string.msg_continue_without_saving_changes), message(ask));
        // The question keeps the screen open until its positive button is clicked.
        assertFalse(changed.isFinishing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changed.isFinishing());
    }

    @Test
    public void anUnauthorizedAnswerLogsOutAndShowsTheLoginScreen() {
        Activity settings = login("expired@issue9.example");
        // Replacing the token with one the server does not accept makes the save get an
        // unauthorized answer.
        app().getPreferences().setToken("expired-token");
        fill(settings, "Ann", "Lee", 1990, Calendar.MARCH, 5);
        shadowOf(settings).clickMenuItem(R.id.saveMenuItem);
        // peekNextStartedActivity polls without consuming, so getNextStartedActivity still returns
        // the login intent afterwards.
        waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The unauthorized answer clears the token and the stored user, and shows the unauthorized
        // toast.
        assertEquals("", app().getPreferences().getToken());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNull(app().getDbHelper().getUser(realm));
        }
        assertEquals(settings.getString(R.string.msg_unauthorized_error), ShadowToast.getTextOfLatestToast());
    }
}
