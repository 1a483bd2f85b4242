/*
 * Declares what the stats presenter can ask its view to show: a line chart, the period list and
 * chosen date range, pedometer bars with a step total, sorted params and a comparison of two
 * periods' averages. Toast, progress, finish, URL and login calls come through BaseView.
 */
package com.ixmetia.patientapp.screens.stats_screen.view;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.screens.base.view.BaseView;
import com.ixmetia.patientapp.screens.stats_screen.model.StatisticPeriod;

import io.realm.RealmResults;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public interface StatsView extends BaseView {
    void setChartData(LineDataSet dataSet, int color, String label);

    void setPeriodsAdapter(List<StatisticPeriod> periods);

    void setPeriod(Calendar start, Calendar end);

    void setPedometerData(BarDataSet dataSet);

    void setOverallSteps(int overallSteps);

    void setParams(List<RecordParamRealm> paramRealmListSorted);

    void compareValues(Map<String, Float> prevPeriodAvg, Map<String, Float> currentPeriodAvg, RealmResults<RecordParamRealm> paramRealmList, StatisticPeriod period);
}
