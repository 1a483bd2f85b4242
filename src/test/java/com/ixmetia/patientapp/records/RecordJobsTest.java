/*
 * Runs two record jobs through the screens on top of TreatmentTestBase's helpers: logging a record
 * with sliders, date, time and notes, then reading it back from the server, and seeding records on
 * the server, then listing them on the records screen while the date pickers change the period.
 * Work on io threads is waited for by polling the server, the list adapter or the shown views;
 * settle is called after each dialog button so the next dialog or screen update is in place.
 */
package com.ixmetia.patientapp.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.managers.RecordManager;
import com.ixmetia.patientapp.rest_api.model.requests.NewRecordRequest;
import com.ixmetia.patientapp.rest_api.model.responses.UserRecordResponse;
import com.ixmetia.patientapp.screens.log_record_screen.view.LogRecordActivity;
import com.ixmetia.patientapp.screens.main.view.MainActivity;
import com.ixmetia.patientapp.screens.records_screen.view.RecordsActivity;
import com.ixmetia.patientapp.treatment.TreatmentTestBase;
import com.ixmetia.patientapp.views.ColorSeekBar;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging a record, and the records of a period. */
public class RecordJobsTest extends TreatmentTestBase {

    /**
     * The parameter label of the given row of the params container.
     */
    private static String name(ViewGroup params, int row) {
        return ((TextView) params.getChildAt(row).findViewById(R.id.tvParamName)).getText().toString();
    }

    /** As the user's keys move the slider: from the given value one step (a tenth of a point) up. */
    private static void pick(ViewGroup params, int row, int progress) {
        // The test expects 75 to be saved as 7.5 and 40 as 4, so progress counts tenths of a point
        // and the key press raises it from progress - 5 to the given value; moving it by key makes
        // the change arrive as user input rather than only through setProgress.
        ColorSeekBar bar = params.getChildAt(row).findViewById(R.id.seekBar);
        bar.setProgress(progress - 5);
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }

    /** The date and then the time pickers of the log-record screen. */
    private static void pickDateTime(LogRecordActivity log, Calendar day, int hour, int minute) {
        // Confirming the date dialog opens the time dialog, which is then the latest dialog.
        click(log, R.id.selectDateBtn);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void logARecordWithItsSlidersDateTimeAndNotes() {
        MainActivity main = mainScreen("log.j10@example.com");
        // The menu item and the floating button both start LogRecordActivity;
        // getNextStartedActivity consumes the menu's intent so next() sees only the button's.
        shadowOf(main).getOptionsMenu().performIdentifierAction(R.id.newRecordMenuItem, 0);
        assertEquals(LogRecordActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.floatingActionButton);
        LogRecordActivity log = next(main, LogRecordActivity.class);

        // one slider per parameter of the stand-in's record settings; mood is required
        ViewGroup params = log.findViewById(R.id.paramsContainer);
        // One slider for each parameter in the server's record settings; the asterisk marks mood
        // as required.
        waitUntil(() -> params.getChildCount() == 4);
        assertEquals("Mood*", name(params, 0));
        assertEquals("Activity", name(params, 1));
        assertEquals("Appetite", name(params, 2));
        assertEquals("Sleep", name(params, 3));
        // Saving before mood has a value only shows a toast.
        shadowOf(log).clickMenuItem(R.id.saveRecord);
        assertEquals("Choose a value for Mood", ShadowToast.getTextOfLatestToast());

        pick(params, 0, 75);
        pick(params, 3, 40);
        type(log, R.id.etNotes, "Slept well");
        // Tomorrow at 09:30 lies in the future, so saving is refused with the incorrect-time
        // message.
        pickDateTime(log, day(1), 9, 30);
        shadowOf(log).clickMenuItem(R.id.saveRecord);
        assertEquals(log.getString(R.string.msg_incorrect_record_time), ShadowToast.getTextOfLatestToast());

        Calendar yesterday = day(-1);
        pickDateTime(log, yesterday, 9, 30);
        // The picked time is shown in 12-hour form with AM.
        assertTrue(((TextView) log.findViewById(R.id.dateTime)).getText().toString().endsWith("09:30 AM"));
        shadowOf(log).clickMenuItem(R.id.saveRecord);
        assertEquals(log.getString(R.string.msg_successfully_record_logging), ShadowToast.getTextOfLatestToast());
        // A successful save finishes the screen.
        assertTrue(log.isFinishing());

        // sent in a batch: the stand-in holds it
        waitUntil(() -> !api().loadUserRecords().toBlocking().first().getData().getRecords().isEmpty());
        List<UserRecordResponse> records = api().loadUserRecords().toBlocking().first().getData().getRecords();
        assertEquals(1, records.size());
        UserRecordResponse record = records.get(0);
        assertEquals("Slept well", record.getNotes());
        // Only the two sliders moved are sent; untouched parameters are left out, hence two
        // values.
        assertEquals(7.5f, record.getValues().get("mood"), 0.001f);
        assertEquals(4f, record.getValues().get("sleepLevel"), 0.001f);
        assertEquals(2, record.getValues().size());
        yesterday.set(Calendar.HOUR_OF_DAY, 9);
        yesterday.set(Calendar.MINUTE, 30);
        // Only the leading 16 characters of the two date-time strings are compared.
        assertEquals(RecordManager.formatDateTime(yesterday.getTime()).substring(0, 16), record.getDatetime().substring(0, 16));
    }

    /** A record on the stand-in, as the patient's other device would have logged it. */
    private static NewRecordRequest record(int day, String notes, float mood) {
        // The notes double as the record id; mood is the only value.
        NewRecordRequest request = new NewRecordRequest();
        request.setId(notes);
        request.setDateTime(RecordManager.formatDateTime(day(day).getTime()));
        request.setNotes(notes);
        Map<String, Float> values = new HashMap<>();
        values.put("mood", mood);
        request.setValues(values);
        return request;
    }

    private static void pickDate(RecordsActivity records, int labelId, Calendar day) {
        click(records, labelId);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row not laid out, so callers first wait
     * for the holder.
     */
    private static String notes(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.notesLabel)).getText().toString();
    }

