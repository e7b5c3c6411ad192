/*
 * Wraps a KCalendar in a picker dialog with a year-month label and previous and next month
 * controls. builder() creates the views and the Dialog and must run first. setDate, setLastOnClick
 * and setNextOnClick wrap caller listeners, and show() syncs the label with the calendar before
 * showing. builder() never calls setCancelable or setCanceledOnTouchOutside, so the Dialog
 * defaults apply.
 */
package com.tallania.jht.common.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallania.jht.R;
import com.tallania.jht.common.view.KCalendar;

public class DatesDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private KCalendar dialog_calendar;
    private TextView dialog_calendar_month;
    private RelativeLayout dialog_calendar_last_month;
    private RelativeLayout dialog_calendar_next_month;
    private Display display;
    public DatesDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public DatesDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_dates_dialog, null, false);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        dialog_calendar_month =  (TextView)view.findViewById(R.id.dialog_calendar_month);
        dialog_calendar =  (KCalendar)view.findViewById(R.id.dialog_calendar);
        dialog_calendar_last_month =  (RelativeLayout)view.findViewById(R.id.dialog_calendar_last_month);
        dialog_calendar_next_month =  (RelativeLayout)view.findViewById(R.id.dialog_calendar_next_month);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * On a date click the caller's listener runs first. All highlights are then cleared, only the
     * clicked date is marked with calendar_date_focused, and the dialog closes.
     */
    public DatesDialog setDate(final KCalendar.OnCalendarClickListener listener) {
        dialog_calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int year, int month, String date) {
                listener.onCalendarClick(year,month,date);
                dialog_calendar.removeAllBgColor();
                dialog_calendar.setCalendarDayBgColor(date,R.drawable.calendar_date_focused);
                dialog.dismiss();
            }
        });
        return this;
    }

    public DatesDialog setLastOnClick(final View.OnClickListener onClick){
        dialog_calendar_last_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before lastMonth(), so inside it the calendar still
                // reports the month shown before the click.
                onClick.onClick(v);
                dialog_calendar.lastMonth();
            }
        });
        return this;
    }

    public DatesDialog setNextOnClick(final View.OnClickListener onClick){
        dialog_calendar_next_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the previous-month control: listener first, then nextMonth().
                onClick.onClick(v);
                dialog_calendar.nextMonth();
            }
        });
        return this;
    }

    public void show() {
        // The label is set from the calendar's current year and month first, so it is right before
        // any month change; a date-changed listener is then registered on each call.
        dialog_calendar_month.setText(dialog_calendar.getCalendarYear() + "年" + dialog_calendar.getCalendarMonth() + "月");
        dialog_calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                // int values are concatenated without padding, so month 3 appears as 3月.
                dialog_calendar_month.setText(year+"年"+month+"月");
            }
        });
        dialog.show();
    }


}
