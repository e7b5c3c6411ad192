package com.tallania.jht.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tallania.jht.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of bill types. A tapped row is posted as StringEvent(3, label); the screen that
 * listens decides what to do and closes the window.
 */
public class PopTypeDialog extends PopupWindow {

    /** Value of the StringEvent posted for a picked type. */
    private static final int EVENT_TYPE = 3;

    private final Context context;
    /**
     * The window keeps its own copy, so the caller's later changes show only through setTypeList.
     * The adapter holds this list, so it is only cleared and refilled, never replaced.
     */
    private final List<String> typeList = new ArrayList<>();
    private String type;
    /**
     * Declared after typeList so that the field initializers run in order and the adapter receives
     * the list, not null.
     */
    private final TypeAdapter adapter = new TypeAdapter();

    public PopTypeDialog(Context context, List<String> list) {
        super(context);
        this.context = context;
        if (list != null) {
            typeList.addAll(list);
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(new ColorDrawable(Color.parseColor("#ECECEC")));
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only posts the event. The window stays open until the listener closes it.
                EventBus.getDefault().post(new StringEvent(EVENT_TYPE, typeList.get(position)));
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside, with a background drawable set, lets a tap
        // outside or the back key close the window.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Copies the labels in; the window shows them from then on. */
    public void setTypeList(List<String> list) {
        typeList.clear();
        if (list != null) {
            typeList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /** The current type; a row with this label is drawn highlighted. */
    public void setType(String type) {
        this.type = type;
        adapter.notifyDataSetChanged();
    }

    private class TypeAdapter extends LabelListAdapter {

        TypeAdapter() {
            super(typeList);
        }

        @Override
        boolean picked(String label) {
            return TextUtils.equals(label, type);
        }
    }
}
