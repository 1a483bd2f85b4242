/*
 * Integer codes for the four tracked statistics, used as switch keys in StatisticManager.
 */
package com.ixmetia.patientapp.managers;

public class StatisticType {
    public static final int MOOD = 0;


    public static final int APPETITE = 1;


    public static final int SLEEP = 2;


    public static final int ACTIVITY = 3;
}
