package com.tallania.jht.common.view;

import android.content.Context;

/**
 * Notice with one "我知道了" button, e.g. "当前帐号中，暂不存在奖学金" on the scan-to-pay screen.
 */
public class DialogBuySub extends NoticeDialog {

    public DialogBuySub(Context context, String msg) {
        super(context, "温馨提示", msg);
        // Only the confirm button remains, and it closes the dialog through the inherited
        // onConfirmTap.
        hideCancel();
        confirm.setText("我知道了");
    }
}
