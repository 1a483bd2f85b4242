/*
 * Shows the statistics screen: a line chart for the chosen record parameter, a step-count bar
 * chart, period navigation, parameter tiles and comparison cards. StatsPresenter, supplied through
 * the Moxy binder, drives the screen. User actions such as arrow taps, a spinner choice or a
 * parameter tap go to the presenter, and the presenter calls back through StatsView methods such
 * as setChartData, setPeriod, setPedometerData, setParams and compareValues. Callbacks that show
 * charts, tiles or cards build new chart data or a new adapter each time.
 */
package com.ixmetia.patientapp.screens.stats_screen.view;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.facebook.FacebookSdk;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.screens.base.view.BaseFragmentView;
import com.ixmetia.patientapp.screens.records_screen.view.RecordsActivity;
import com.ixmetia.patientapp.screens.stats_screen.model.StatisticPeriod;
import com.ixmetia.patientapp.screens.stats_screen.model.StatisticPeriodSpinnerAdapter;
import com.ixmetia.patientapp.screens.stats_screen.presenter.StatsPresenter;
import com.ixmetia.patientapp.utils.Consts;
import com.ixmetia.patientapp.utils.DateTimeHelper;
import com.ixmetia.patientapp.views.CustomMarkerView;
import com.ixmetia.patientapp.views.CustomStaggeredTextGridView;
import com.ixmetia.patientapp.views.PedometerBarChartRenderer;
import com.ixmetia.patientapp.views.PedometerMarkerView;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class StatsFragment extends BaseFragmentView implements StatsView {

    @BindView(R.id.chart)
    LineChart chart;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_stats;
    }

    @BindView(R.id.periodLabel)
    TextView periodLabel;

    @BindView(R.id.startDate)
    TextView dateStart;

    @BindView(R.id.dateEnd)
    TextView dateEnd;

    @BindView(R.id.pedometerDateStart)
    TextView pedometerDateStart;

    @BindView(R.id.pedometerDateEnd)
    TextView pedometerDateEnd;

    @BindView(R.id.staggeredTextGridView)
    CustomStaggeredTextGridView staggeredTextGridView;

    @BindView(R.id.pedometerChart)
    BarChart pedometerChart;

    @BindView(R.id.periodSpinner)
    AppCompatSpinner periodSpinner;

    @BindView(R.id.stepsCount)
    TextView stepsCount;

    @BindView(R.id.title_bad)
    View titleBad;

    @BindView(R.id.title_good)
    View titleGood;

    @BindView(R.id.comparingCardsGridView)
    GridView comparingCardsGridView;

    @InjectPresenter
    StatsPresenter presenter;

    /**
     * Formats period bounds as a two-digit day, two-digit month and four-digit year separated by
     * dots; the same text fills the period label and the date labels of both charts.
     */
    private final SimpleDateFormat PERIOD_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");

    /**
     * Both arrow handlers only forward the tap to the presenter; the fragment keeps no period
     * state of its own.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.periodArrowLeft)
    void onPeriodArrowLeftClick() {
        presenter.onPeriodArrowLeftClick();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.periodArrowRight)
    void onPeriodArrowRightClick() {
        presenter.onPeriodArrowRightClick();
    }

    @Override
    protected void setupView() {
        // Runs after the grid's first layout pass, when the grid has its size, and then removes
        // itself so that later layouts do not set the parameters up again.
        ViewTreeObserver.OnGlobalLayoutListener gridViewLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                presenter.forceParamsSettingUp();
                staggeredTextGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        staggeredTextGridView.getViewTreeObserver().addOnGlobalLayoutListener(gridViewLayoutListener);
        // Needed for onCreateOptionsMenu to be called and add the records menu item.
        setHasOptionsMenu(true);
        customizeChart();
    }

    private void customizeChart() {
        customizePedometerChart();
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        // Touch stays on while drag and scale are off, so a tap only highlights a point and shows
        // its marker.
        chart.setDragEnabled(false);
        chart.setTouchEnabled(true);
        chart.setScaleEnabled(false);

        chart.getAxisRight().setDrawLabels(false);
        chart.getXAxis().setEnabled(false);
        chart.getAxisRight().setEnabled(false);

        chart.getDescription().setEnabled(false);
        chart.setClickable(true);
        chart.setHighlightPerTapEnabled(true);
        // The Y axis is fixed from 0 to Consts.Records.MAX_LEVEL, so charts for different periods
        // share one scale.
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setAxisMaximum(Consts.Records.MAX_LEVEL);
        chart.setDrawMarkers(true);
    }

    private void customizePedometerChart() {
        pedometerChart.getLegend().setEnabled(false);
        pedometerChart.setDrawValueAboveBar(false);
        pedometerChart.getDescription().setEnabled(false);
        pedometerChart.getXAxis().setEnabled(false);
        pedometerChart.setDragEnabled(false);
        pedometerChart.setScaleEnabled(false);
        pedometerChart.setDrawValueAboveBar(false);
        pedometerChart.setFitBars(true);
        pedometerChart.getAxisLeft().setEnabled(false);
        pedometerChart.getAxisRight().setEnabled(false);
        // Bars are drawn by PedometerBarChartRenderer instead of the library default.
        pedometerChart.setRenderer(new PedometerBarChartRenderer(
                pedometerChart, pedometerChart.getAnimator(), pedometerChart.getViewPortHandler()
        ));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.stats_screen_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.allRecordsMenuItem:
                showAllRecordsScreen();
                handled = true;
                break;
            default:
                // Items other than the all-records entry go to the base class, which decides
                // whether they count as handled.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void showAllRecordsScreen(){
        startActivity(new Intent(getActivity(), RecordsActivity.class));
    }

    @Override
    public String getTitle() {
        return getString(R.string.tab_stats);
    }

    @Override
    public void setChartData(LineDataSet dataSet, int color, String name) {
        customizeDataSet(dataSet, color);
        LineData data = new LineData(dataSet);
        // The marker is built with the parameter's color and name, using the application context
        // obtained from FacebookSdk.
        chart.setMarker(new CustomMarkerView(FacebookSdk.getApplicationContext(), color, name, false));
        chart.setData(data);

        // When the data has no data sets, the good and bad titles are hidden as well; otherwise
        // they are shown.
        if (data.getDataSets() == null || data.getDataSets().isEmpty()) {
            titleBad.setVisibility(View.GONE);
            titleGood.setVisibility(View.GONE);
        } else {
            titleBad.setVisibility(View.VISIBLE);
            titleGood.setVisibility(View.VISIBLE);
        }

        chart.invalidate();
    }

    @Override
    public void setPeriodsAdapter(List<StatisticPeriod> periods) {
        StatisticPeriodSpinnerAdapter periodsAdapter = new StatisticPeriodSpinnerAdapter(getActivity(), periods);
        periodSpinner.setAdapter(periodsAdapter);
        periodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                presenter.onPeriodSelected(periodsAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });
        // Starts on the second period; the listener set above passes that choice to
        // presenter.onPeriodSelected once the spinner applies it.
        periodSpinner.setSelection(1);
    }

    @Override
    public void setPeriod(Calendar start, Calendar end) {
        String periodStart = PERIOD_DATE_FORMAT.format(start.getTime());
        String periodEnd = PERIOD_DATE_FORMAT.format(end.getTime());
        periodLabel.setText(String.format("%s - %s", periodStart, periodEnd));
        dateStart.setText(periodStart);
        pedometerDateStart.setText(periodStart);
        dateEnd.setText(periodEnd);
        pedometerDateEnd.setText(periodEnd);
        // X bounds are epoch seconds stored as floats, so a start of 86,400,000 ms becomes 86,400.
        chart.getXAxis().setAxisMinimum(start.getTimeInMillis() / 1000f);
        // getDayStartTime receives a clone, so anything it changes lands on a copy and the
        // caller's end Calendar stays as passed.
        chart.getXAxis().setAxisMaximum(DateTimeHelper.getDayStartTime(((Calendar) end.clone())).getTimeInMillis() / 1000f);
        chart.invalidate();
    }

    @Override
    public void setPedometerData(BarDataSet dataSet) {
        // Value labels are switched on and then off around building BarData, which leaves the data
        // set with value drawing off.
        dataSet.setDrawValues(true);
        BarData barData = new BarData(dataSet);
        dataSet.setDrawValues(false);
        // Bar width is measured in x-axis units, so it has to fit the scale of the entries' x
        // values.
        barData.setBarWidth(50000f);
        pedometerChart.setData(barData);
        pedometerChart.setDrawMarkers(true);
        pedometerChart.setHighlightPerTapEnabled(true);
        pedometerChart.invalidate();
        // The marker uses the mood color with an empty label and is attached after invalidate.
        pedometerChart.setMarker(new PedometerMarkerView(getActivity(), ContextCompat.getColor(getActivity(), R.color.mood), "", true));
    }

    @Override
    public void setOverallSteps(int steps) {
        // count_of_steps is a format string that takes the step total as its argument.
        stepsCount.setText(String.format(getString(R.string.count_of_steps), steps));
    }

    @Override
    public void setParams(List<RecordParamRealm> recordsSettings) {
        ParamsAdapter adapter = new ParamsAdapter(getActivity(), recordsSettings);
        staggeredTextGridView.setAdapter(adapter);
        // The listener is set right after the adapter is attached, before any tap can reach it; a
        // tap sends the parameter's id to onStatisticTypeSelected.
        adapter.setOnParamSelectedListener(statSetting -> presenter.onStatisticTypeSelected(statSetting.getId()));
    }

    @Override
    public void compareValues(Map<String, Float> prevAvgValues, Map<String, Float> avgValues, RealmResults<RecordParamRealm> params, StatisticPeriod statisticPeriod) {
        // A new adapter is made on each call, and it holds the maps and results by reference
        // without copying them.
        comparingCardsGridView.setAdapter(
                new ComparingCardsAdapter(getActivity(), params, prevAvgValues, avgValues, statisticPeriod)
        );
    }

    private void customizeDataSet(LineDataSet dataSet, int color) {
        // Dimensions come back in pixels from the application context obtained from FacebookSdk.
        dataSet.setLineWidth(FacebookSdk.getApplicationContext().getResources().getDimension(R.dimen.stat_chart_line_width));
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        // The radius is half the circle dimension, so that dimension is the dot's diameter, and
        // the hole is a third of it: a 12 px dimension gives a 6 px dot radius and a 4 px hole.
        dataSet.setCircleRadius(FacebookSdk.getApplicationContext().getResources().getDimension(R.dimen.stat_chart_circle) / 2);
        dataSet.setCircleHoleRadius(FacebookSdk.getApplicationContext().getResources().getDimension(R.dimen.stat_chart_circle) / 3);
        dataSet.setHighlightEnabled(true);
        // Highlighting stays on so that taps select points and show the marker, while the
        // transparent color hides the highlight lines.
        dataSet.setHighLightColor(Color.TRANSPARENT);
        dataSet.setDrawCircles(true);
        dataSet.setDrawValues(false);
    }

    private static final String TAG = "StatsFragment";
}
