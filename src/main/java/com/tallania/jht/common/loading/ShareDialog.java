/*
 * Shows a bottom sheet with three share targets and a close icon, each wired to a click listener
 * the caller supplies. The constructor only caches the default display. builder() must run next,
 * because it inflates the layout, looks up every view and creates the Dialog that the setters and
 * show() use. Each setter wraps the caller's listener so the dialog closes after that listener
 * returns, and each returns this so calls can be chained before show().
 */
package com.tallania.jht.common.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallania.jht.R;

/**
 * Description：分享弹出框
 */
public class ShareDialog {

    private Context context;
    private Display display;
    /**
     * Created in builder() and null until then, so calling show() or any setter before builder()
     * throws NullPointerException.
     */
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    private ImageView dialog_share_close;
    private TextView dialog_share_wechat,dialog_share_friends,dialog_share_erweima;

    public ShareDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ShareDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_share_dialog,null);

        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        dialog_share_close = (ImageView)view.findViewById(R.id.dialog_share_close);
        dialog_share_wechat = (TextView)view.findViewById(R.id.dialog_share_wechat);
        dialog_share_friends = (TextView)view.findViewById(R.id.dialog_share_friends);
        dialog_share_erweima = (TextView)view.findViewById(R.id.dialog_share_erweima);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Left-bottom gravity with x and y set to 0 pins the window to the bottom-left corner of
        // the screen. Together with the full-width content set below, this turns it into a sheet
        // along the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT|Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        // Sizes the content to the full display width, so a 1080 px display gives 1080 px, and
        // lets the height follow the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 1.0), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public ShareDialog setErweimaButton(View.OnClickListener listener) {
        dialog_share_erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismiss, so it still sees the dialog open. A
                // null listener fails here at click time, not when it is set.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public ShareDialog setFriendsButton(View.OnClickListener listener) {
        dialog_share_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public ShareDialog setWechatButton(View.OnClickListener listener) {
        dialog_share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public ShareDialog setCancelButton(View.OnClickListener listener) {
        dialog_share_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
