/*
 * Builds a modal dialog with a title and two alternative button groups that share one layout.
 * builder() must run before any other method except hideDialog, because it creates the views and
 * the Dialog. The button setters attach callbacks, and showLogin or showShop then choose which
 * group is visible before showing. Every button callback runs the caller's listener and then
 * dismisses the dialog.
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

public class AlertShopDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private LinearLayout lLayout_one;
    private LinearLayout lLayout_two;
    private TextView txt_return;
    private TextView tet_content;
    private TextView btn_return;
    private TextView btn_shop;
    private TextView btn_wechat;
    private TextView btn_account;
    private ImageView img_lin1;
    private Display display;

    public AlertShopDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates view_shop_alertdialog and creates a dialog that back and outside touches cannot
     * close. The panel is 80% of the display width and wraps its height. Group visibility stays as
     * the layout defines it until showLogin or showShop runs.
     */
    public AlertShopDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_shop_alertdialog, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        lLayout_one = (LinearLayout) view.findViewById(R.id.dialog_lin1);
        lLayout_two = (LinearLayout) view.findViewById(R.id.dialog_lin2);
        txt_return =  (TextView)view.findViewById(R.id.dialog_txt_return);
        tet_content =  (TextView)view.findViewById(R.id.dialog_txt_title);
        btn_return = (TextView) view.findViewById(R.id.dialog_btn_return);
        btn_shop =  (TextView) view.findViewById(R.id.dialog_btn_shop);
        btn_wechat =  (TextView) view.findViewById(R.id.dialog_btn_wechat);
        btn_account =  (TextView) view.findViewById(R.id.dialog_btn_account);
        img_lin1 = (ImageView) view.findViewById(R.id.dialog_view);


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

    /**
     * An empty title falls back to the placeholder 标题.
     */
    public AlertShopDialog setTitle(String title) {
        if ("".equals(title)) {
            tet_content.setText("标题");
        } else {
            tet_content.setText(title);
        }
        return this;
    }

    /**
     * Overrides the false set in builder(), so passing true lets the back key cancel. Outside
     * touches stay disabled because setCanceledOnTouchOutside(false) is left unchanged.
     */
    public AlertShopDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Each of the five button setters wraps a non-null listener so that it runs first and the
     * dialog then dismisses itself. Calling a setter again replaces the earlier wrapper.
     */
    public AlertShopDialog setBtnShopButton(final View.OnClickListener listener) {
        // 确定按钮点击事件
        btn_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertShopDialog setbtnReturnButton(final View.OnClickListener listener) {
        // 确定按钮点击事件
        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * txt_return is visible only after showLogin, and showShop hides it, so this callback is
     * reachable only in login mode.
     */
    public AlertShopDialog setTxtReturnButton(final View.OnClickListener listener) {
        // 确定按钮点击事件
        txt_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertShopDialog setBtnWechatButton(final View.OnClickListener listener) {
        // 确定按钮点击事件
        btn_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertShopDialog setbtnAccountButton(final View.OnClickListener listener) {
        // 取消按钮事件
        btn_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    /**
     * Shows lLayout_one, txt_return and img_lin1 and hides lLayout_two. All four are set on every
     * call, so the result does not depend on an earlier showShop call.
     */
    public void showLogin() {
        lLayout_two.setVisibility(View.GONE);
        lLayout_one.setVisibility(View.VISIBLE);
        txt_return.setVisibility(View.VISIBLE);
        img_lin1.setVisibility(View.VISIBLE);
        dialog.show();
    }

    /**
     * The inverse of showLogin: hides the same three views and shows lLayout_two before showing.
     */
    public void showShop() {
        lLayout_one.setVisibility(View.GONE);
        txt_return.setVisibility(View.GONE);
        img_lin1.setVisibility(View.GONE);
        lLayout_two.setVisibility(View.VISIBLE);
        dialog.show();
    }

    /**
     * Guards on null so it can be called before builder() without failing; after builder() it
     * dismisses the dialog.
     */
    public void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
