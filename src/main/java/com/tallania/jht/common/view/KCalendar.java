/*
 * Builds its grid once in the constructor: a header row and 42 reusable day cells kept in
 * dayCells, then points calendarYear/calendarMonth at today and calls showMonth. Every later
 * change, whether a month step or marking or clearing backgrounds, only rewrites those cells
 * through showMonth. That method derives each cell's day from the weekday of the month's first
 * day. Each cell carries its date as its tag, and the click handler reads that tag plus the
 * current year and month.
 */
package com.tallania.jht.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Month grid: a row of weekday names over six weeks of day cells, starting with the current month.
 * Months are 1-based (5 = May) and dates are "yyyy-MM-dd". A tapped day is reported to the click
 * listener; lastMonth/nextMonth move the grid and tell the date-changed listener.
 */
public class KCalendar extends LinearLayout {

    public interface OnCalendarClickListener {
        void onCalendarClick(int year, int month, String date);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    /**
     * Starts with Sunday to match showMonth, which counts columns from Calendar.SUNDAY.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Six rows cover any month: the latest start, column 6, plus 31 days reaches cell 37 of 42.
     */
    private static final int WEEKS = 6;

    private final TextView[] dayCells = new TextView[WEEKS * 7];
    /**
     * Drawable resource per date string; keys must be zero-padded yyyy-MM-dd to match the tags
     * built in showMonth, and entries survive month changes.
     */
    private final Map<String, Integer> dayBackgrounds = new HashMap<>();
    private int calendarYear;
    private int calendarMonth;
    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
                getResources().getDisplayMetrics());

        LinearLayout weekRow = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            TextView cell = newCell(context);
            cell.setText(name);
            cell.setTextColor(Color.parseColor("#999999"));
            weekRow.addView(cell, new LayoutParams(0, cellHeight, 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int day = 0; day < 7; day++) {
                TextView cell = newCell(context);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String date = (String) v.getTag();
                        // Blank cells carry a null tag, so taps outside the month are ignored.
                        if (date != null && onCalendarClickListener != null) {
                            onCalendarClickListener.onCalendarClick(calendarYear, calendarMonth, date);
                        }
                    }
                });
                dayCells[week * 7 + day] = cell;
                row.addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        Calendar now = Calendar.getInstance();
        calendarYear = now.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to keep calendarMonth 1-based.
        calendarMonth = now.get(Calendar.MONTH) + 1;
        showMonth();
    }

    private static TextView newCell(Context context) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return cell;
    }

    /** Fills the cells for calendarYear/calendarMonth; cells outside the month stay blank. */
    private void showMonth() {
        Calendar first = Calendar.getInstance();
        // clear drops the current time and other fields so the date is exactly the first of the
        // month.
        first.clear();
        first.set(calendarYear, calendarMonth - 1, 1);
        // Column of day 1: DAY_OF_WEEK runs 1 (Sunday) to 7, so a month starting on Wednesday (4)
        // gives offset 3, and cell i shows day i - 3 + 1, putting day 1 in cell 3.
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayCells.length; i++) {
            TextView cell = dayCells[i];
            int day = i - offset + 1;
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setTag(null);
                // setOnClickListener made every cell clickable; this turns that off for blanks,
                // and the branch below turns it back on for real days.
                cell.setClickable(false);
                cell.setBackgroundResource(0);
                continue;
            }
            // Locale.US keeps the digits ASCII so tags match the keys passed to
            // setCalendarDayBgColor.
            String date = String.format(Locale.US, "%04d-%02d-%02d", calendarYear, calendarMonth, day);
            cell.setText(String.valueOf(day));
            cell.setTextColor(Color.parseColor("#333333"));
            cell.setTag(date);
            cell.setClickable(true);
            Integer background = dayBackgrounds.get(date);
            // Resource 0 clears a background left on the cell from the previous month.
            cell.setBackgroundResource(background == null ? 0 : background);
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.onCalendarClickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        this.onCalendarDateChangedListener = listener;
    }

    /** Marks a day ("yyyy-MM-dd") with a drawable; it shows whenever that month is on screen. */
    public void setCalendarDayBgColor(String date, int drawableRes) {
        dayBackgrounds.put(date, drawableRes);
        showMonth();
    }

    public void removeAllBgColor() {
        dayBackgrounds.clear();
        showMonth();
    }

    public void lastMonth() {
        // January steps back to December of the previous year; nextMonth mirrors this at December.
        if (calendarMonth == 1) {
            calendarMonth = 12;
            calendarYear--;
        } else {
            calendarMonth--;
        }
        monthChanged();
    }

    public void nextMonth() {
        if (calendarMonth == 12) {
            calendarMonth = 1;
            calendarYear++;
        } else {
            calendarMonth++;
        }
        monthChanged();
    }

    /**
     * Redraws first, so a listener that reads getCalendarYear/getCalendarMonth or marks days sees
     * the new month.
     */
    private void monthChanged() {
        showMonth();
        if (onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
        }
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }
}
