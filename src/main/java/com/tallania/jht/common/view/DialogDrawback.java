package com.tallania.jht.common.view;

import android.content.Context;

/**
 * Refund confirmation (apply for or withdraw a refund): title, question, "取消" closes, "确定"
 * calls onConfirmEvent (the caller sends the request and closes the dialog).
 */
public class DialogDrawback extends NoticeDialog {

    public interface onConfirm {
        void onConfirmEvent();
    }

    private onConfirm onConfirm;

    public DialogDrawback(Context context, String title, String msg) {
        super(context, title, msg);
    }

    @Override
    void onConfirmTap() {
        if (onConfirm != null) {
            onConfirm.onConfirmEvent();
        } else {
            dismiss();
        }
    }

    public void setOnConfirm(onConfirm onConfirm) {
        this.onConfirm = onConfirm;
    }
}
