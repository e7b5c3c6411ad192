/*
 * Builds a modal dialog that displays a QR code bitmap with a close icon and a confirm text
 * button. builder() must run first because it creates the views and the Dialog. setQRCode renders
 * the code, and the two button setters attach callbacks that run the caller's listener and then
 * dismiss; show() displays it.
 */
package com.tallania.jht.common.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.zxinglibrary.util.QRCodeUtil;

public class QRcodeDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private ImageView dialog_qr_code;
    private ImageView dialog_qr_code_close;
    private TextView dialog_qr_code_sure;

    private Display display;
    public QRcodeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public QRcodeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_qr_code_dialog, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        dialog_qr_code_close =  (ImageView) view.findViewById(R.id.dialog_qr_code_close);
        dialog_qr_code =  (ImageView) view.findViewById(R.id.dialog_qr_code);
        dialog_qr_code_sure =  (TextView)view.findViewById(R.id.dialog_qr_code_sure);

        // Back and outside touches are disabled, so the two buttons are the only shown ways to
        // close it. The panel is 75% of the display width, e.g. 1080 px gives 810.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Decodes the app icon from resources on every call and passes it, with the text, 300, 0.2F
     * and "0", to QRCodeUtil.createQRCodeBitmap. The returned bitmap is set on the image view.
     */
    public QRcodeDialog setQRCode(String qrCode){
        Bitmap logoBitmap = BitmapFactory.decodeResource(UIUtils.getResource(), R.mipmap.ic_jht_default_icon);
        Bitmap codeBitmap = QRCodeUtil.createQRCodeBitmap(qrCode, 300, logoBitmap, 0.2F, "0");
        dialog_qr_code.setImageBitmap(codeBitmap);
        return this;
    }

    public QRcodeDialog setCancelButton(final View.OnClickListener listener) {
        dialog_qr_code_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null; it runs before the dialog is dismissed.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public QRcodeDialog setPositiveButton(final View.OnClickListener listener) {
        dialog_qr_code_sure.setOnClickListener(new View.OnClickListener() {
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
