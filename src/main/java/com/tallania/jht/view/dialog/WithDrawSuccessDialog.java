/*
 * Shows a one-button result notice from dialog_withdraw_result. The screen sets the icon, the text
 * and its colour, and the panel padding through the setters. The button either hands control to
 * the screen's OnClickListener or closes the dialog. The window is 70% of the screen width.
 */
package com.tallania.jht.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.jht.R;
import com.tallania.jht.modules.sys.view.dialog.BaseDialog;

/**
 * Result notice with an icon and a coloured line of text (e.g. "反馈成功") over one button. The
 * button runs the screen's OnClickListener, or just closes the dialog when none is set.
 */
public class WithDrawSuccessDialog extends BaseDialog {

    private final View background;
    private final ImageView ivIcon;
    private final TextView tvText;
    private View.OnClickListener onClickListener;

    public WithDrawSuccessDialog(Context context) {
        super((Activity) context, R.style.dialog_style_tip);
        setContentView(R.layout.dialog_withdraw_result);
        background = findViewById(R.id.withdraw_result_bg);
        ivIcon = (ImageView) findViewById(R.id.withdraw_result_icon);
        tvText = (TextView) findViewById(R.id.withdraw_result_text);
        findViewById(R.id.withdraw_result_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, this code does not close the dialog, so the listener has to
                // dismiss it if it should close.
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                } else {
                    dismissDialog2();
                }
            }
        });
        // For example, a 1080 px wide screen gives a 756 px wide dialog.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.7),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Padding of the panel, in pixels. */
    public void setPadding(int left, int top, int right, int bottom) {
        background.setPadding(left, top, right, bottom);
    }

    /**
     * resId is a drawable resource for the icon.
     */
    public void setWithDrawDialogResId(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setWithDrawDialogTxt(String text, int color) {
        // color is a colour value in ARGB, such as one from Color.parseColor, and not a resource
        // id.
        tvText.setText(text);
        tvText.setTextColor(color);
    }

    /**
     * Passing null restores the plain close-on-click behaviour.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
