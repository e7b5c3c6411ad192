/*
 * Builds a bottom sheet whose two ListViews share the year and month picks held in the dialog. A
 * tap stores the label, redraws that column so that LabelAdapter.picked moves the highlight, and
 * then calls the listener with the tapped label and both current picks. Builder only collects the
 * lists, title and listener; create() inflates and wires everything but does not show the sheet.
 */
package com.tallania.jht.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.jht.R;

import java.util.List;

/**
 * Bottom sheet with a year list beside a month list. Every tap reports the tapped label together
 * with the year and month picked so far ("" until picked); the callers close the sheet once both
 * are set.
 */
public class BottomTimeDialog extends Dialog {

    public interface onListItemClickListener {
        void onListItemClickListener(String item, String year, String month);
    }

    private final onListItemClickListener listener;
    /**
     * Both start empty and are never cleared while the dialog lives, so showing the same instance
     * again keeps the earlier picks.
     */
    private String year = "";
    private String month = "";

    private BottomTimeDialog(Builder builder) {
        super(builder.context, R.style.ActionSheetDialogStyle);
        this.listener = builder.listener;
        // Inflated without a parent; the window layout set at the end gives the sheet its width
        // and height.
        View view = LayoutInflater.from(builder.context).inflate(R.layout.dialog_bottom_time, null);
        ((TextView) view.findViewById(R.id.bottom_dialog_title)).setText(builder.title);
        // Cancel only dismisses; the listener is not told.
        view.findViewById(R.id.bottom_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final LabelAdapter yearAdapter = new LabelAdapter(builder.yearList, true);
        ListView yearView = view.findViewById(R.id.bottom_dialog_year_list);
        yearView.setAdapter(yearAdapter);
        yearView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Stored before the redraw, because picked() reads this field while the rows are
                // rebound.
                year = yearAdapter.getItem(position);
                yearAdapter.notifyDataSetChanged();
                if (listener != null) {
                    // Before any month is tapped, tapping "2024年" reports ("2024年", "2024年", "").
                    listener.onListItemClickListener(year, year, month);
                }
            }
        });

        final LabelAdapter monthAdapter = new LabelAdapter(builder.monthList, false);
        ListView monthView = view.findViewById(R.id.bottom_dialog_month_list);
        monthView.setAdapter(monthAdapter);
        monthView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                month = monthAdapter.getItem(position);
                monthAdapter.notifyDataSetChanged();
                if (listener != null) {
                    // For a month tap, item equals month, e.g. ("3月", "2024年", "3月"); if no year
                    // has been picked yet, year is "".
                    listener.onListItemClickListener(month, year, month);
                }
            }
        });

        setContentView(view);
        Window window = getWindow();
        // Pins the sheet to the bottom edge at full screen width, as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Rows of one column; the picked row (year or month) is drawn highlighted. */
    private class LabelAdapter extends LabelListAdapter {

        private final boolean isYear;

        LabelAdapter(List<String> labels, boolean isYear) {
            super(labels);
            this.isYear = isYear;
        }

        @Override
        boolean picked(String label) {
            // Null-safe comparison; while the pick is still "", no row with a nonempty label
            // matches, so nothing is highlighted.
            return TextUtils.equals(label, isYear ? year : month);
        }
    }

    public static class Builder {

        private final Context context;
        private List<String> yearList;
        private List<String> monthList;
        private String title;
        private onListItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setYearList(List<String> yearList) {
            this.yearList = yearList;
            return this;
        }

        public Builder setMonthList(List<String> monthList) {
            this.monthList = monthList;
            return this;
        }

        public Builder setTitleString(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnClickWithPosition(onListItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog with fresh, empty picks; the caller must still call
         * show().
         */
        public BottomTimeDialog create() {
            return new BottomTimeDialog(this);
        }
    }
}
