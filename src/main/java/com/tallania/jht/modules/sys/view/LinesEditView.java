package com.tallania.jht.modules.sys.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Multi-line text box (the feedback field of the about screen). Its hint is the android:hint
 * given to this view in the layout; getContentText() returns what was typed.
 */
public class LinesEditView extends LinearLayout {

    private final EditText etContent;

    public LinesEditView(Context context) {
        this(context, null);
    }

    public LinesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With no attrs, as from the one-argument constructor, getText(0) is null and the field
        // shows no hint.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        CharSequence hint = a.getText(0);
        a.recycle();

        etContent = new EditText(context);
        etContent.setBackground(null);
        etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Text starts at the top-left corner of the box rather than its vertical middle.
        etContent.setGravity(Gravity.TOP | Gravity.START);
        // The box is at least five lines tall even when empty, and grows with more text.
        etContent.setMinLines(5);
        etContent.setHint(hint);
        etContent.setTextColor(Color.parseColor("#333333"));
        etContent.setHintTextColor(Color.parseColor("#BBBBBB"));
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(etContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The typed text without surrounding blanks. */
    public String getContentText() {
        // Blanks-only input comes back as "", so callers need only an isEmpty() check.
        return etContent.getText().toString().trim();
    }
}
