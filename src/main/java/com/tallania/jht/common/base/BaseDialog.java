/*
 * Base dialog: onCreate inflates the layout from inflaterView, binds ButterKnife to it, runs both
 * iniView hooks, then applies the stored width, height, gravity, animation and outside-touch
 * settings to the window. The setters only store values, and initWindow reads them once inside
 * onCreate, so they must be called before onCreate runs. getDm lazily reads the display metrics of
 * the owning activity.
 */
package com.tallania.jht.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private DisplayMetrics dm;
    /**
     * 0 means WRAP_CONTENT; any other value is used as the pixel size.
     */
    private int width = 0, height = 0;
    private boolean outTouch = false;
    private int gravity = Gravity.CENTER;
    /**
     * 0 keeps the window's default animation.
     */
    private int animation = 0;



    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public BaseDialog(@NonNull Context context) {
        // Theme 0 lets Dialog use the default dialog theme of the context.
        this(context, 0);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the layout's root size is ignored; initWindow sets the size.
        View inflate = mInflater.inflate(inflaterView(), null);
        ButterKnife.bind(this,inflate);
        setContentView(inflate);
        // The no-argument hook runs before the root-view hook, and both run after binding.
        iniView();
        iniView(inflate);
        initWindow();
    }

    /**
     * 设置窗口大小
     */
    private void initWindow() {
        setCanceledOnTouchOutside(outTouch);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: width 0 gives WRAP_CONTENT, width 600 gives 600 px.
        lp.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        dialogWindow.setGravity(gravity);
        dialogWindow.setAttributes(lp);
        if (animation != 0)
            dialogWindow.setWindowAnimations(animation);
    }

    /**
     * dialog 宽度
     *
     * @param width
     */
    protected void setWidth(int width) {
        this.width = width;
    }

    /**
     * dialog 动画
     *
     * @param animation id
     */
    protected void setAnimation(int animation) {
        this.animation = animation;
    }

    /**
     * dialog 高度
     *
     * @param height
     */
    protected void setHeight(int height) {
        this.height = height;
    }

    /**
     * 设置点外部是否可以取消
     *
     * @param outTouch
     */
    protected void setOnTouchOutside(boolean outTouch) {
        this.outTouch = outTouch;
    }

    /**
     * 设置位置
     *
     * @param gravity
     */
    protected void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Computed on the first call and cached; the context must be an Activity or the cast throws
     * ClassCastException.
     */
    protected DisplayMetrics getDm() {
        if (dm == null) {
            dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }

    protected void iniView(View root) {
    }

    protected abstract int inflaterView();

    protected abstract void iniView();

}
