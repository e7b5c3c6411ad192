/*
 * A dialog tied to an Activity that gives its window a transparent background when created, then
 * runs the initView hook so a subclass can build its content. The setters wrap Window and Dialog
 * calls and return the dialog, so calls can be chained. The show and dismiss helpers do nothing
 * once the owning activity is finishing.
 */
package com.tallania.jht.modules.sys.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.tallania.jht.R;

public class BaseDialog extends Dialog {

    /**
     * The owning activity, used to read the transparent color resource and to check isFinishing
     * before showing or dismissing.
     */
    protected Activity context;

    public Window window;

    public BaseDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public BaseDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window field is set only here, so it stays null until onCreate runs. The setters
        // below call getWindow directly, so they work before that.
        window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        initView();
    }

    protected void initView() {

    }

    public BaseDialog setLayoutWidthHeight(int width, int height) {
        getWindow().setLayout(width, height);
        return this;
    }

    public BaseDialog setOffsetWidthWrapContentHeight(int dpOffset) {
        return this;
    }

    public BaseDialog setWindowAnimtaion(int animationResId) {
        getWindow().setWindowAnimations(animationResId);
        return this;
    }

    public BaseDialog setCancel(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    public BaseDialog setOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 隐藏dialog
     */
    public void dismissDialog2() {
        // Skipping when the activity is finishing avoids showing or dismissing a window whose
        // activity is being torn down.
        if (context.isFinishing()) {
            return;
        }

        if (isShowing() && this != null) {
            dismiss();
        }
    }

    /**
     * 显示dialog
     */
    public void showDialog2() {
        if (context.isFinishing()) {
            return;
        }

        if (!isShowing() && this != null) {
            show();
        }
    }

}
