/*
 * Fixed failure notice. iniView puts the failure icon and the failure text into the
 * dialog_withdraw_feedback layout, which it shares with WithdrawSuccessDialog, and stops a touch
 * outside the dialog from closing it. It has no click handling of its own, so closing it is left
 * to BaseDialog and the caller.
 */
package com.tallania.jht.modules.my.activity.Withdraw.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseDialog;

public class WithdrawFailDialog extends BaseDialog {

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.textView)
    TextView textView;

    public WithdrawFailDialog(@NonNull Context context) {
        super(context, R.style.dialog_style_tip);
    }

    @Override
    protected void iniView() {
        setOnTouchOutside(false);
        imageView.setImageResource(R.mipmap.ic_withdraw_fail);
        textView.setText("提现失败");
    }

    @Override
    protected int inflaterView() {
        return R.layout.dialog_withdraw_feedback;
    }
}
