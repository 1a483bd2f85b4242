/*
 * Checks StatisticManager's static lookups: the three statistic periods with their length in days
 * and label, and the circle drawable for each statistic type, with the mood circle for any value
 * that is not a type.
 */
package com.ixmetia.patientapp.managers;

import static org.junit.Assert.assertEquals;

import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.screens.stats_screen.model.StatisticPeriod;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StatisticManagerTest extends AppTest {

    @Test
    public void periodsAreAWeekTwoWeeksAndAMonth() {
        // Joining getValueInDays with the period's string form checks both the day count and the
        // label in one assertion.
        List<StatisticPeriod> periods = StatisticManager.getStatisticPeriods(RuntimeEnvironment.getApplication());
        assertEquals(3, periods.size());
        assertEquals("7 Week", periods.get(0).getValueInDays() + " " + periods.get(0));
        assertEquals("14 Two weeks", periods.get(1).getValueInDays() + " " + periods.get(1));
        assertEquals("30 Month", periods.get(2).getValueInDays() + " " + periods.get(2));
    }

    @Test
    public void eachTypeHasItsCircleAndAnyOtherValueTheMoodCircle() {
        // Each of the four types maps to its own circle; any other int falls through to the mood
        // circle.
        assertEquals(R.drawable.circle_mood, StatisticManager.getCircleResId(StatisticType.MOOD));
        assertEquals(R.drawable.circle_appetite, StatisticManager.getCircleResId(StatisticType.APPETITE));
        assertEquals(R.drawable.circle_sleep, StatisticManager.getCircleResId(StatisticType.SLEEP));
        assertEquals(R.drawable.circle_activity, StatisticManager.getCircleResId(StatisticType.ACTIVITY));
        // The chart marker passes a colour, not a type.
        assertEquals(R.drawable.circle_mood, StatisticManager.getCircleResId(0xFFF5A623));
    }
}
