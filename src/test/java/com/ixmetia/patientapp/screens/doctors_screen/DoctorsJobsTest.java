/*
 * Drives the Doctors tab and the invitations screen end to end under Robolectric, against the
 * accounts and connections on the server. The static helpers log in, open the tab, read rows from
 * the displayed RecyclerView, and fill in and confirm dialogs; they are public or package-level,
 * so other tests can reuse them. Each test acts through clicks and then polls with waitUntil,
 * because the presenters answer asynchronously. It then checks both the screen and the server's
 * list of connections. The tall-screen qualifier lets the RecyclerView lay out every row, since
 * rows reads only the children that are laid out.
 */
package com.ixmetia.patientapp.screens.doctors_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.rest_api.model.responses.Connection;
import com.ixmetia.patientapp.screens.doctors_screen.presenter.DoctorsPresenter;
import com.ixmetia.patientapp.screens.doctors_screen.view.DoctorsView;
import com.ixmetia.patientapp.screens.invitations.presenter.InvitationsPresenter;
import com.ixmetia.patientapp.screens.invitations.view.InvitationsActivity;
import com.ixmetia.patientapp.screens.invitations.view.InvitationsView;
import com.ixmetia.patientapp.screens.main.view.MainActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The Doctors tab and the invitations screen, from the login on (a tall screen shows every row). */
@Config(qualifiers = "h1600dp")
public class DoctorsJobsTest extends AppTest {

    /**
     * Logs in; a new user, who lands on the create-account screen, starts the app again with the
     * saved session.
     */
    public static MainActivity mainScreen(String email) {
        // login returns the first screen reached after the PIN check: the main screen for a known
        // user.
        Activity first = login(email);
        if (first instanceof MainActivity) {
            return (MainActivity) first;
        }
        // The session is saved by now, so a fresh start forwards to the main screen, which next
        // picks up from the started activities.
        return next(startApp().get(), MainActivity.class);
    }

