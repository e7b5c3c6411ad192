/*
 * Builds a title-less dialog with a transparent window background, sized to 80% of the screen
 * width, and wires its two buttons in the constructor. The submit handler reads the listener field
 * only when clicked, so setOnSubmitListner may be called any time before that.
 */
package com.tallania.jht.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tallania.jht.R;

/**
 * Asks whether to bind a WeChat account (layout dialog_bind_wx). "绑定" calls OnSubmitListner
 * and closes the dialog; "取消" only closes it.
 */
public class BindWXDialog extends Dialog {

    public interface OnSubmitListner {
        void onSubmit();
    }

    private OnSubmitListner onSubmitListner;

    public BindWXDialog(Context context) {
        super(context);
        // Must precede setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bind_wx);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The product is truncated toward zero, e.g. a 1080 px wide screen gives 864 px.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.bind_wx_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.bind_wx_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With no listener set, submit just closes the dialog like cancel.
                if (onSubmitListner != null) {
                    onSubmitListner.onSubmit();
                }
            }
        });
    }

    public void setOnSubmitListner(OnSubmitListner onSubmitListner) {
        this.onSubmitListner = onSubmitListner;
    }
}
