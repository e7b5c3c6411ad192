package com.tallania.jht.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Time helpers: the trading-day gate for orders and transfers, countdown text, date text and the
 * year and month lists of the bill date picker.
 */
public class TimeUtils {

    /**
     * First year offered by the bill date picker.
     */
    private static final int FIRST_YEAR = 2018;

    /**
     * Orders, rush purchases and transfers are closed on non-trading days: Saturday and Sunday,
     * by the device's clock.
     */
    public static boolean isNontradable() {
        // Calendar.getInstance uses the device's default time zone, so the day is the local one.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    /**
     * The hint shown by NontradableDialog when isNontradable() is true.
     */
    public static String getData() {
        return "当前为非交易日，交易时间为周一至周五";
    }

    /**
     * Now in epoch milliseconds, the unit of the rushEnd times it is compared with.
     */
    public static long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * Years for the bill date picker, newest first, from this year back to FIRST_YEAR, each with
     * the suffix the callers strip: "2024年".
     */
    public static List<String> getAllYearList() {
        List<String> years = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Empty when the device's year is before FIRST_YEAR.
        for (int i = year; i >= FIRST_YEAR; i--) {
            years.add(i + "年");
        }
        return years;
    }

    /**
     * "1月" to "12月", without leading zeros.
     */
    public static List<String> getMonthList() {
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(i + "月");
        }
        return months;
    }

    /**
     * Seconds as "HH:mm:ss": 3725 gives "01:02:05".
     */
    public static String secToTime(int time) {
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        // Hours are not capped at 24: 90000 gives "25:00:00". Negative input gives negative
        // fields.
        int second = time % 60;
        // Locale.US keeps ASCII digits whatever the device language.
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * The date part of a "yyyy-MM-dd HH:mm:ss" text: "2024-05-04 10:30:00" gives "2024-05-04".
     * Text in another form is returned unchanged.
     */
    public static String strToDate(String str) {
        try {
            // A new formatter per call, because a shared SimpleDateFormat is not thread-safe.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(str);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        } catch (ParseException e) {
            return str;
        }
    }

    /**
     * An epoch-millisecond timestamp text as "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeStamp2Date(String timeStamp) {
        // Formatted in the device's default time zone. Long.parseLong throws NumberFormatException
        // on text that is not a whole number.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(Long.parseLong(timeStamp)));
    }
}
