package com.tallania.jht.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallania.jht.R;

/**
 * Shown instead of an order outside trading time. The callers put the trading-time text in with
 * setTvHintText (from TimeUtils.getData()), usually right after show().
 */
public class NontradableDialog extends Dialog {

    private final TextView tvHint;

    public NontradableDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_notice, null);
        ((TextView) view.findViewById(R.id.notice_title)).setText("非交易时间");
        tvHint = view.findViewById(R.id.notice_message);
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

    public void setTvHintText(String text) {
        tvHint.setText(text);
    }
}
