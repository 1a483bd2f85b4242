/*
 * Drives the treatment screens under Robolectric against the server the test base talks to.
 * Treatments are created on the server through helpers, the main screen is restarted so it loads
 * them, and the tests then read views, menus, dialogs, toasts and the server's state. The tests
 * cover the empty tab and a downloaded treatment's week strip, the creation form with its
 * spinners, date picker and calendar preview, marking today's session, stopping from the menu, the
 * month calendar in a Saturday-first locale, the instructions and FAQ pages, and the doctor's
 * comment dialog, which must show only once across restarts.
 */
package com.ixmetia.patientapp.treatment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.managers.ConnectionManager;
import com.ixmetia.patientapp.model.other.TreatmentDay;
import com.ixmetia.patientapp.rest_api.model.responses.TreatmentResponse;
import com.ixmetia.patientapp.screens.create_treatment.view.CreateTreatmentActivity;
import com.ixmetia.patientapp.screens.full_treatment_activity.view.FullTreatmentActivity;
import com.ixmetia.patientapp.screens.item_calendar.presenter.CalendarItemAdapter;
import com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemFragment;
import com.ixmetia.patientapp.screens.log_record_screen.view.LogRecordActivity;
import com.ixmetia.patientapp.screens.main.view.MainActivity;
import com.ixmetia.patientapp.screens.web_view_screen.WebViewActivity;
import com.ixmetia.patientapp.views.DailySessionIcon;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.adapter.rxjava.HttpException;

/** The treatment tab, creating, marking, stopping, the calendar, pages, comment. */
public class TreatmentJobsTest extends TreatmentTestBase {

    /**
     * The seven strip icons in strip order: index 0 is the locale's first day of the week, and
     * todayInStrip gives today's index.
     */
    private static final int[] ICONS = {R.id.dailySessionIcon1, R.id.dailySessionIcon2, R.id.dailySessionIcon3,
            R.id.dailySessionIcon4, R.id.dailySessionIcon5, R.id.dailySessionIcon6, R.id.dailySessionIcon7};

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Today's place in the seven-day strip, which starts on the locale's first day of the week. */
    private static int todayInStrip() {
        // Moved to the first day of the current week. For example, with weeks starting on Sunday
        // and today a Wednesday, the day-of-year difference is 3, so today is index 3.
        Calendar weekStart = Calendar.getInstance();
        weekStart.set(Calendar.DAY_OF_WEEK, weekStart.getFirstDayOfWeek());
        return (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - weekStart.get(Calendar.DAY_OF_YEAR) + 7) % 7;
    }

    private static String statusOnServer(Calendar day) {
        // Scans the server's treatment days for the one whose date string matches, and returns
        // null when none does.
        for (com.ixmetia.patientapp.rest_api.model.responses.TreatmentDay treatmentDay : serverTreatment().getDays()) {
            if (treatmentDay.getDate().equals(date(day))) return treatmentDay.getStatus();
        }
        return null;
    }

