/*
 * Dismisses the activity's withdraw dialog on click and, for a success dialog, also opens
 * MainActivity.
 */
package com.tallania.jht.modules.my.activity.pay;

import android.content.Intent;
import android.view.View;

import com.tallania.jht.modules.sys.activity.main.MainActivity;

class WithDrawDialogClickListener implements View.OnClickListener {

    final PayGoOnActivity activity;

    final boolean isSuccess;

    WithDrawDialogClickListener(PayGoOnActivity activity, boolean isSuccess) {
        this.activity = activity;
        this.isSuccess = isSuccess;
    }

    @Override
    public void onClick(View v) {
        activity.withDrawSuccessDialog.dismissDialog2();
        // isSuccess is fixed at construction, so one listener instance always takes the same
        // branch.
        if (isSuccess) {
            activity.startActivity(new Intent(activity.mCurrentActivity, MainActivity.class));
        }
    }
}
