package com.soltatec.gamblingdaily.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the app sends and shows them: days as "yyyy-MM-dd", times as
 * "yyyy-MM-dd HH:mm:ss".
 */
public final class TimeUtil {

    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * The digits of a server time, whatever separators it has, e.g. "20180315093000" or
     * "2018-03-15 09:30:00".
     */
    private static final String TIME_DIGITS_PATTERN = "yyyyMMddHHmmss";

    private TimeUtil() {
    }

    /**
     * Today, e.g. "2018-03-15".
     */
    public static String getToday() {
        return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * The day that lies days before day, in the same form: ("2018-03-01", 1) gives "2018-02-28".
     */
    public static String getEarlierDate(String day, int days) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(day));
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a " + DAY_PATTERN + " day: " + day, e);
        }
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format.format(calendar.getTime());
    }

    /**
     * Now, e.g. "2018-03-15 09:30:00".
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * Whole seconds from start to end (negative when end comes first), e.g. ("2018-03-15
     * 09:30:45", "2018-03-15 09:30:00") gives 45. Both are read by their digits alone, as
     * yyyyMMddHHmmss.
     */
    public static int getTimeDelta(String end, String start) {
        return (int) ((parseDigits(end) - parseDigits(start)) / 1000);
    }

    private static long parseDigits(String time) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_DIGITS_PATTERN, Locale.CHINA);
        try {
            return format.parse(time.replaceAll("\\D", "")).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a time: " + time, e);
        }
    }
}
