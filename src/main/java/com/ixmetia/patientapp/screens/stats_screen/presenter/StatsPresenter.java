/*
 * Drives the statistics screen. It keeps a window of days set by the selected period, queries
 * Realm for records in that window and in the equally long window just before it, and pushes the
 * results to the view. updateView is the hub: it swaps the live query results, re-registers their
 * change listeners, and recomputes per-parameter averages for comparison, daily pedometer bars
 * with total steps, and the per-day line chart for the selected parameter. start, end, period and
 * selectedParamId are shared state; the arrow handlers and the period and parameter selections
 * change them before calling updateView or prepareData.
 */
package com.ixmetia.patientapp.screens.stats_screen.presenter;

import android.graphics.Color;

import com.arellomobile.mvp.InjectViewState;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.managers.RecordManager;
import com.ixmetia.patientapp.managers.StatisticManager;
import com.ixmetia.patientapp.model.db.PedometerDataSet;
import com.ixmetia.patientapp.model.db.RecordParamEntry;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.model.db.RecordRealm;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.screens.stats_screen.model.StatisticPeriod;
import com.ixmetia.patientapp.screens.stats_screen.view.StatsView;
import com.ixmetia.patientapp.utils.DateTimeHelper;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@InjectViewState
public class StatsPresenter extends BasePresenter<StatsView> {

    // region ----------------------------Injections--------------------------------------------------------

    @Inject
    RecordManager recordManager;

    // endregion

    private final List<StatisticPeriod> periods;
    /**
     * Live result of all record parameter settings, queried once in the constructor and never
     * replaced, so the filter and listener below act on this same object.
     */
    private final RealmResults<RecordParamRealm> params;
    private StatisticPeriod period;

    private Calendar start;
    private Calendar end;

    /**
     * Per-day sums and counts built from records, sorted by day and rebuilt whenever records
     * change or the window moves.
     */
    private List<RecordEntry> recordEntries;
    private RealmResults<PedometerDataSet> pedometers;
    /**
     * Records of the window just before start, averaged against records so the view can compare
     * both windows.
     */
    private RealmResults<RecordRealm> recordsPrev;
    private RealmResults<RecordRealm> records;

    private String selectedParamId;
    private RecordParamRealm selectedParam;

