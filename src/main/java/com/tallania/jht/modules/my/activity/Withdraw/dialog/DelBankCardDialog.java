/*
 * Behaves exactly as PostWithDrawDialog, so any change made there also changes this delete
 * confirmation.
 */
package com.tallania.jht.modules.my.activity.Withdraw.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 删除银行卡的确认弹窗，布局、文案设置和按钮回调都用 PostWithDrawDialog 的
 */
public class DelBankCardDialog extends PostWithDrawDialog {

    public DelBankCardDialog(@NonNull Context context) {
        super(context);
    }
}
