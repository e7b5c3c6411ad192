package com.tallania.jht.common.view;

import android.content.Context;

/**
 * New-version prompt. "立即更新" calls onConfirmEvent (the caller starts the download and closes
 * the dialog); "以后再说" closes it and is not offered when the update is forced.
 */
public class DialogVersionUpdate extends NoticeDialog {

    public interface onConfirm {
        void onConfirmEvent();
    }

    private onConfirm onConfirm;

    public DialogVersionUpdate(Context context, boolean forced) {
        super(context, "发现新版本", "检测到新版本，建议立即更新");
        cancel.setText("以后再说");
        // For a forced update, confirm is the only button left. Back-key and outside-touch
        // behaviour is not changed here.
        if (forced) {
            hideCancel();
        }
        confirm.setText("立即更新");
    }

    @Override
    void onConfirmTap() {
        if (onConfirm != null) {
            onConfirm.onConfirmEvent();
        }
    }

    public void setOnConfirm(onConfirm onConfirm) {
        this.onConfirm = onConfirm;
    }
}
