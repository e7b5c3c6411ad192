/*
 * Builds a fixed-layout result dialog that shows a title, a message and a single return button.
 * The constructor caches the default display, and builder() inflates the views and creates the
 * Dialog. setTitle and setSubButton then configure it, and showLogin shows it. Every method but
 * the constructor uses views or the dialog that builder() creates, so builder() must run first.
 */
package com.tallania.jht.common.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.jht.R;

public class AccountDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView dialog_btn_return;
    private TextView account_tsy;
    private ImageView account_icon,img_lin1;
    private TextView account_content;

    private Display display;

    public AccountDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates view_account and creates a dialog that back and outside touches cannot close. It
     * sets the panel width to 80% of the display width, e.g. 1080 px becomes 864, and the height
     * wraps its content.
     */
    public AccountDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_account, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        account_icon =  (ImageView)view.findViewById(R.id.dialog_account_img);
        account_tsy =  (TextView)view.findViewById(R.id.dialog_account_success);
        dialog_btn_return =  (TextView)view.findViewById(R.id.dialog_btn_return);
        account_content = (TextView) view.findViewById(R.id.dialog_account_content);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);

        // 调整dialog背景大小

        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.80), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public AccountDialog setTitle(String title, String msg) {
        // An empty title falls back to a fixed default text; an empty message clears the content
        // view.
        if ("".equals(title)) {
            account_tsy.setText("提交成功");
        } else {
            account_tsy.setText(title);
        }

        if ("".equals(msg)) {
            account_content.setText("");
        } else {
            account_content.setText(msg);
        }
        return this;
    }

    public AccountDialog setSubButton(final View.OnClickListener listener) {
        // 确定按钮点击事件
        dialog_btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null. It runs before dismiss, and this button is the
                // only path shown here that closes the dialog.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }


    public void showLogin() {
        dialog.show();
    }

}
