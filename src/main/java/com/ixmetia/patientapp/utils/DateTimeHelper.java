/*
 * Parses and formats server and Facebook date strings with three shared SimpleDateFormat
 * instances, and builds Calendar values for day and month boundaries and same-day checks. The full
 * server format is always parsed and printed in UTC. The short and Facebook formats, and all
 * Calendar helpers, use the device's default time zone. Parse helpers return null instead of
 * throwing when the text does not match.
 */
package com.ixmetia.patientapp.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeHelper {

    /**
     * These formatters are shared static instances, so a time zone set on one of them stays in
     * effect for every later call. Locale.US keeps their digits ASCII on every device.
     */
    public static final SimpleDateFormat PROFILE_BIRTHDAY_SERVER_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS'Z'", Locale.US);
    public static final SimpleDateFormat FACEBOOK_BIRTHDAY_SERVER_FORMAT = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    public static final SimpleDateFormat SHORT_SERVER_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * 1000*60*60*24 = 86,400,000 milliseconds; the L suffix makes the arithmetic long from the
     * start.
     */
    public static final long MILLIS_PER_DAY = 1000L*60*60*24;

    /**
     * Returns null for null, empty or unparsable text, so callers must null-check the result.
     */
    public static Date parseServerDate(String date) {
        Date result = null;
        if (!TextUtils.isEmpty(date)) {
            try {
                // Server dates are in UTC; formatToServerFormat sets the same zone.
                PROFILE_BIRTHDAY_SERVER_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
                result = PROFILE_BIRTHDAY_SERVER_FORMAT.parse(date);
            } catch (ParseException ignored) {
            }
        }
        return result;
    }

    /**
     * Unlike parseServerDate there is no empty check. A parse failure yields null, and the date is
     * read in the default zone.
     */
    public static Date parseServerShortDate(String date) {
        Date result = null;
        try {
            result = SHORT_SERVER_FORMAT.parse(date);
        } catch (ParseException ignored) {
        }
        return result;
    }

    /**
     * Example: "03/15/1990" parses to 15 March 1990 at local midnight, and text that does not
     * match returns null.
     */
    public static Date parseFacebookBirthday(String date) {
        Date result = null;
        try {
            result = FACEBOOK_BIRTHDAY_SERVER_FORMAT.parse(date);
        } catch (ParseException ignored) {
        }
        return result;
    }

    /**
     * Four S letters pad milliseconds to four digits, so 123 ms prints as "0123".
     */
    public static String formatToServerFormat(Date birthday) {
        PROFILE_BIRTHDAY_SERVER_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        return PROFILE_BIRTHDAY_SERVER_FORMAT.format(birthday);
    }

    public static String formatToShortServerFormat(Date date) {
        return SHORT_SERVER_FORMAT.format(date);
    }

    /**
     * Compares year and day-of-year in the default zone, so 00:05 and 23:50 on one day match. Dec
     * 31 and Jan 1 differ by year even though their day-of-year values are far apart.
     */
    public static boolean isSameDates(Date d1, Date d2){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d1);
        calendar.getTime();
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(d2);
        calendar2.getTime();
        return (calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR));
    }

    public static Calendar getDayStartTime() {
        Calendar calendar = Calendar.getInstance();
        return getDayStartTime(calendar);
    }

    /**
     * Mutates and returns the caller's own Calendar; getTime() makes it recompute its time from
     * the fields just set.
     */
    public static Calendar getDayStartTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.getTime();
        return calendar;
    }

    /**
     * Moves to day 1 and then to midnight, mutating the argument.
     */
    public static Calendar getMonthStart(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return getDayStartTime(calendar);
    }

    public static Calendar getDayEndTime() {
        Calendar calendar = Calendar.getInstance();
        return getDayEndTime(calendar);
    }

    /**
     * Milliseconds are left as they were, so the result lies between 23:59:59.000 and
     * 23:59:59.999.
     */
    public static Calendar getDayEndTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.getTime();
        return calendar;
    }

    /**
     * A matching day-of-year alone is not enough; the year must also match today's.
     */
    public static boolean isToday(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        return (now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) &&
                (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR));
    }
}
