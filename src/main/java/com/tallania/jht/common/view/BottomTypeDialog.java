/*
 * Builds a full-width picker dialog anchored to the bottom of the screen from a Builder. The
 * constructor inflates the layout, sets the title, wires cancel to dismiss and binds the caller's
 * list to a TypeAdapter. A row tap stores the label in checked, closes the dialog, then hands the
 * label to the listener. Because checked stays set, the last pick is highlighted when the dialog
 * is shown again.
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
 * Bottom sheet with a title and a list of type labels. A tapped label closes the sheet and is
 * handed to the listener. The sheet reads the caller's list itself, so a list changed in place
 * shows its new rows the next time the sheet opens.
 */
public class BottomTypeDialog extends Dialog {

    public interface onListItemClickListener {
        void onListItemClickListener(String type);
    }

    /**
     * The Builder's list object itself, shared with the adapter; a row tap reads the label at the
     * tapped position from it.
     */
    private final List<String> typeList;
    private final onListItemClickListener listener;
    private final TypeAdapter adapter;
    /**
     * Last tapped label, null until the first tap; TypeAdapter compares each row with it to choose
     * the highlight colour.
     */
    private String checked;

    private BottomTypeDialog(final Builder builder) {
        super(builder.context, R.style.ActionSheetDialogStyle);
        this.typeList = builder.typeList;
        this.listener = builder.listener;
        View view = LayoutInflater.from(builder.context).inflate(R.layout.dialog_bottom_type, null);
        ((TextView) view.findViewById(R.id.bottom_dialog_title)).setText(builder.title);
        view.findViewById(R.id.bottom_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView listView = view.findViewById(R.id.bottom_dialog_list);
        adapter = new TypeAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Stored before dismiss so the highlight is right on the next show; the listener
                // runs after the dialog is already closed.
                checked = typeList.get(position);
                dismiss();
                if (listener != null) {
                    listener.onListItemClickListener(checked);
                }
            }
        });
        setContentView(view);
        Window window = getWindow();
        // Bottom gravity with MATCH_PARENT width spans the sheet across the foot of the screen,
        // its height following the list's rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        adapter.notifyDataSetChanged();
        super.show();
    }

    private class TypeAdapter extends LabelListAdapter {

        TypeAdapter() {
            super(typeList);
        }

        @Override
        boolean picked(String label) {
            return TextUtils.equals(label, checked);
        }
    }

    public static class Builder {

        private final Context context;
        private List<String> typeList;
        private String title;
        private onListItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTypeList(List<String> typeList) {
            this.typeList = typeList;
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
         * Each call builds a new dialog holding the Builder's current list, title and listener.
         */
        public BottomTypeDialog create() {
            return new BottomTypeDialog(this);
        }
    }
}
