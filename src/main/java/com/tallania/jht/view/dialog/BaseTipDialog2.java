/*
 * Shows a confirm dialog from dialog_base_tip2, with the text and both labels set through
 * chainable setters. Each button first closes the dialog through dismissDialog2. The left button
 * then calls ClickListener.dismiss. The right button calls ClickListener.sure and then the
 * View.OnClickListener. Both listeners are optional and read at click time, so they can be set in
 * any order after construction. The window is 80% of the screen width.
 */
package com.tallania.jht.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallania.jht.R;
import com.tallania.jht.modules.sys.view.dialog.BaseDialog;

/**
 * Question with two buttons. Both close the dialog; the left one then calls dismiss() and the
 * right one sure() and the View.OnClickListener. So setBtnText("确定", "再想想") with the action
 * in dismiss() acts on the left "确定", and setBtnText("取消", "打开") with an OnClickListener acts
 * on the right "打开".
 */
public class BaseTipDialog2 extends BaseDialog {

    public interface ClickListener {
        void sure();

        void dismiss();
    }

    private final TextView tvContent;
    private final TextView tvLeft;
    private final TextView tvRight;
    private ClickListener listener;
    private View.OnClickListener onClickListener;

    public BaseTipDialog2(Context context) {
        // The context must be an Activity, or the cast throws.
        super((Activity) context, R.style.dialog_style_tip);
        setContentView(R.layout.dialog_base_tip2);
        tvContent = (TextView) findViewById(R.id.base_tip2_content);
        tvLeft = (TextView) findViewById(R.id.base_tip2_left);
        tvRight = (TextView) findViewById(R.id.base_tip2_right);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes even when no listener is set.
                dismissDialog2();
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog2();
                if (listener != null) {
                    listener.sure();
                }
                // When both listeners are set, sure runs first and onClick second. The view passed
                // to onClick is the right button.
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only the labels change: which callback a button fires depends on its side, never on its
     * text.
     */
    public BaseTipDialog2 setBtnText(String left, String right) {
        tvLeft.setText(left);
        tvRight.setText(right);
        return this;
    }

    public BaseTipDialog2 setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    /**
     * Sets the content and both labels in one call. It returns this through setBtnText.
     */
    public BaseTipDialog2 setContent(String content, String left, String right) {
        tvContent.setText(content);
        return setBtnText(left, right);
    }

    public BaseTipDialog2 setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Called by the right button. */
    public BaseTipDialog2 setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
}