    @Test
    public void recordsOfAPeriodWithTheirDatePickers() {
        // Records are seeded after login through the API, and restart gives a main screen that
        // loads them.
        login("records.j10@example.com");
        NewRecordRequest twoDaysAgo = record(-2, "two days ago", 8f);
        Calendar pastMidnight = day(-2);
        // Twenty past midnight two days ago: the list must show it as "00:20".
        pastMidnight.set(Calendar.HOUR_OF_DAY, 0);
        pastMidnight.set(Calendar.MINUTE, 20);
        twoDaysAgo.setDateTime(RecordManager.formatDateTime(pastMidnight.getTime()));
        NewRecordRequest fiveDaysAgo = record(-5, "five days ago", 3f);
        // stress is not one of the record settings' parameters, so its cell stays hidden.
        fiveDaysAgo.getValues().put("stress", 6f);
        // Sent in one batch and out of order; the twenty-days-ago record lies outside the default
        // two-week period.
        api().userEndpoint.logRecords(Arrays.asList(fiveDaysAgo, twoDaysAgo,
                record(-20, "twenty days ago", 5f))).toBlocking().first();
        MainActivity main = restart();
        click(main, R.id.tabStats);
        settle();
        shadowOf(main).getOptionsMenu().performIdentifierAction(R.id.allRecordsMenuItem, 0);
        RecordsActivity records = next(main, RecordsActivity.class);

        // the last two weeks, newest first, with values and notes
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        // The default period runs from 14 days ago to today, shown as dd.MM.yyyy.
        assertEquals(format.format(day(-14).getTime()), ((TextView) records.findViewById(R.id.startDate)).getText().toString());
        assertEquals(format.format(day(0).getTime()), ((TextView) records.findViewById(R.id.dateEnd)).getText().toString());
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Waits until both rows exist and the second is bound, since the assertions below read
        // both holders.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Notes: two days ago", notes(list, 0));
        assertEquals("Notes: five days ago", notes(list, 1));
        assertEquals("00:20", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.timeLabel))
                .getText().toString());
        GridView values = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gridView);
        // The two-days-ago record has only mood, so its grid holds one cell.
        assertEquals(1, values.getAdapter().getCount());
        assertEquals("Mood", ((TextView) values.getAdapter().getView(0, null, values).findViewById(R.id.tvParamName))
                .getText().toString());
        // a value of a parameter that the record settings don't hold leaves its cell empty
        GridView older = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gridView);
        int visible = 0;
        for (int i = 0; i < older.getAdapter().getCount(); i++) {
            if (older.getAdapter().getView(i, null, older).getVisibility() == View.VISIBLE) visible++;
        }
        // The five-days-ago record has mood and stress, but only mood's cell is visible.
        assertEquals(1, visible);

        // the pickers change the list; a period with no record shows the empty state
        pickDate(records, R.id.startDate, day(-30));
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Ending 10 days ago leaves only the twenty-days-ago record.
        pickDate(records, R.id.dateEnd, day(-10));
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Notes: twenty days ago", notes(list, 0));
        // an end before the start moves the start to it
        pickDate(records, R.id.dateEnd, day(-35));
        assertEquals(format.format(day(-35).getTime()), ((TextView) records.findViewById(R.id.startDate)).getText().toString());
        assertTrue(shown(records, R.id.emptyState));
        assertFalse(list.isShown());
    }
}
