/*
 * Lays out a horizontal row of two text views built in code: a grey title sized to its text, then
 * a darker value that takes the rest of the width and is right-aligned. Callers fill them through
 * the two setters.
 */
package com.tallania.jht.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a result sheet: a title on the left and its value on the right, e.g. "收款人" and
 * the payee's name.
 */
public class CertificationLinearLayout extends LinearLayout {

    private TextView tvTitle;
    private TextView tvValue;

    public CertificationLinearLayout(Context context) {
        this(context, null);
    }

    public CertificationLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, so every instance gets the same two
     * children.
     */
    public CertificationLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#666666"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvValue = new TextView(context);
        tvValue.setTextColor(Color.parseColor("#333333"));
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvValue.setGravity(Gravity.END);
        // Width 0 with weight 1 hands the value all space left after the title, which lets
        // Gravity.END push its text to the right edge.
        addView(tvValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setCertificationTitle(String title) {
        tvTitle.setText(title);
    }

    public void setCertificationValue(String value) {
        tvValue.setText(value);
    }
}