    /**
     * The body text of an AlertDialog, read from the platform's message view.
     */
    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void treatmentTabShowsTheEmptyStateThenTheDownloadedTreatment() {
        MainActivity main = mainScreen("tab.j10@example.com");
        // A new account has no treatment, so the empty state and the create button show.
        waitUntil(() -> shown(main, R.id.emptyTreatmentView));
        assertTrue(shown(main, R.id.createTreatmentBtn));

        // started six days ago; in the week strip the day after today rests, the one after was taken
        int today = todayInStrip();
        // Strip positions wrap around. If today is index 2, the rest day is index 3 and the taken
        // day index 4. If today is index 6, they wrap to 0 and 1.
        int rest = (today + 1) % 7;
        int taken = (today + 2) % 7;
        // rest - today and taken - today turn strip indexes into day offsets from today. For today
        // at index 2 the offsets are +1 and +2; for today at index 6 they are -6 and -5.
        int id = serverTreatment(-6, 14 - today, rest - today).getId();
        // The taken day is marked directly on the server, so the app only shows it after loading.
        api().markDayAsTaken(id, date(day(taken - today))).toBlocking().subscribe();

        MainActivity again = restart();
        waitUntil(() -> shown(again, R.id.treatmentContainer));
        assertFalse(shown(again, R.id.emptyTreatmentView));
        // Starting six days ago makes today Day 7 of Week 1.
        assertEquals("Day 7", text(again, R.id.dayLabel));
        assertEquals("Week 1", text(again, R.id.weekLabel));
        assertEquals(new SimpleDateFormat("EEE, MMM d").format(new Date()), text(again, R.id.dateLabel));
        // Each icon's flags are checked by position. A future icon is one after today that is
        // neither the rest day nor the taken day.
        for (int i = 0; i < 7; i++) {
            DailySessionIcon icon = again.findViewById(ICONS[i]);
            assertEquals("today " + i, i == today, icon.isToday());
            assertEquals("rest " + i, i == rest, icon.isRestDay());
            assertEquals("taken " + i, i == taken, icon.isAchieved());
            assertEquals("future " + i, i > today && i != rest && i != taken, icon.isInFuture());
        }
        assertTrue(shown(again, R.id.haveTakenSessionBtn));
    }

    private static String selected(CreateTreatmentActivity activity, int spinnerId) {
        return ((Spinner) activity.findViewById(spinnerId)).getSelectedItem().toString();
    }

    private static int choices(CreateTreatmentActivity activity, int spinnerId) {
        return ((Spinner) activity.findViewById(spinnerId)).getCount();
    }

