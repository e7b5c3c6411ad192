package com.tallania.jht.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallania.jht.R;
import com.tallania.jht.modules.sys.view.dialog.BaseDialog;

/**
 * Tip with a title, a text and one button. The button closes the dialog and calls sure(); closing
 * it with back or a tap outside calls dismiss(). Screens reach tv_title and tv_content directly to
 * hide the title or pad the text.
 */
public class BaseTipDialog extends BaseDialog {

    public interface ClickListener {
        void sure();

        void dismiss();
    }

    /**
     * These fields are public so screens can change them after setContent.
     */
    public TextView tv_title;
    public TextView tv_content;
    private TextView tv_button;
    private ClickListener listener;

    public BaseTipDialog(Context context) {
        this(context, true);
    }

    /**
     * @param canceledOnTouchOutside whether a tap outside the panel closes it (back always does,
     *                               unless setCancel(false))
     */
    public BaseTipDialog(Context context, boolean canceledOnTouchOutside) {
        // The context must be an Activity, or this cast throws.
        super((Activity) context, R.style.dialog_style_tip);
        setContentView(R.layout.dialog_base_tip);
        tv_title = (TextView) findViewById(R.id.base_tip_title);
        tv_content = (TextView) findViewById(R.id.base_tip_content);
        tv_button = (TextView) findViewById(R.id.base_tip_button);
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button reports through sure() itself, not through the cancel listener below.
                dismissDialog2();
                if (listener != null) {
                    listener.sure();
                }
            }
        });
        // Cancel is what back and an outside tap do, so those reach dismiss() instead of sure().
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // Only outside taps depend on this; back still cancels.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BaseTipDialog setContent(String title, String content, String button) {
        // All three texts are overwritten; a null title shows as empty.
        tv_title.setText(title);
        tv_content.setText(content);
        tv_button.setText(button);
        return this;
    }

    public BaseTipDialog setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }
}
