package com.tallania.jht.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallania.jht.R;

/**
 * The notice layout that the app's small dialogs share, 80% of the screen wide: a title, a message,
 * a cancel button that closes the dialog and a confirm button that calls onConfirmTap.
 */
class NoticeDialog extends Dialog {

    /**
     * These fields are package-visible so subclasses can set the message and relabel the buttons.
     */
    final TextView message;
    final TextView cancel;
    final TextView confirm;
    private final View divider;

    NoticeDialog(Context context, String title, String msg) {
        super(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_notice, null);
        ((TextView) view.findViewById(R.id.notice_title)).setText(title);
        message = view.findViewById(R.id.notice_message);
        message.setText(msg);
        cancel = view.findViewById(R.id.notice_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        divider = view.findViewById(R.id.notice_button_divider);
        confirm = view.findViewById(R.id.notice_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap goes through onConfirmTap so that subclasses can replace it. The base
                // version only closes.
                onConfirmTap();
            }
        });
        setContentView(view);
        // Set after setContentView. The dialog is 80% of the screen width, for example 864px on a
        // 1080px screen, and its height wraps the content.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Leaves the confirm button alone at the bottom. */
    void hideCancel() {
        cancel.setVisibility(View.GONE);
        // The divider goes with the cancel button, so no line sits beside the lone confirm button.
        divider.setVisibility(View.GONE);
    }

    /** The confirm button's tap: closes the dialog. */
    void onConfirmTap() {
        dismiss();
    }
}