    /** The tab swaps its fragment in 120 ms later. */
    public static void openTab(MainActivity main, int tabId) {
        click(main, tabId);
        // Idling 200 ms, past the 120 ms delay, lets the fragment swap happen before the caller
        // looks at the tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** A session as the login screen leaves it (the token from the PIN check), without the screens. */
    public static void logIn(String email) {
        // The PIN is requested first, so that SERVER.sentPin has a code to report for the address;
        // the token from the check is saved as the session.
        RestApi api = app().getRestApi();
        api.sendPinViaEmail(email).toBlocking().first();
        app().getPreferences().setToken(api.checkPinViaEmail(email, SERVER.sentPin(email)).toBlocking().first()
                .getData().getToken());
    }

    /** The patient's connections as the stand-in holds them, read through the app's RestApi. */
    public static List<Connection> serverConnections() {
        // Blocks on the first emission, so the call returns the server's list as it is right now.
        return app().getRestApi().getAllConnections().toBlocking().first().getData().getConnections();
    }

    /**
     * Casts to TextView, so an id that belongs to another kind of view throws ClassCastException.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Only the children the RecyclerView has laid out are counted, which is why the class asks for
     * a tall screen.
     */
    static List<View> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Waits for an exact count, so it also catches rows going away, as after accepting or
     * declining.
     */
    static void waitForRows(Activity activity, int count) {
        waitUntil(() -> rows(activity).size() == count);
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static boolean shown(Activity activity, int id) {
        // Searches the whole window, so the badge and the empty state are found as well as list
        // content.
        return shown(activity.getWindow().getDecorView(), id);
    }

    /** Types the address into the open invite dialog and taps Invite. */
    static void invite(String email) {
        // Uses the latest dialog shown, so the invite dialog must already be open.
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.etDoctorsEmail)).setText(email);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the click posted, such as the toast for an invalid address.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirm(String message) {
        // Checks the confirmation text before accepting, so a wrong dialog fails the test instead
        // of being confirmed.
        assertEquals(message, ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static MainActivity doctorsTab(String email) {
        MainActivity main = mainScreen(email);
        openTab(main, R.id.tabDoctors);
        return main;
    }

    static void inviteFromMenu(MainActivity main, String email) {
        // The menu route to the same invite dialog as the floating button; idling lets the dialog
        // appear before anything is typed.
        shadowOf(main).clickMenuItem(R.id.inviteDoctorMenuItem);
        shadowOf(Looper.getMainLooper()).idle();
        invite(email);
    }

    static InvitationsActivity openInvitationsFromBadge(MainActivity main) {
        ((View) main.findViewById(R.id.invitationIconBadge).getParent()).performClick();
        // Clicking the badge's parent is what opens the invitations screen, which next then
        // returns.
        return next(main, InvitationsActivity.class);
    }

    @Test
    public void doctorsTabShowsTheEmptyStateTheBadgeAndThenTheConnectedDoctor() {
        MainActivity main = doctorsTab("badge@invited.example");
        // The badge count arrives asynchronously after the tab opens.
        waitUntil(() -> shown(main, R.id.invitationIconBadge));
        // This account starts with one received invitation, counted on the badge, and no doctors,
        // hence the empty state.
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.invitationIconBadge));
        assertTrue(shown(main, R.id.emptyState));

        inviteFromMenu(main, "marc.olsen@clinic.example");
        // This invite connects straight away, so a row appears in the doctors list.
        waitForRows(main, 1);
        View row = rows(main).get(0);
        assertEquals("Marc Olsen", text(row, R.id.nameLabel));
        // The extra-info line joins the doctor's role, department and hospital with commas.
        assertEquals("Psychiatrist, Psychiatry, Lake Hospital", text(row, R.id.extraInfoLabel));
        assertEquals("5 Lake Road, Hamburg", text(row, R.id.hospitalAddress));
        assertEquals("+4940765432", text(row, R.id.phone));
        assertEquals("marc.olsen@clinic.example", text(row, R.id.email));
        // The connection was just made, so its date is today, in day.month.year form.
        assertEquals("Connected since " + new SimpleDateFormat("dd.MM.yyyy").format(new Date()),
                text(row, R.id.createdAtLabel));
        assertTrue(shown(row, R.id.disconnectBtn) && shown(row, R.id.needHelpBtn));
        assertFalse(shown(main, R.id.emptyState));
    }

    @Test
    public void invitesFromTheMainScreensButtonShowAmongTheSentOnesAndAnInvalidAddressIsRefused() {
        MainActivity main = doctorsTab("invite@invited.example");
        click(main, R.id.floatingActionButton);
        // An invalid address gets a toast, and the dialog stays open with nothing sent.
        invite("not-an-address");
        assertEquals("Invalid e-mail address", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());

        // A valid address closes the dialog at once; the toast comes when the request completes.
        invite("lena.fischer@clinic.example");
        assertFalse(dialog().isShowing());
        waitUntil(() -> "Invitation sent".equals(ShadowToast.getTextOfLatestToast()));
        // The new connection stays waiting for the doctor's answer.
        assertEquals("waiting", serverConnections().get(0).getStatus());
        // Paul Weber declines at once
        click(main, R.id.floatingActionButton);
        invite("paul.weber@clinic.example");
        // Two connections on the server show the second invite went through.
        waitUntil(() -> serverConnections().size() == 2);

        InvitationsActivity invitations = openInvitationsFromBadge(main);
        // Both sent invitations are listed, the waiting one first and the declined one second.
        waitForRows(invitations, 2);
        String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        View waiting = rows(invitations).get(0);
        assertEquals("Lena Fischer", text(waiting, R.id.nameLabel));
        assertEquals("Sent invitations", text(waiting, R.id.invitationsTypeHeader));
        assertEquals("Invited on " + today, text(waiting, R.id.createdAtLabel));
        assertTrue(shown(waiting, R.id.cancelBtn));
        View declined = rows(invitations).get(1);
        assertEquals("Paul Weber", text(declined, R.id.nameLabel));
        // A declined invitation is dated as canceled and still offers the cancel button.
        assertEquals("Canceled on " + today, text(declined, R.id.createdAtLabel));
        assertTrue(shown(declined, R.id.cancelBtn));
    }

    @Test
    public void invitationsScreenAcceptsTheReceivedOneAndCancelsTheSentOne() {
        MainActivity main = doctorsTab("accept@invited.example");
        inviteFromMenu(main, "lena.fischer@clinic.example");
        waitUntil(() -> "Invitation sent".equals(ShadowToast.getTextOfLatestToast()));

        InvitationsActivity invitations = openInvitationsFromBadge(main);
        // The account's received invitation plus the one just sent.
        waitForRows(invitations, 2);
        // Received invitations come before sent ones, each group under its own header.
        View received = rows(invitations).get(0);
        View sent = rows(invitations).get(1);
        assertEquals("Anna Berg", text(received, R.id.nameLabel));
        assertEquals("Received invitations", text(received, R.id.invitationsTypeHeader));
        assertEquals("Lena Fischer", text(sent, R.id.nameLabel));
        assertEquals("Sent invitations", text(sent, R.id.invitationsTypeHeader));

        // Accepting removes the row from the invitations and adds the doctor to the Doctors tab
        // behind it.
        received.findViewById(R.id.acceptBtn).performClick();
        waitForRows(invitations, 1);
        waitForRows(main, 1);
        assertEquals("Anna Berg", text(rows(main).get(0), R.id.nameLabel));

        // Canceling asks first; after confirming, the list is empty.
        rows(invitations).get(0).findViewById(R.id.cancelBtn).performClick();
        confirm("Cancel this invitation?");
        waitUntil(() -> shown(invitations, R.id.emptyState));
        // Only the accepted connection is left on the server.
        List<Connection> left = serverConnections();
        assertEquals(1, left.size());
        assertEquals("connected", left.get(0).getStatus());
    }

    @Test
    public void aListScreenMadeAgainGetsItsAdapterBack() {
        // Only a session is needed: the presenters are driven against recording views, with no
        // screens.
        logIn("again@invited.example");
        DoctorsPresenter doctors = new DoctorsPresenter();
        // The list passed to recorder collects the names of the view methods called, which the
        // later assertion reads.
        DoctorsView before = recorder(DoctorsView.class, new ArrayList<>());
        doctors.attachView(before);
        // Opening the dialog and sending the invite while the first view is attached sets up the
        // state that the second attach replays.
        doctors.onInviteDoctorClick();
        doctors.tryToInviteDoctor("lena.fischer@clinic.example");
        doctors.detachView(before);
        // A fresh list, so only the calls made on re-attaching are recorded.
        List<String> calls = new ArrayList<>();
        doctors.attachView(recorder(DoctorsView.class, calls));
        // Re-attaching gives back the adapter, the empty-state check and the badge update, then
        // replays the dialog being shown and hidden, in that order.
        assertEquals(Arrays.asList("setAdapter", "checkEmptyState", "updateInvitationsIcon",
                "showInviteDoctorDialog", "hideInviteDoctorDialog"), calls);

        InvitationsPresenter invitations = new InvitationsPresenter();
        InvitationsView first = recorder(InvitationsView.class, new ArrayList<>());
        invitations.attachView(first);
        invitations.detachView(first);
        calls.clear();
        invitations.attachView(recorder(InvitationsView.class, calls));
        // With nothing done in between, the invitations presenter restores only its adapter and
        // the empty state.
        assertEquals(Arrays.asList("setAdapter", "checkEmptyState"), calls);
    }

    @Test
    public void invitationsScreenDeclinesTheReceivedOne() {
        MainActivity main = doctorsTab("decline@invited.example");
        // The badge is waited for first, so the received invitation is there to show.
        waitUntil(() -> shown(main, R.id.invitationIconBadge));
        InvitationsActivity invitations = openInvitationsFromBadge(main);
        waitForRows(invitations, 1);

        rows(invitations).get(0).findViewById(R.id.declineBtn).performClick();
        // Declining also asks for confirmation first.
        confirm("Decline this invitation?");
        waitUntil(() -> shown(invitations, R.id.emptyState));
        assertTrue(serverConnections().isEmpty());
        // The main screen's badge disappears once no invitation is pending.
        waitUntil(() -> !shown(main, R.id.invitationIconBadge));
    }

    @Test
    public void connectedDoctorCanBeCalledAskedForHelpAndDisconnected() {
        MainActivity main = doctorsTab("connected@invited.example");
        inviteFromMenu(main, "marc.olsen@clinic.example");
        waitForRows(main, 1);

        rows(main).get(0).findViewById(R.id.btnCall).performClick();
        // Calling opens the dialer with the doctor's number as a tel: URI rather than placing the
        // call itself.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+4940765432", dial.getDataString());

        rows(main).get(0).findViewById(R.id.needHelpBtn).performClick();
        confirm("Ask Marc Olsen for help?");
        waitUntil(() -> "Your request for help was sent to Marc Olsen".equals(ShadowToast.getTextOfLatestToast()));
        // The server recorded exactly one help request for this account.
        assertEquals(List.of(102), SERVER.helpRequests("connected@invited.example"));

        rows(main).get(0).findViewById(R.id.disconnectBtn).performClick();
        confirm("Disconnect from Marc Olsen?");
        // Disconnecting empties both the tab and the server's list.
        waitUntil(() -> shown(main, R.id.emptyState));
        assertTrue(serverConnections().isEmpty());
    }
}
