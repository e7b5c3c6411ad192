package com.tallania.jht.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallania.jht.R;

/**
 * New-version prompt. "立即更新" calls onConfirmEvent (the caller starts the download and closes
 * the dialog); "以后再说" closes it and is not offered when the update is forced.
 */
public class DialogVersionUpdate extends Dialog {

    public interface onConfirm {
        void onConfirmEvent();
    }

    private onConfirm onConfirm;

    public DialogVersionUpdate(Context context, boolean forced) {
        super(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_notice, null);
        ((TextView) view.findViewById(R.id.notice_title)).setText("发现新版本");
        ((TextView) view.findViewById(R.id.notice_message)).setText("检测到新版本，建议立即更新");
        TextView later = view.findViewById(R.id.notice_cancel);
        later.setText("以后再说");
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (forced) {
            later.setVisibility(View.GONE);
            view.findViewById(R.id.notice_button_divider).setVisibility(View.GONE);
        }
        TextView confirm = view.findViewById(R.id.notice_confirm);
        confirm.setText("立即更新");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirm != null) {
                    onConfirm.onConfirmEvent();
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
