package com.tallania.jht.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallania.jht.R;

/**
 * Notice with one "我知道了" button, e.g. "当前帐号中，暂不存在奖学金" on the scan-to-pay screen.
 */
public class DialogBuySub extends Dialog {

    public DialogBuySub(Context context, String msg) {
        super(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_notice, null);
        ((TextView) view.findViewById(R.id.notice_title)).setText("温馨提示");
        ((TextView) view.findViewById(R.id.notice_message)).setText(msg);
        view.findViewById(R.id.notice_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.notice_button_divider).setVisibility(View.GONE);
        TextView confirm = view.findViewById(R.id.notice_confirm);
        confirm.setText("我知道了");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
