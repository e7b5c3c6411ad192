package com.tallania.jht.common.view;

import android.content.Context;

/**
 * Shows the paying card number and account name of a bank-transfer voucher before it is
 * submitted. "返回修改" closes; "确认提交" calls onConfirmEvent (the caller submits and closes).
 */
public class DialogSurePay extends NoticeDialog {

    public interface onConfirm {
        void onConfirmEvent();
    }

    private onConfirm onConfirm;

    public DialogSurePay(Context context, String cardNo, String name) {
        // The two values are joined on two lines of the message. A null value shows as the text
        // "null".
        super(context, "请确认付款信息", "付款账号：" + cardNo + "\n付款户名：" + name);
        cancel.setText("返回修改");
        confirm.setText("确认提交");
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