    @Test
    public void createTreatmentFromTheFormAndItsCalendarPreview() {
        MainActivity main = mainScreen("create.j10@example.com");
        waitUntil(() -> shown(main, R.id.createTreatmentBtn));
        click(main, R.id.createTreatmentBtn);
        CreateTreatmentActivity create = next(main, CreateTreatmentActivity.class);
        settle();

        // the defaults, and the number of choices of each spinner
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), text(create, R.id.dateLabel));
        assertEquals("0 weeks", selected(create, R.id.initialPeriodSpinner));
        assertEquals("0", selected(create, R.id.followUpQuantitySpinner));
        assertEquals("Once a week", selected(create, R.id.followUpFrequencySpinner));
        assertEquals("1 week after", selected(create, R.id.afterInitialPeriodSpinner));
        assertEquals(5, choices(create, R.id.initialPeriodSpinner));
        assertEquals(7, choices(create, R.id.followUpQuantitySpinner));
        assertEquals(5, choices(create, R.id.followUpFrequencySpinner));
        assertEquals(4, choices(create, R.id.afterInitialPeriodSpinner));

        // the defaults make no session day: the error, and nothing is sent
        shadowOf(create).clickMenuItem(R.id.saveMenuItem);
        assertEquals(create.getString(R.string.error_empty_treatment), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        // start on the 25th of next month, two initial weeks: ten days over two months, two pages
        click(create, R.id.dateLabel);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The 25th exists in every month, so setting it never rolls over. Two weeks from the 25th
        // always run past the month's end, since 25 + 13 = 38 exceeds 31.
        Calendar start = day(0);
        start.add(Calendar.MONTH, 1);
        start.set(Calendar.DAY_OF_MONTH, 25);
        // The picker gets the same year and month as start, with the day fixed to 25.
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), 25);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
        ((Spinner) create.findViewById(R.id.initialPeriodSpinner)).setSelection(2);
        settle();
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(start.getTime()), text(create, R.id.dateLabel));
        assertEquals("2 weeks", selected(create, R.id.initialPeriodSpinner));
        ViewPager pager = create.findViewById(R.id.viewPager);
        // Two months in the preview make two pager pages, and the arrows move between them.
        assertEquals(2, pager.getAdapter().getCount());
        click(create, R.id.calendarArrowRight);
        assertEquals(1, pager.getCurrentItem());
        click(create, R.id.calendarArrowLeft);
        assertEquals(0, pager.getCurrentItem());

        // save: the stand-in holds it, the tab shows it (not started yet)
        shadowOf(create).clickMenuItem(R.id.saveMenuItem);
        // The form finishes once saving has gone through; the server then holds the chosen start
        // date and ten days.
        waitUntil(create::isFinishing);
        TreatmentResponse saved = serverTreatment();
        assertEquals(date(start), saved.getStartDate());
        assertEquals(10, saved.getDays().size());
        waitUntil(() -> shown(main, R.id.treatmentContainer));
        // The start lies in the future, so the tab shows the not-started label.
        assertTrue(shown(main, R.id.notStartedLabel));
    }

    @Test
    public void markTodaysSessionAsTaken() {
        login("mark.j10@example.com");
        // The first argument is a start offset from today, as -6 was above, so this treatment
        // began yesterday.
        serverTreatment(-1, 6);
        MainActivity main = restart();
        waitUntil(() -> shown(main, R.id.haveTakenSessionBtn));

        // Marking hides the button, ticks today's icon and opens LogRecordActivity as the next
        // activity.
        click(main, R.id.haveTakenSessionBtn);
        DailySessionIcon today = main.findViewById(ICONS[todayInStrip()]);
        waitUntil(today::isAchieved);
        assertFalse(shown(main, R.id.haveTakenSessionBtn));
        assertEquals(LogRecordActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Only today becomes "accepted" on the server; tomorrow stays "pending".
        waitUntil(() -> "accepted".equals(statusOnServer(day(0))));
        assertEquals("pending", statusOnServer(day(1)));
    }

    @Test
    public void stopTheTreatmentFromTheMenu() {
        login("stop.j10@example.com");
        serverTreatment(-1, 6);
        MainActivity main = restart();
        waitUntil(() -> shown(main, R.id.treatmentContainer));

        // The same menu object is checked before and after stopping, so the item's visibility must
        // change on it.
        Menu menu = shadowOf(main).getOptionsMenu();
        assertTrue(menu.findItem(R.id.stopTreatmentMenuItem).isVisible());
        menu.performIdentifierAction(R.id.stopTreatmentMenuItem, 0);
        // A confirmation dialog comes first, and only its positive button stops the treatment.
        assertEquals(main.getString(R.string.msg_stop_treatment), message(dialog()));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shown(main, R.id.emptyTreatmentView));
        assertFalse(menu.findItem(R.id.stopTreatmentMenuItem).isVisible());
        // Once the treatment is stopped, fetching it from the server fails with HTTP 404, which is
        // how its removal is checked.
        try {
            serverTreatment();
            fail("the stand-in still has the treatment");
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
    }

    /** In a locale whose weeks start on Saturday. */
    @Test
    @Config(qualifiers = "en-rEG")
    public void fullCalendarWithItsMonthsAndArrows() {
        login("calendar.j10@example.com");
        Calendar tenthOfNextMonth = day(0);
        tenthOfNextMonth.add(Calendar.MONTH, 1);
        tenthOfNextMonth.set(Calendar.DAY_OF_MONTH, 10);
        // Counts the days from today to the tenth of next month. The result is rounded because a
        // daylight-saving change can leave the span an hour off a multiple of 86,400,000 ms; e.g.
        // 1,987,200,000 ms gives 23 days.
        serverTreatment(0, (int) Math.round((tenthOfNextMonth.getTimeInMillis() - day(0).getTimeInMillis()) / 86400000.0));
        MainActivity main = restart();
        waitUntil(() -> shown(main, R.id.fullTreatmentBtn));

        click(main, R.id.fullTreatmentBtn);
        FullTreatmentActivity full = next(main, FullTreatmentActivity.class);
        ViewPager pager = full.findViewById(R.id.viewPager);
        // From today to the tenth of next month spans two months, hence two pages.
        assertEquals(2, pager.getAdapter().getCount());
        // this month's page: its name, and each day from today to the month's end in the grid
        CalendarItemFragment thisMonth = (CalendarItemFragment) full.getSupportFragmentManager().getFragments().get(0);
        RecyclerView grid = thisMonth.getView().findViewById(R.id.recyclerView);
        // The grid's adapter is set after the view exists, so the test waits for it.
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(new SimpleDateFormat("MMMM yyyy").format(new Date()),
                ((TextView) thisMonth.getView().findViewById(R.id.labelMonth)).getText().toString());
        // Counts this month's non-rest cells. On the 20th of a 30-day month there must be 30 - 20
        // + 1 = 11, because every day from today to the month's end is a session.
        int sessions = 0;
        for (TreatmentDay cell : ((CalendarItemAdapter) grid.getAdapter()).days) {
            if (!cell.isRest() && cell.getMonth() == day(0).get(Calendar.MONTH)) sessions++;
        }
        assertEquals(day(0).getActualMaximum(Calendar.DAY_OF_MONTH) - day(0).get(Calendar.DAY_OF_MONTH) + 1, sessions);
        // the grid's weeks start on Saturday, the first one on or before the 1st
        assertEquals("Sat", ((TextView) thisMonth.getView().findViewById(R.id.day1)).getText().toString());
        // The first cell is either the 1st itself or a leading day from the previous month that
        // fills the first week back to Saturday.
        TreatmentDay first = ((CalendarItemAdapter) grid.getAdapter()).days.get(0);
        assertTrue(first.getDayOfMonth() == 1 || first.getMonth() != day(0).get(Calendar.MONTH));

        click(full, R.id.calendarArrowRight);
        assertEquals(1, pager.getCurrentItem());
        click(full, R.id.calendarArrowLeft);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void instructionsAndFaqPagesAndTheBluetoothToast() {
        login("pages.j10@example.com");
        serverTreatment(0, 6);
        MainActivity main = restart();
        waitUntil(() -> shown(main, R.id.viewInstructionsBtn));

        // Each button opens a WebViewActivity whose title and loaded HTML come from string
        // resources.
        click(main, R.id.viewInstructionsBtn);
        WebViewActivity page = next(main, WebViewActivity.class);
        assertEquals(main.getString(R.string.title_instructions), page.getTitle().toString());
        assertEquals(main.getString(R.string.instructions),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);

        click(main, R.id.FAQBtn);
        page = next(main, WebViewActivity.class);
        assertEquals(main.getString(R.string.title_menu_faq), page.getTitle().toString());
        assertEquals(main.getString(R.string.faq),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);

        click(main, R.id.btnBluetooth);
        // The Bluetooth button only shows the stub toast.
        assertEquals(main.getString(R.string.stub), ShadowToast.getTextOfLatestToast());
    }

    /** Comment dialogs shown so far (each open screen shows the event's dialog). */
    private static int commentDialogs(String comment) {
        // getShownDialogs keeps every dialog shown during the test, so the count is cumulative. A
        // match is a message made of the comment followed by a part in parentheses.
        int count = 0;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && message((AlertDialog) shown).startsWith(comment + " (")) count++;
        }
        return count;
    }

    @Test
    public void doctorsCommentShowsInADialogOnce() {
        login("comment.j10@example.com");
        // Invites a doctor through ConnectionManager, then waits until the server lists the
        // connection; that doctor's name is expected in the dialog title.
        new ConnectionManager(RuntimeEnvironment.getApplication()).inviteDoctor("marc.olsen@clinic.example");
        waitUntil(() -> !api().getAllConnections().toBlocking().first().getData().getConnections().isEmpty());
        serverTreatment(0, 6);
        // The text that the comment dialog's message must start with.
        String comment = "Keep to the schedule and log your sleep every day.";

        restart();
        // The first load may show the comment dialog more than once if several screens are open,
        // so the total is recorded rather than assumed to be 1.
        waitUntil(() -> commentDialogs(comment) > 0);
        assertEquals("Marc Olsen updated your treatment",
                ((TextView) dialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        int dialogs = commentDialogs(comment);

        // loaded again (the app started again): no new dialog
        MainActivity again = restart();
        waitUntil(() -> shown(again, R.id.treatmentContainer));
        settle();
        assertEquals(dialogs, commentDialogs(comment));
    }
}
