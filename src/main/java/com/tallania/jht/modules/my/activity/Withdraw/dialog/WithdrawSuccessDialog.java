/*
 * Fixed success notice. iniView puts the success icon and the success text into the
 * dialog_withdraw_feedback layout, which it shares with WithdrawFailDialog, and stops a touch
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

public class WithdrawSuccessDialog extends BaseDialog {

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.textView)
    TextView textView;

    public WithdrawSuccessDialog(@NonNull Context context) {
        super(context, R.style.dialog_style_tip);
    }

    @Override
    protected void iniView() {
        setOnTouchOutside(false);
        imageView.setImageResource(R.mipmap.ic_withdraw_success);
        textView.setText("提现成功");
    }

    @Override
    protected int inflaterView() {
        return R.layout.dialog_withdraw_feedback;
    }
}
