package com.tallania.jht.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallania.jht.R;

/**
 * Shows the paying card number and account name of a bank-transfer voucher before it is
 * submitted. "返回修改" closes; "确认提交" calls onConfirmEvent (the caller submits and closes).
 */
public class DialogSurePay extends Dialog {

    public interface onConfirm {
        void onConfirmEvent();
    }

    private onConfirm onConfirm;

    public DialogSurePay(Context context, String cardNo, String name) {
        super(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_notice, null);
        ((TextView) view.findViewById(R.id.notice_title)).setText("请确认付款信息");
        ((TextView) view.findViewById(R.id.notice_message)).setText("付款账号：" + cardNo + "\n付款户名：" + name);
        TextView cancel = view.findViewById(R.id.notice_cancel);
        cancel.setText("返回修改");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = view.findViewById(R.id.notice_confirm);
        confirm.setText("确认提交");
        confirm.setOnClickListener(new View.OnClickListener() {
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
