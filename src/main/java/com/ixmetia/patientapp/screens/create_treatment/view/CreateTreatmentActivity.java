/*
 * Hosts the create-treatment form: a start-date field with a date picker, four spinners for the
 * treatment parameters, a save menu item and a paged calendar. User actions (start-date click,
 * picked date, spinner choices, save) go to CreateTreatmentPresenter, and state comes back through
 * the CreateTreatmentView and CalendarView methods. updateView fills the form from a Treatment and
 * hands that Treatment to CalendarPresenter, while the calendar's pager adapter reaches this
 * activity through setupAdapter and setCalendarPages. The four setup*Adapter calls must come
 * before updateView, and setupAdapter before setCalendarPages, because those methods read adapter
 * fields that stay null until then.
 */
package com.ixmetia.patientapp.screens.create_treatment.view;

import android.app.DatePickerDialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.other.Treatment;
import com.ixmetia.patientapp.screens.base.view.BaseActivityView;
import com.ixmetia.patientapp.screens.create_treatment.presenter.CalendarPresenter;
import com.ixmetia.patientapp.screens.create_treatment.presenter.CreateTreatmentPresenter;
import com.ixmetia.patientapp.screens.create_treatment.presenter.CreateTreatmentSpinnerAdapter;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.FollowUpFrequency;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.FollowUpQuantity;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.GapAfterInitialPeriod;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.InitialTreatmentPeriod;
import com.ixmetia.patientapp.utils.Consts;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CreateTreatmentActivity extends BaseActivityView implements CreateTreatmentView, CalendarView {

    @InjectPresenter
    CreateTreatmentPresenter presenter;

    @InjectPresenter
    CalendarPresenter calendarPresenter;

    @BindView(R.id.viewPager)
    ViewPager calendarViewPager;

    @BindView(R.id.labelCurrentMonth)
    TextView currentMonthLabel;

    @BindView(R.id.dateLabel)
    EditText startDateLabel;

    @BindView(R.id.initialPeriodSpinner)
    Spinner initialPeriodSpinner;

    @BindView(R.id.followUpQuantitySpinner)
    Spinner followUpQuantitySpinner;

    @BindView(R.id.followUpFrequencySpinner)
    Spinner followUpFrequencySpinner;

    @BindView(R.id.afterInitialPeriodSpinner)
    Spinner gapAfterInitialPeriodSpinner;

    private static final int PAGE_MIDDLE = 1;

    private static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("MMMM yyyy", Locale.US);
    /**
     * The locale is fixed to US and day and month take two digits each, so day 5 of month 3 shows
     * as "05.03." followed by the four-digit year.
     */
    private static final SimpleDateFormat START_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy", Locale.US);

    /**
     * Kept so dismissDatePicker can close the most recently shown dialog; it stays null until
     * showDatePicker runs.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Set in setupAdapter and dereferenced by setCalendarPages.
     */
    private TreatmentScheduleAdapter calendarPagerAdapter;
    /**
     * The four spinner adapters are created by the setup*Adapter methods and later used to turn a
     * Treatment's parameter values back into spinner positions.
     */
    private CreateTreatmentSpinnerAdapter initialPeriodAdapter;
    private CreateTreatmentSpinnerAdapter followUpQuantityAdapter;
    private CreateTreatmentSpinnerAdapter followUpFrequencyAdapter;
    private CreateTreatmentSpinnerAdapter gapAfterInitialPeriodAdapter;
    private int selectedPage;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_treatment;
    }

    @Override
    protected void setupView() {
        // The analytics event is logged each time setupView runs, before any view wiring.
        App.logEvent(Consts.AnalyticsEvent.OPEN_CREATE_TREATMENT);
        showBackButton();
        setupStartDateLabel();
        setupCalendar();
    }

    private void setupStartDateLabel() {
        // The click only notifies the presenter; the dialog itself is opened through
        // showDatePicker.
        startDateLabel.setOnClickListener(view -> presenter.onStartDateLabelClick());
    }

    private void setupCalendar() {
        calendarViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectedPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void onPrevMonth() {
        calendarPagerAdapter.getFragmentAt(PAGE_MIDDLE - 1).onPrevMonth();
        calendarPagerAdapter.getFragmentAt(PAGE_MIDDLE).onPrevMonth();
        calendarPagerAdapter.getFragmentAt(PAGE_MIDDLE + 1).onPrevMonth();
    }

    private void onNextMonth() {
        calendarPagerAdapter.getFragmentAt(PAGE_MIDDLE - 1).onNextMonth();
        calendarPagerAdapter.getFragmentAt(PAGE_MIDDLE).onNextMonth();
        calendarPagerAdapter.getFragmentAt(PAGE_MIDDLE + 1).onNextMonth();
    }

    @OnClick(R.id.calendarArrowLeft)
    void onLeftArrowClick() {
        // ViewPager clamps the index, so on the first page 0 - 1 = -1 becomes 0 and nothing moves;
        // the right arrow likewise stops at the last page.
        calendarViewPager.setCurrentItem(calendarViewPager.getCurrentItem() - 1);
    }

    @OnClick(R.id.calendarArrowRight)
    void onRightArrowClick() {
        calendarViewPager.setCurrentItem(calendarViewPager.getCurrentItem() + 1);
    }

    private void updateMonthTitle(Calendar firstMonthDay) {
        currentMonthLabel.setText(MONTH_FORMAT.format(firstMonthDay.getTime()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.create_treatment_menu, menu);
        // The superclass's result is returned, so its answer still decides whether the menu is
        // shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.saveMenuItem:
                // Save is consumed here and the method returns true; any other item falls through
                // to the superclass.
                presenter.onSaveBtnClick();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void setCalendarPages(List<Calendar> treatmentPeriod) {
        // setupAdapter must have run first, otherwise the adapter field is still null.
        calendarPagerAdapter.setData(treatmentPeriod);
    }

    @Override
    public void setupAdapter(PagerAdapter adapter) {
        // The cast throws ClassCastException for any adapter other than a
        // TreatmentScheduleAdapter; the typed reference is kept for setCalendarPages while the
        // pager receives the same object.
        calendarPagerAdapter = (TreatmentScheduleAdapter) adapter;
        calendarViewPager.setAdapter(adapter);
    }

    @Override
    public void showDatePicker(Calendar startDate) {
        // DatePickerDialog and Calendar both count months from 0, so the month passes through
        // unchanged both ways and the presenter receives a zero-based month.
        datePickerDialog = new DatePickerDialog(this,
                (datePicker, year, month, dayOfMonth) -> presenter.onStartDateSelected(year, month, dayOfMonth),
                startDate.get(Calendar.YEAR),
                startDate.get(Calendar.MONTH),
                startDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void dismissDatePicker() {
        // Covers a dismiss request that arrives before any picker was shown.
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
        }
    }

    @Override
    public void updateView(Treatment treatment) {
        // The start date is rendered as dd.MM.yyyy, then each spinner is moved to the position of
        // the treatment's matching value.
        startDateLabel.setText(START_DATE_FORMAT.format(treatment.getStartDate().getTime()));
        setInitialPeriod(treatment.getInitialTreatmentPeriod());
        setFollowUpQuantity(treatment.getFollowUpQuantity());
        setFollowUpFrequency(treatment.getFollowUpFrequency());
        setGapAfterInitialPeriod(treatment.getGapAfterInitialPeriod());

        // CalendarPresenter receives the activity's support fragment manager with the treatment;
        // this is the only call that feeds the calendar here, so every form refresh also refreshes
        // the calendar.
        calendarPresenter.updateAdapter(getSupportFragmentManager(), treatment);
    }

    private void setInitialPeriod(InitialTreatmentPeriod initialTreatmentPeriod) {
        // getItemPosition maps the value back to its index in the list given to
        // setupInitialPeriodsAdapter; a null adapter here means updateView ran before that setup
        // call.
        initialPeriodSpinner.setSelection(initialPeriodAdapter.getItemPosition(initialTreatmentPeriod));
    }

    private void setFollowUpQuantity(FollowUpQuantity followUpQuantity) {
        followUpQuantitySpinner.setSelection(followUpQuantityAdapter.getItemPosition(followUpQuantity));
    }

    private void setFollowUpFrequency(FollowUpFrequency followUpFrequency) {
        followUpFrequencySpinner.setSelection(followUpFrequencyAdapter.getItemPosition(followUpFrequency));
    }

    private void setGapAfterInitialPeriod(GapAfterInitialPeriod gapAfterInitialPeriod) {
        gapAfterInitialPeriodSpinner.setSelection(gapAfterInitialPeriodAdapter.getItemPosition(gapAfterInitialPeriod));
    }

    @Override
    public void setupInitialPeriodsAdapter(List<InitialTreatmentPeriod> initialTreatmentPeriods) {
        // The listener indexes the same list the adapter shows, so spinner position 2 maps to
        // initialTreatmentPeriods.get(2); changing one list without the other would send the
        // presenter the wrong value.
        initialPeriodAdapter = new CreateTreatmentSpinnerAdapter<>(this, initialTreatmentPeriods);
        initialPeriodSpinner.setAdapter(initialPeriodAdapter);
        initialPeriodSpinner.setOnItemSelectedListener(new OnCreateTreatmentParameterSelectedListener() {
            @Override
            public void onParameterSelected(int position) {
                presenter.onInitialPeriodChanged(initialTreatmentPeriods.get(position));
            }
        });
    }

    @Override
    public void setupFollowUpQuantitiesAdapter(List<FollowUpQuantity> followUpQuantities) {
        // Same pattern as the initial-period spinner: the spinner position indexes
        // followUpQuantities directly.
        followUpQuantityAdapter = new CreateTreatmentSpinnerAdapter<>(this, followUpQuantities);
        followUpQuantitySpinner.setAdapter(followUpQuantityAdapter);
        followUpQuantitySpinner.setOnItemSelectedListener(new OnCreateTreatmentParameterSelectedListener() {
            @Override
            public void onParameterSelected(int position) {
                presenter.onFollowUpQuantitySelected(followUpQuantities.get(position));
            }
        });
    }

    @Override
    public void setupFollowUpFrequenciesAdapter(List<FollowUpFrequency> followUpFrequencies) {
        // Spinner position and list index coincide here too, so the presenter gets
        // followUpFrequencies.get(position).
        followUpFrequencyAdapter = new CreateTreatmentSpinnerAdapter<>(this, followUpFrequencies);
        followUpFrequencySpinner.setAdapter(followUpFrequencyAdapter);
        followUpFrequencySpinner.setOnItemSelectedListener(new OnCreateTreatmentParameterSelectedListener() {
            @Override
            public void onParameterSelected(int position) {
                presenter.onFollowFrequencySelected(followUpFrequencies.get(position));
            }
        });
    }

    @Override
    public void setupGapAfterInitialPeriodAdapter(List<GapAfterInitialPeriod> gapsAfterInitialPeriod) {
        // The captured gapsAfterInitialPeriod list is what the listener indexes, matching the
        // adapter's order.
        gapAfterInitialPeriodAdapter = new CreateTreatmentSpinnerAdapter<>(this, gapsAfterInitialPeriod);
        gapAfterInitialPeriodSpinner.setAdapter(gapAfterInitialPeriodAdapter);
        gapAfterInitialPeriodSpinner.setOnItemSelectedListener(new OnCreateTreatmentParameterSelectedListener() {
            @Override
            public void onParameterSelected(int position) {
                presenter.onGapAfterInitialPeriodChanged(gapsAfterInitialPeriod.get(position));
            }
        });
    }
}