    public StatsPresenter() {
        App.getAppComponent().inject(this);
        recordManager.tryToLoadAndSaveRecordsSettings();
        periods = StatisticManager.getStatisticPeriods(getApplicationContext());
        // Requires at least one period; an empty list throws here.
        period = periods.get(0);
        params = getDbHelper().getCurrentRecordsSettings(getRealm());
        // The first parameter is the default selection; with none, selectedParamId stays null and
        // onStatisticTypeSelected finds no match.
        if (params != null && params.isValid() && !params.isEmpty()) {
            selectedParam = params.get(0);
            selectedParamId = selectedParam.getId();
        }
        getViewState().setPeriodsAdapter(periods);
        setupStatisticPeriods();
        updateView();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    /**
     * Pushes the enabled, not-deleted parameters to the view, then listens on params: on any
     * change the first parameter is selected again, the queries are rebuilt and the chart is
     * redrawn.
     */
    public void forceParamsSettingUp() {
        setupParams();
        params.addChangeListener(element -> {
            if (params != null && params.isValid() && !params.isEmpty()) {
                selectedParam = params.get(0);
                selectedParamId = selectedParam.getId();
            }
            updateView();
            setupParams();
            compare(recordsPrev, records);
            prepareCorrectData(records);
            onStatisticTypeSelected(selectedParamId);
        });
    }

    /**
     * Filters the live params result in Realm; disabled or deleted parameters are hidden from the
     * picker, but compare still averages every parameter.
     */
    private void setupParams() {
        getViewState().setParams(params.where()
                .equalTo("isEnabled", true)
                .equalTo("isDeleted", false).findAll());
    }

    private void setupStatisticPeriods() {
        start = Calendar.getInstance();
        // With a 7-day period start moves back 6 days (7 - 1), so counting today the window spans
        // 7 calendar days; DateTimeHelper's day start and end helpers then set the bounds.
        start.add(Calendar.DAY_OF_MONTH, (period.getValueInDays() - 1) * -1);
        start.getTime();
        start = DateTimeHelper.getDayStartTime(start);

        end = Calendar.getInstance();
        end = DateTimeHelper.getDayEndTime(end);
    }

    private void updateView() {
        // The results of the period before stop calling back.
        if (records != null) {
            recordsPrev.removeAllChangeListeners();
            records.removeAllChangeListeners();
        }
        // The clone is needed because getPreviousRecords moves the calendar it receives back by
        // the period.
        recordsPrev = getPreviousRecords((Calendar) start.clone());
        records = getDbHelper().getRecords(getRealm(), start.getTimeInMillis(), end.getTimeInMillis());
        preparePedometerInfo(start, end);

        // Live queries: a change in the previous window refreshes only the comparison, while a
        // change in the current window also rebuilds the day entries and the chart.
        recordsPrev.addChangeListener(element -> compare(recordsPrev, records));
        records.addChangeListener(element -> {
            compare(recordsPrev, records);
            prepareCorrectData(records);
            onStatisticTypeSelected(selectedParamId);
        });

        compare(recordsPrev, records);

        getViewState().setPeriod(start, end);

        prepareCorrectData(records);
        onStatisticTypeSelected(selectedParamId);
    }

    private void preparePedometerInfo(Calendar start, Calendar end) {
        // The range opens 100 ms before start; the total sent to the view sums the steps field of
        // every set found, truncated to int.
        pedometers = getDbHelper().getPedometersForDateRange(getRealm(), start.getTimeInMillis() - 100, end.getTimeInMillis());
        setupPedometersInfo(start, end);
        getViewState().setOverallSteps(pedometers.sum("steps").intValue());
    }

    private void setupPedometersInfo(Calendar start, Calendar end) {
        Calendar calendar = (Calendar) start.clone();

        List<BarEntry> entries = new ArrayList<>();

        // Each day is looked up by its short date string; a day with no data gets a 0 bar, so the
        // chart has one bar per day in the window.
        String formatToShortServerFormat = DateTimeHelper.formatToShortServerFormat(calendar.getTime());
        PedometerDataSet dataSet = getDbHelper().getPedometerDataForDate(getRealm(), formatToShortServerFormat);
        BarEntry pair;
        if (dataSet == null) {
            // x is the calendar time in whole seconds plus 1, so consecutive days sit 86400 apart.
            pair = new BarEntry(calendar.getTimeInMillis() / 1000 + 1, 0f);
        } else {
            pair = new BarEntry(calendar.getTimeInMillis() / 1000 + 1, dataSet.getStepsFloat());
        }
        entries.add(pair);

        // Steps one day at a time until the calendar's day and year match end's, so a 7-day window
        // yields 7 bars; start must not be after end's day or the loop never reaches it.
        while (calendar.get(Calendar.DAY_OF_YEAR) != end.get(Calendar.DAY_OF_YEAR) || calendar.get(Calendar.YEAR) != end.get(Calendar.YEAR)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.getTime();

            formatToShortServerFormat = DateTimeHelper.formatToShortServerFormat(calendar.getTime());
            dataSet = getDbHelper().getPedometerDataForDate(getRealm(), formatToShortServerFormat);

            if (dataSet == null) {
                pair = new BarEntry(calendar.getTimeInMillis() / 1000 + 1, 0f);
            } else {
                pair = new BarEntry(calendar.getTimeInMillis() / 1000 + 1, dataSet.getStepsFloat());
            }
            entries.add(pair);
        }

        BarDataSet barDataSet = new BarDataSet(entries, "");
        getViewState().setPedometerData(barDataSet);
    }

    // region ---------------------------------Available things for changes---------------------------------------------

    private void compare(RealmResults<RecordRealm> recordsPrev, RealmResults<RecordRealm> records) {
        // Averages every parameter over each window and hands both maps, keyed by parameter id, to
        // the view.
        Map<String, Float> prevAvgValues = new HashMap<>();
        Map<String, Float> avgValues = new HashMap<>();
        for (RecordParamRealm param : params) {
            prevAvgValues.put(param.getId(), countAverageValues(param.getId(), recordsPrev));
            avgValues.put(param.getId(), countAverageValues(param.getId(), records));
        }
        getViewState().compareValues(prevAvgValues, avgValues, params, period);
    }

    /**
     * Mean of all entries keyed paramId across records; values 4 and 6 give 5. Returns 0 when
     * nothing matches, so missing data and a true zero average look the same.
     */
    private float countAverageValues(String paramId, List<RecordRealm> records) {
        float value = 0;
        int count = 0;
        for (RecordRealm recordRealm : records) {
            for (RecordParamEntry recordParamEntry : recordRealm.getValues()) {
                if (recordParamEntry.getKey().equals(paramId)) {
                    count++;
                    value += recordParamEntry.getValue();
                }
            }
        }
        if (count > 0) {
            value = value / count;
        }
        return value;
    }

    private RealmResults<RecordRealm> getPreviousRecords(Calendar start) {
        // For a 7-day period starting on day D, end becomes day D-1 passed through getDayEndTime,
        // and start moves back to day D-7, matching the current window's 7 days.
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, -1);
        end.getTime();

        end = DateTimeHelper.getDayEndTime(end);
        end.getTime();

        start.add(Calendar.DAY_OF_MONTH, -period.getValueInDays());
        start.getTime();

        return getDbHelper().getRecords(getRealm(), start.getTimeInMillis(), end.getTimeInMillis());
    }

