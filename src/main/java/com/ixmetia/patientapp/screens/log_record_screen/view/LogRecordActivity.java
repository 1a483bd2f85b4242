/*
 * Screen for entering one log record: a date and time, one slider row per parameter, and free-text
 * notes. Rows appear when setupParams arrives through the view interface; it inflates a row for
 * each enabled, non-deleted parameter into paramsContainer and keeps its holder in viewHolders.
 * Picking a date sends it to presenter.onDateSelected, and a time chosen in the time picker goes
 * to presenter.onTimeSelected; the label changes only when updateDateTime is called. The save menu
 * item first checks the required rows, then hands the selected values and notes to the presenter.
 * viewHolders stays null until setupParams has run, so saving depends on that order.
 */
package com.ixmetia.patientapp.screens.log_record_screen.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.RecordParamEntry;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.screens.base.view.BaseActivityView;
import com.ixmetia.patientapp.screens.log_record_screen.presenter.LogRecordPresenter;
import com.ixmetia.patientapp.utils.Consts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LogRecordActivity extends BaseActivityView implements LogRecordView,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Twelve-hour clock with an AM/PM marker in the default locale, so hour 14, minute 5 shows as
     * "02:05 PM" after the date.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("dd MMM yyyy hh:mm a");

    /**
     * Assigned by the generated presenter binder rather than here; the field must not be private.
     */
    @InjectPresenter
    LogRecordPresenter presenter;
    @BindView(R.id.dateTime) TextView dateTimeLabel;
    @BindView(R.id.paramsContainer) ViewGroup paramsContainer;
    @BindView(R.id.etNotes) EditText notes;
    /**
     * Holders appear in the same order as their rows in paramsContainer. The list is replaced, not
     * appended to, on each setupParams.
     */
    private List<LogRecordParamViewHolder> viewHolders;

    @OnClick(R.id.selectDateBtn)
    void onSelectDateClick() {
        showDatePicker();
    }

    private void showDatePicker() {
        // The picker opens on today's date. Because this activity is the listener, the choice
        // comes back through onDateSet.
        Calendar now = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this,
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    protected void setupView() {
        App.logEvent(Consts.AnalyticsEvent.OPEN_LOG_RECORD);
        showBackButton();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_log_record;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.log_record_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home arrow behaves exactly like the system back button.
                onBackPressed();
                break;
            case R.id.saveRecord:
                tryToSaveRecord();
                break;
            default:
                // handled stays true for the two items above; any other item is left to the
                // superclass.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void tryToSaveRecord() {
        // Only required rows are checked. Untouched optional rows pass and are simply left out of
        // the values.
        if (isAllDataEntered()) {
            presenter.onSaveRecordClick(getSelectedValues(), getNotes());
        }
    }

    private List<RecordParamEntry> getSelectedValues() {
        List<RecordParamEntry> values = new ArrayList<>();
        // Rows with no visible thumb are skipped, so the list can be shorter than viewHolders, or
        // empty when nothing is required and nothing was moved.
        for (LogRecordParamViewHolder viewHolder : viewHolders) {
            if (viewHolder.isSomethingSelected()) {
                values.add(new RecordParamEntry(viewHolder.getParamId(), viewHolder.getSelectedValue()));
            }
        }
        return values;
    }

    private boolean isAllDataEntered() {
        for (LogRecordParamViewHolder viewHolder : viewHolders) {
            // The check stops at the first missing required row in on-screen order, so only one
            // toast appears, naming that row.
            if (viewHolder.isRequired() && !viewHolder.isSomethingSelected()) {
                showNotSelectedLevelError(viewHolder.getParamName());
                return false;
            }
        }
        return true;
    }

    private void showNotSelectedLevelError(String param) {
        // The string resource must hold one format placeholder for the parameter name.
        showToastShort(String.format(getString(R.string.msg_select_record_value), param));
    }

    private String getNotes() {
        // May return an empty string, which is passed on as is.
        return notes.getText().toString();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar date = Calendar.getInstance();
        // The Calendar starts at the current moment, so only year, month (0-based, as DatePicker
        // reports it) and day change; the hour and minute stay as they are now until the time is
        // chosen.
        date.set(year, month, dayOfMonth);
        // The result is discarded. The call makes the Calendar recompute its time from the fields
        // just set.
        date.getTime();

        presenter.onDateSelected(date);
    }

    @Override
    public void showTimePicker() {
        Calendar now = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, this,
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }

    @Override
    public void updateDateTime(Calendar datetime) {
        dateTimeLabel.setText(DATE_TIME_FORMAT.format(datetime.getTime()));
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDAy, int minute) {
        // The hour arrives in 0..23 from the 24-hour picker.
        presenter.onTimeSelected(hourOfDAy, minute);
    }

    @Override
    public void setupParams(List<RecordParamRealm> params) {
        // Clearing first lets a repeated or restored setupParams rebuild the rows without
        // duplicates.
        clearParamsContainer();
        fillParams(params);
    }

    private void fillParams(List<RecordParamRealm> params) {
        viewHolders = new ArrayList<>();
        for (RecordParamRealm param : params) {
            // Disabled or deleted parameters get no row, so they are neither validated nor saved.
            if (param.isEnabled() && !param.isDeleted()) {
                viewHolders.add(buildParamViewHolder(param));
            }
        }
    }

    private LogRecordParamViewHolder buildParamViewHolder(RecordParamRealm param) {
        View itemView = getParamView();
        // The holder binds its child views to itemView in its constructor, before bind fills them
        // from the parameter.
        LogRecordParamViewHolder holder = new LogRecordParamViewHolder(itemView);
        holder.bind(param);
        paramsContainer.addView(itemView);
        return holder;
    }

    private void clearParamsContainer() {
        paramsContainer.removeAllViews();
    }

    public View getParamView() {
        // attachToRoot is false so that the row gets layout params from the container without
        // being added twice; buildParamViewHolder adds it explicitly.
        return getLayoutInflater().inflate(R.layout.item_log_record_param, paramsContainer, false);
    }
}
