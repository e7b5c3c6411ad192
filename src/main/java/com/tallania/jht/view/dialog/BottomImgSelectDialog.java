/*
 * Shows a picture-source sheet from dialog_bottom_img_select, anchored at the bottom of the screen
 * with the AnimationDialogBottom window animation. All three rows close the sheet first. Camera
 * and gallery then notify the optional listener, read at click time, and cancel only closes.
 */
package com.tallania.jht.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.tallania.jht.R;
import com.tallania.jht.modules.sys.view.dialog.BaseDialog;

/**
 * Bottom sheet for picking a picture: "拍照" calls takePhoto(), "从相册选择" chooseGallery();
 * every choice closes the sheet first.
 */
public class BottomImgSelectDialog extends BaseDialog {

    public interface ClickListener {
        void takePhoto();

        void chooseGallery();
    }

    private ClickListener listener;

    public BottomImgSelectDialog(Context context) {
        // The context must be an Activity, or the cast throws.
        super((Activity) context, R.style.DialogTheme);
        setContentView(R.layout.dialog_bottom_img_select);
        // Bottom gravity together with the MATCH_PARENT width below makes the sheet span the
        // screen's full width along its bottom edge, with the height taken from the content.
        getWindow().setGravity(Gravity.BOTTOM);
        setWindowAnimtaion(R.style.AnimationDialogBottom);
        setLayoutWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.img_select_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog2();
                if (listener != null) {
                    listener.takePhoto();
                }
            }
        });
        findViewById(R.id.img_select_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog2();
                if (listener != null) {
                    listener.chooseGallery();
                }
            }
        });
        findViewById(R.id.img_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickListener has no cancel method, so cancelling is silent for the screen.
                dismissDialog2();
            }
        });
    }

    public BottomImgSelectDialog setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }
}
