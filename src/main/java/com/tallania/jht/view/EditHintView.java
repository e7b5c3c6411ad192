package com.tallania.jht.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tallania.jht.R;

/**
 * Input row of the login, register and reset-password screens: an EditText whose hint is the
 * android:hint given to this view in the layout, and a button on its right that is shown once a
 * screen asks for it with getBtn_todo() (the "get code" button of the code fields).
 */
public class EditHintView extends LinearLayout {

    private EditText et_input;
    private Button btn_todo;

    public EditHintView(Context context) {
        this(context, null);
    }

    public EditHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // With null attrs (the code-only constructors), getText(0) is null and no hint is shown.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        CharSequence hint = a.getText(0);
        a.recycle();

        et_input = new EditText(context);
        et_input.setBackground(null);
        // One line only, so Enter does not add a newline to a phone number or code.
        et_input.setSingleLine(true);
        et_input.setHint(hint);
        et_input.setTextColor(Color.parseColor("#333333"));
        et_input.setHintTextColor(Color.parseColor("#BBBBBB"));
        et_input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 gives the field all the room the button leaves.
        addView(et_input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        btn_todo = new Button(context);
        btn_todo.setText(R.string.register_btn_code);
        btn_todo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // GONE takes no space, so the field spans the whole row until a screen asks for the
        // button.
        btn_todo.setVisibility(View.GONE);
        addView(btn_todo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The entered text without surrounding blanks. */
    public String getInputText() {
        return et_input.getText().toString().trim();
    }

    public void setInputType(int type) {
        et_input.setInputType(type);
    }

    public void setMaxInputLength(int length) {
        // This replaces every filter set before: setMaxInputLength(6) leaves a single 6-character
        // limit.
        et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public EditText getEt_input() {
        return et_input;
    }

    /** The button beside the field; it becomes visible for the screen that takes it. */
    public Button getBtn_todo() {
        // Even a call made only to read the button makes it visible.
        btn_todo.setVisibility(View.VISIBLE);
        return btn_todo;
    }

    /** Puts text in the field with the cursor after it. */
    public void setEditText(String text) {
        et_input.setText(text);
        // setText puts the cursor at the start, so it is moved behind the last character.
        et_input.setSelection(et_input.getText().length());
    }
}
