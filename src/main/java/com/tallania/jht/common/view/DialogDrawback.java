package com.tallania.jht.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallania.jht.R;

/**
 * Refund confirmation (apply for or withdraw a refund): title, question, "取消" closes, "确定"
 * calls onConfirmEvent (the caller sends the request and closes the dialog).
 */
public class DialogDrawback extends Dialog {

    public interface onConfirm {
        void onConfirmEvent();
    }

    private onConfirm onConfirm;

    public DialogDrawback(Context context, String title, String msg) {
        super(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_notice, null);
        ((TextView) view.findViewById(R.id.notice_title)).setText(title);
        ((TextView) view.findViewById(R.id.notice_message)).setText(msg);
        view.findViewById(R.id.notice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.notice_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirm != null) {
                    onConfirm.onConfirmEvent();
                } else {
                    dismiss();
                }
            }
        });
        setContentView(view);
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnConfirm(onConfirm onConfirm) {
        this.onConfirm = onConfirm;
    }
}