    private void prepareCorrectData(RealmResults<RecordRealm> records) {
        Map<Long, RecordEntry> entryMap = new HashMap<>();
        for (RecordRealm record : records) {
            // Records whose dates parse to the same time value share one RecordEntry, which sums
            // values per key.
            long dayStart = getDayStart(record.getDate());
            RecordEntry recordEntry;
            if (entryMap.containsKey(dayStart)) {
                recordEntry = entryMap.get(dayStart);
            } else {
                recordEntry = new RecordEntry();
                recordEntry.dayStart = dayStart / 1000;
            }
            recordEntry.add(record);
            recordEntry.day = record.getDate();
            entryMap.put(dayStart, recordEntry);
        }
        this.recordEntries = new ArrayList<>(entryMap.values());
        // Sorts ascending by dayStart, which is in seconds; entries a day apart differ by 86400,
        // which the division turns into 86.
        Collections.sort(recordEntries, (r1, r2) -> (int) ((r1.dayStart - r2.dayStart) / 1000));
    }

    private long getDayStart(String date) {
        return RecordManager.parseDate(date).getTime();
    }

    // endregion

    // region ---------------------------------On some actions methods---------------------------------------------

    public void onPeriodSelected(StatisticPeriod period) {
        // A new period resets the window to end today, dropping any shift made by the arrows.
        this.period = period;
        setupStatisticPeriods();
        updateView();
    }

    public void onStatisticTypeSelected(String type) {
        // Called with null when there are no parameters; then no parameter matches and prepareData
        // returns without plotting.
        selectedParam = getSelectedParamById(type);
        selectedParamId = type;
        prepareData(type);
    }

    private RecordParamRealm getSelectedParamById(String type) {
        for (RecordParamRealm param : params) {
            if (param.getId().equals(type)) return param;
        }
        return null;
    }

    private void prepareData(String type) {
        if (recordEntries == null || selectedParam == null) return;

        List<Entry> entries = prepareEntries(recordEntries, type);
        LineDataSet dataSet = new LineDataSet(entries, selectedParam.getName());
        // Color.parseColor throws IllegalArgumentException if the stored color string can't be
        // parsed.
        getViewState().setChartData(dataSet, Color.parseColor(selectedParam.getColor()), selectedParam.getName());
    }

    private List<Entry> prepareEntries(List<RecordEntry> records, String type) {
        List<Entry> entries = new ArrayList<>();
        for (RecordEntry record : records) {
            // A day with values 4 and 6 for this key sums to 10 with count 2, so its point is y =
            // 5 at x = that entry's dayStart in seconds.
            Float value = record.getValue(type);
            // Days with no entry for this key get no point, unlike the pedometer bars, which fill
            // gaps with 0.
            if (value != null) {
                // Plots the day's sum divided by that day's records that hold this key.
                entries.add(new Entry((int)record.dayStart, value / record.counts.get(type)));
            }
        }

        return entries;
    }

    public void onPeriodArrowLeftClick() {
        selectPrevPeriod();
    }


    private void selectPrevPeriod() {
        // Moves both ends back by one period with no lower bound; each keeps its time of day.
        start.add(Calendar.DAY_OF_MONTH, -period.getValueInDays());
        start.getTime();

        end.add(Calendar.DAY_OF_MONTH, -period.getValueInDays());
        end.getTime();

        updateView();
    }

    public void onPeriodArrowRightClick() {
        Calendar now = Calendar.getInstance();
        // Moves forward only while end's day is not today, so a window that ends today stays put;
        // one step forward undoes one step back.
        if (end.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR) || end.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            end.add(Calendar.DAY_OF_MONTH, period.getValueInDays());
            end.getTime();

            start.add(Calendar.DAY_OF_MONTH, period.getValueInDays());
            start.getTime();

            updateView();
        }
    }

    // endregion

    class RecordEntry {
        public long dayStart;
        public String day;
        /**
         * For each key, the day's summed values and the number of entries added; getValue returns
         * null for keys never seen.
         */
        Map<String, Float> values = new HashMap<>();
        Map<String, Integer> counts = new HashMap<>();

        private RecordEntry() {}

        public void add(RecordRealm recordRealm) {
            for (RecordParamEntry recordParamEntry : recordRealm.getValues()) {
                // A key seen for the first time starts from 0; each entry adds its value and bumps
                // the count, so a key repeated within one record counts twice.
                float value = 0;
                if (values.get(recordParamEntry.getKey()) != null) {
                    value = values.get(recordParamEntry.getKey());
                }
                value += recordParamEntry.getValue();
                values.put(recordParamEntry.getKey(), value);
                Integer count = counts.get(recordParamEntry.getKey());
                counts.put(recordParamEntry.getKey(), count == null ? 1 : count + 1);
            }
        }

        public Float getValue(String paramId) {
            return values == null ? null : values.get(paramId);
        }
    }
}
