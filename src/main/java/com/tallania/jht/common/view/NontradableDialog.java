package com.tallania.jht.common.view;

import android.content.Context;

/**
 * Shown instead of an order outside trading time. The callers put the trading-time text in with
 * setTvHintText (from TimeUtils.getData()), usually right after show().
 */
public class NontradableDialog extends NoticeDialog {

    public NontradableDialog(Context context) {
        // The message stays empty until setTvHintText fills it.
        super(context, "非交易时间", null);
        hideCancel();
        confirm.setText("我知道了");
    }

    public void setTvHintText(String text) {
        // Can be called after show(); the dialog on screen updates.
        message.setText(text);
    }
}
