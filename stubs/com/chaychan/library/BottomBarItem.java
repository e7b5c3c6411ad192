// Stand-in for the chaychan BottomBarLayout library (com.chaychan.library): only the members this app calls.
package com.chaychan.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * One tab of a bottom bar: an icon above a text. Set up from standard XML attributes only:
 * {@code android:src} is the icon and {@code android:text} the text; {@code android:textColor}
 * and {@code android:textSize} style the text. {@link #setStatus(boolean)} marks the tab selected
 * or not, so a selector drawable as {@code android:src} and a selector colour as
 * {@code android:textColor} (both keyed on {@code state_selected}) give the normal and selected
 * looks. After {@link #setIconSelectedResourceId(int)} the selected tab shows that icon instead.
 */
public class BottomBarItem extends LinearLayout {

    private final ImageView mImageView;
    private final TextView mTextView;
    private Drawable mIcon;
    private int mIconSelectedResourceId;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        addView(mTextView, textParams);

        if (attrs != null) {
            // obtainStyledAttributes needs the attribute ids in ascending order.
            int[] ids = {android.R.attr.src, android.R.attr.text, android.R.attr.textColor,
                    android.R.attr.textSize};
            Arrays.sort(ids);
            TypedArray a = context.obtainStyledAttributes(attrs, ids);
            mIcon = a.getDrawable(Arrays.binarySearch(ids, android.R.attr.src));
            CharSequence text = a.getText(Arrays.binarySearch(ids, android.R.attr.text));
            ColorStateList textColor = a.getColorStateList(Arrays.binarySearch(ids, android.R.attr.textColor));
            int textSize = a.getDimensionPixelSize(Arrays.binarySearch(ids, android.R.attr.textSize), -1);
            a.recycle();
            mImageView.setImageDrawable(mIcon);
            mTextView.setText(text);
            if (textColor != null) {
                mTextView.setTextColor(textColor);
            }
            if (textSize > 0) {
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    /** Shows the tab as selected ({@code true}) or normal, icon and text colour alike. */
    public void setStatus(boolean isSelected) {
        if (isSelected && mIconSelectedResourceId != 0) {
            mImageView.setImageResource(mIconSelectedResourceId);
        } else {
            mImageView.setImageDrawable(mIcon);
        }
        mImageView.setSelected(isSelected);
        mTextView.setSelected(isSelected);
    }

    public void setIconSelectedResourceId(@DrawableRes int resId) {
        mIconSelectedResourceId = resId;
    }

    public TextView getTextView() {
        return mTextView;
    }

    public ImageView getImageView() {
        return mImageView;
    }
}
