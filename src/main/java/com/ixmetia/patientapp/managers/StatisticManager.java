/*
 * Maps the four StatisticType codes to colour, label and circle drawable resources and to a field
 * name, lists the selectable statistic periods, and finds a record parameter's name by id. The
 * per-type lookups differ on unknown codes: colour and label return 0, the field name returns an
 * empty string, and the circle falls back to the mood drawable.
 */
package com.ixmetia.patientapp.managers;

import android.content.Context;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.screens.stats_screen.model.StatisticPeriod;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class StatisticManager {

    /**
     * 0 is never a valid Android resource id, so callers passing an unknown type must check the
     * result before using it.
     */
    public static int getColorResId(int type) {
        switch (type) {
            case StatisticType.ACTIVITY:
                return R.color.activity;
            case StatisticType.APPETITE:
                return R.color.appetite;
            case StatisticType.MOOD:
                return R.color.mood;
            case StatisticType.SLEEP:
                return R.color.sleep;
            default: {
                return 0;
            }
        }
    }

    public static int getLabelResId(int type) {
        switch (type) {
            case StatisticType.ACTIVITY:
                return R.string.statistic_label_activity;
            case StatisticType.APPETITE:
                return R.string.statistic_label_appetite;
            case StatisticType.MOOD:
                return R.string.statistic_label_mood;
            case StatisticType.SLEEP:
                return R.string.statistic_label_sleep;
            default: {
                return 0;
            }
        }
    }

    /**
     * Example: getFieldName(StatisticType.SLEEP), that is code 2, returns sleepLevel; unknown
     * codes return an empty string, not null.
     */
    public static String getFieldName(int type) {
        switch (type) {
            case StatisticType.ACTIVITY:
                return "activityLevel";
            case StatisticType.APPETITE:
                return "appetite";
            case StatisticType.MOOD:
                return "mood";
            case StatisticType.SLEEP:
                return "sleepLevel";
            default: {
                return "";
            }
        }
    }

    public static int getCircleResId(int type) {
        switch (type) {
            case StatisticType.ACTIVITY:
                return R.drawable.circle_activity;
            case StatisticType.APPETITE:
                return R.drawable.circle_appetite;
            case StatisticType.MOOD:
                return R.drawable.circle_mood;
            case StatisticType.SLEEP:
                return R.drawable.circle_sleep;
            default: {
                return R.drawable.circle_mood;
            }
        }
    }

    /**
     * Builds a new list on each call in the fixed order week, two weeks, month, with labels read
     * from the given context's resources.
     */
    public static List<StatisticPeriod> getStatisticPeriods(Context context) {
        List<StatisticPeriod> periods = new ArrayList<>();
        periods.add(new StatisticPeriod(StatisticPeriod.WEEK, context.getString(R.string.week)));
        periods.add(new StatisticPeriod(StatisticPeriod.TWO_WEEKS, context.getString(R.string.two_weeks)));
        periods.add(new StatisticPeriod(StatisticPeriod.MONTH, context.getString(R.string.month)));
        return periods;
    }

    /**
     * Linear scan by id: returns an empty string for null results, the name of the first param
     * whose id matches, or null when none matches, so callers see two different "not found"
     * values.
     */
    public static String getFieldName(final RealmResults<RecordParamRealm> results, final String paramId) {
        if (results == null){
            return "";
        }

        for (RecordParamRealm recordParamRealm : results) {
            if (recordParamRealm.getId().equals(paramId))
                return recordParamRealm.getName();
        }
        return null;
    }
}
