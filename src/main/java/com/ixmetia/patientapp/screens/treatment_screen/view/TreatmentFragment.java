/*
 * Treatment tab that shows either a prompt to create a treatment or the active treatment. The
 * active view holds today's date, the day and week number since the start date, and a seven-day
 * strip of session icons for the current week. Clicks and menu items go to TreatmentPresenter,
 * which calls back into toCreateTreatmentState, toTreatmentState and the navigation methods. The
 * first refresh comes from onPrepareOptionsMenu, after it stores the stop menu item, so the item's
 * visibility can be set. onResume refreshes only once that item exists.
 */
package com.ixmetia.patientapp.screens.treatment_screen.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.TreatmentDayRealm;
import com.ixmetia.patientapp.model.db.TreatmentRealm;
import com.ixmetia.patientapp.screens.base.view.BaseFragmentView;
import com.ixmetia.patientapp.screens.create_treatment.view.CreateTreatmentActivity;
import com.ixmetia.patientapp.screens.full_treatment_activity.view.FullTreatmentActivity;
import com.ixmetia.patientapp.screens.log_record_screen.view.LogRecordActivity;
import com.ixmetia.patientapp.screens.treatment_screen.presenter.TreatmentPresenter;
import com.ixmetia.patientapp.screens.web_view_screen.WebViewActivity;
import com.ixmetia.patientapp.utils.Consts;
import com.ixmetia.patientapp.utils.DateTimeHelper;
import com.ixmetia.patientapp.views.DailySessionIcon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreatmentFragment extends BaseFragmentView implements TreatmentView {
    /**
     * Day-of-week, abbreviated month and day-of-month pattern, formatted with the default locale,
     * for the date label.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("EEE, MMM d");
    private static final SimpleDateFormat DAY_OF_WEEK_FORMAT = new SimpleDateFormat("EE");

    @InjectPresenter
    TreatmentPresenter treatmentPresenter;

    @BindView(R.id.dayLabel)
    TextView dayNumLabel;
    @BindView(R.id.weekLabel)
    TextView weekNumLabel;
    @BindView(R.id.dateLabel)
    TextView dateLabel;
    @BindView(R.id.yearLabel)
    TextView yearLabel;
    @BindView(R.id.notStartedLabel)
    View notStartedLabel;

    /**
     * Seven icons indexed like the list from getWeekDates: index 0 is the locale's first day of
     * the week.
     */
    @BindViews({R.id.dailySessionIcon1,
            R.id.dailySessionIcon2,
            R.id.dailySessionIcon3,
            R.id.dailySessionIcon4,
            R.id.dailySessionIcon5,
            R.id.dailySessionIcon6,
            R.id.dailySessionIcon7})
    DailySessionIcon dailySessionIcons[];
    /**
     * Day-name labels, indexed in step with dailySessionIcons.
     */
    @BindViews({R.id.dayLabel1,
            R.id.dayLabel2,
            R.id.dayLabel3,
            R.id.dayLabel4,
            R.id.dayLabel5,
            R.id.dayLabel6,
            R.id.dayLabel7})
    TextView daysOfWeek[];

    @BindView(R.id.emptyTreatmentView)
    View emptyTreatmentView;
    @BindView(R.id.treatmentContainer)
    View treatmentContainer;
    @BindView(R.id.haveTakenSessionBtn)
    View sessionBtn;

    /**
     * Null until onPrepareOptionsMenu runs; also used as a flag that the first refresh has already
     * happened.
     */
    private MenuItem stopTreatmentMenuItem;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_treatment;
    }

    @Override
    protected void setupView() {
        // Without this the options-menu callbacks never run, so neither the stop item nor the
        // first refresh would happen.
        setHasOptionsMenu(true);
    }

    @OnClick(R.id.haveTakenSessionBtn)
    void onHaveTakenSessionClick() {
        treatmentPresenter.onHaveTakenSessionClick();
    }

    @OnClick(R.id.btnBluetooth)
    void onBluetoothClick() {
        treatmentPresenter.onBluetoothClick();
    }

    @OnClick(R.id.fullTreatmentBtn)
    void onFullTreatmentBtnClick() {
        treatmentPresenter.onFullTreatmentBtnClick();
    }

    @OnClick(R.id.viewInstructionsBtn)
    void onViewInstructionsClick() {
        treatmentPresenter.onViewInstructionsClick();
    }

    @OnClick(R.id.createTreatmentBtn)
    void onCreateTreatmentBtnClick() {
        showCreateTreatmentScreen();
    }

    @OnClick(R.id.FAQBtn)
    void onFAQBtnClick() {
        showFAQScreen();
    }

    private void showFAQScreen() {
        openWebView("", R.string.faq, getString(R.string.title_menu_faq));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.treatment_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Stored before the refresh so toTreatmentState and toCreateTreatmentState can toggle the
        // item during that same refresh.
        stopTreatmentMenuItem = menu.findItem(R.id.stopTreatmentMenuItem);

        // do update only when first time tab added
        treatmentPresenter.onResume();

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Before the menu exists, the refresh is left to onPrepareOptionsMenu.
        if (stopTreatmentMenuItem != null) {
            // do update only when tab was already in initial state
            treatmentPresenter.onResume();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Set to true for the two items handled here; any other item returns whatever the
        // superclass reports.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.newRecordMenuItem:
                showLogRecordScreen();
                break;

            case R.id.stopTreatmentMenuItem:
                showStopTreatmentAlert();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    private void showStopTreatmentAlert() {
        // Asks for confirmation; only the positive button calls onStopClick, and the null negative
        // listener just closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.msg_stop_treatment)
                .setPositiveButton(R.string.label_yes, (DialogInterface dialogInterface, int which) ->
                        treatmentPresenter.onStopClick())
                .setNegativeButton(R.string.label_no, null)
                .show();
    }

    private void showCreateTreatmentScreen() {
        startActivity(new Intent(getActivity(), CreateTreatmentActivity.class));
    }

    @Override
    public void showLogRecordScreen() {
        startActivity(new Intent(getActivity(), LogRecordActivity.class));
    }

    @Override
    public void showFullTreatmentScreen() {
        Intent intent = new Intent(getActivity(), FullTreatmentActivity.class);
        startActivity(intent);
    }

    @Override
    public String getTitle() {
        return getString(R.string.tab_treatment);
    }

    @Override
    public void showInstructions() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra(Consts.IntentKey.HTML_CONTENT_RES_ID, R.string.instructions);
        intent.putExtra(Consts.IntentKey.TITLE, getString(R.string.title_instructions));
        getActivity().startActivity(intent);
    }

    @Override
    public void toCreateTreatmentState() {
        emptyTreatmentView.setVisibility(View.VISIBLE);
        treatmentContainer.setVisibility(View.GONE);

        // The menu may not have been prepared yet, in which case the item is left for later.
        if (stopTreatmentMenuItem != null) {
            stopTreatmentMenuItem.setVisible(false);
        }
    }

    @Override
    public void toTreatmentState(TreatmentRealm treatment) {
        emptyTreatmentView.setVisibility(View.GONE);
        treatmentContainer.setVisibility(View.VISIBLE);

        if (stopTreatmentMenuItem != null) {
            // The stop item is visible only when the treatment reports isCanStop.
            if (treatment.isCanStop()) {
                stopTreatmentMenuItem.setVisible(true);
            }
            else {
                stopTreatmentMenuItem.setVisible(false);
            }
        }

        // setup date labels
        setupDate(treatment);

        setupWeekStatus(treatment);
    }

    /**
     * Setup week days statuses
     */
    private void setupWeekStatus(TreatmentRealm treatment) {
        // Seven entries starting at the first day of the current week; their string keys match the
        // server-format day strings in the map.
        List<WeekDay> weekDates = getWeekDates();
        Map<String, TreatmentDayRealm> treatmentDayMap = buildTreatmentDayMap(treatment);

        // Shown first, then hidden again inside setupTreatmentDay when today is already accepted
        // or today has no treatment day.
        showSessionBtn();

        // The loop depends on weekDates having exactly seven entries, one per bound icon and
        // label.
        for (int i = 0; i < weekDates.size(); i++) {
            // A day missing from the treatment gives a null lookup, which setupTreatmentDay draws
            // as a rest day.
            setupTreatmentDay(treatmentDayMap.get(weekDates.get(i).getStringRepresentation()),
                    weekDates.get(i), daysOfWeek[i], dailySessionIcons[i]);
        }
    }

    /**
     * Setup treatment day and day of week label
     */
    private void setupTreatmentDay(TreatmentDayRealm treatmentDay, WeekDay weekDay, TextView dayLabel, DailySessionIcon dailySessionIcon) {
        // Short day name of this calendar day, in the default locale.
        dayLabel.setText(DAY_OF_WEEK_FORMAT.format(weekDay.getCalendar().getTime()));

        // dependent on day status
        dailySessionIcon.setDefault();
        dayLabel.setSelected(false);

        Calendar now = Calendar.getInstance();

        // Only today's cell gets the selected label and the in-progress icon; its status can then
        // add the achieved mark.
        if (DateTimeHelper.isToday(weekDay.getCalendar())) {
            dayLabel.setSelected(true);
            dailySessionIcon.setIsInProgress(true);

            // The status text is compared with the literal "accepted", and a null status counts as
            // not accepted.
            if (treatmentDay != null && treatmentDay.getStatus() != null && treatmentDay.getStatus().equals("accepted")) {
                dailySessionIcon.setIsAchieved(true);

                hideSessionBtn();
            }
        }

        // First match wins: no day means rest, accepted means achieved, and a later date means
        // future. A past or current day that is not accepted keeps only the default or in-progress
        // look.
        if (treatmentDay == null) {
            dailySessionIcon.setRestDay(true);

            // Relies on the icon's own isToday to hide the button when today is a rest day.
            if (dailySessionIcon.isToday()) {
                hideSessionBtn();
            }
        }
        else if (treatmentDay.getStatus() != null && treatmentDay.getStatus().equals("accepted")) {
            dailySessionIcon.setIsAchieved(true);
        }
        else if (treatmentDay != null && weekDay.getCalendar().after(now)) {
            dailySessionIcon.setIsInFuture(true);
        }
    }

    private void showSessionBtn() {
        sessionBtn.setVisibility(View.VISIBLE);
    }

    private void hideSessionBtn() {
        sessionBtn.setVisibility(View.GONE);
    }

    private Map<String, TreatmentDayRealm> buildTreatmentDayMap(TreatmentRealm treatment) {
        // Keyed by the day string; if two days share a key, the later one in getDays replaces the
        // earlier.
        Map<String, TreatmentDayRealm> treatmentDayMap = new HashMap<>();

        for (TreatmentDayRealm dayRealm : treatment.getDays()) {
            treatmentDayMap.put(dayRealm.getDay(), dayRealm);
        }

        return treatmentDayMap;
    }

    /**
     * Build list of weeks days
     */
    private List<WeekDay> getWeekDates() {
        List<WeekDay> weekDates = new ArrayList<>();

        // init date
        Calendar day = Calendar.getInstance();
        // Moves to the locale's first day of the week while keeping the current time of day; the
        // following getTime makes Calendar recompute its fields before the next add.
        day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
        day.getTime(); // to execute calculations

        for (int i = 0; i < 7; i++) {
            // A clone is stored because day is changed again on each pass; storing day itself
            // would leave all seven entries pointing at the last date.
            weekDates.add(new WeekDay(DateTimeHelper.formatToShortServerFormat(day.getTime()),
                    (Calendar) day.clone()));

            day.add(Calendar.DATE, 1);
            day.getTime(); // to execute calculations
        }

        return weekDates;
    }

    private void setupDate(TreatmentRealm treatment) {
        Calendar start = Calendar.getInstance();
        // Expects getStartDate to be parseable by parseServerShortDate.
        start.setTime(DateTimeHelper.parseServerShortDate(treatment.getStartDate()));
        start.getTime(); // to execute calculations

        // current date
        Calendar now = Calendar.getInstance();

        // first day is not zero day
        long daysBetween = ((now.getTimeInMillis() - start.getTimeInMillis()) / DateTimeHelper.MILLIS_PER_DAY) + 1;

        // days 1 to 7 are week 1, days 8 to 14 week 2
        long weeksBetween = ((daysBetween - 1) / 7) + 1;

        // The date and year labels are filled even when the treatment has not started.
        setDate(now);

        // A start later than now would give zero or negative numbers, so the day and week labels
        // are hidden instead.
        if (start.after(now)) {
            // treatment not yet started !
            showNotStartedLabel();
            hideNumLabels();
        }
        else {
            showNumLabels();
            hideNotStartedLabel();
            // standard labels
            setDayNum(daysBetween);
            setWeekNum(weeksBetween);
        }
    }

    private void showNumLabels() {
        dayNumLabel.setVisibility(View.VISIBLE);
        weekNumLabel.setVisibility(View.VISIBLE);
    }

    private void hideNumLabels() {
        dayNumLabel.setVisibility(View.GONE);
        weekNumLabel.setVisibility(View.GONE);
    }

    private void showNotStartedLabel() {
        notStartedLabel.setVisibility(View.VISIBLE);
    }

    private void hideNotStartedLabel() {
        notStartedLabel.setVisibility(View.GONE);
    }

    private void setDate(Calendar now) {
        // Concatenating with an empty string turns the year number into its decimal text.
        yearLabel.setText(now.get(Calendar.YEAR) + "");
        dateLabel.setText(DATE_FORMAT.format(now.getTime()));
    }

    private void setDayNum(long dayNum) {
        // dayNum is passed as the only argument to the format string from the day_num_label
        // resource.
        dayNumLabel.setText(String.format(getString(R.string.day_num_label), dayNum));
    }

    private void setWeekNum(long weekNum) {
        weekNumLabel.setText(String.format(getString(R.string.week_num_label), weekNum));
    }

    /**
     * Pairs a day's server-format string, used as the lookup key into the treatment days, with its
     * own Calendar, used for the day name and date comparisons.
     */
    public static class WeekDay {
        private String stringRepresentation;
        private Calendar calendar;

        public WeekDay(String stringRepresentation, Calendar calendar) {
            this.stringRepresentation = stringRepresentation;
            this.calendar = calendar;
        }

        public String getStringRepresentation() {
            return stringRepresentation;
        }

        public void setStringRepresentation(String stringRepresentation) {
            this.stringRepresentation = stringRepresentation;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        public void setCalendar(Calendar calendar) {
            this.calendar = calendar;
        }
    }
}
