/*
 * Configurable confirm dialog with an icon, a title, a message and submit and cancel buttons,
 * built on BaseDialog with the dialog_withdraw layout. Callers create it and fill its views
 * through the text, background, icon and cancel-button setters. A click on either button reaches
 * onClick, which dismisses the dialog and then calls the matching listener if one is set. iniView
 * fixes the width at 80% of the screen width, and the double setHeight overload lets callers size
 * the height as a share of the screen height.
 */
package com.tallania.jht.modules.my.activity.Withdraw.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseDialog;
import com.tallania.jht.common.utils.GlideUtils;

/**
 * 通用确认弹窗
 */
public class PostWithDrawDialog extends BaseDialog {

    /**
     * The same ids are also looked up in iniView(View), so an id change has to be made in both
     * places.
     */
    @BindView(R.id.tip_icon)
    ImageView mTipIcon; //设置弹窗大图标
    @BindView(R.id.tip_text_success_fail)
    TextView mTipTextSuccessFail; //弹窗标题
    @BindView(R.id.tip_text_tip)
    TextView mTipTextTip; //弹窗内容
    @BindView(R.id.tip_btn_cancel)
    TextView mTipBtnCancel; //弹窗取消按钮
    @BindView(R.id.tip_btn_submit)
    TextView mTipBtnSubmit; //弹窗提交按钮

    public PostWithDrawDialog(@NonNull Context context) {
        super(context, R.style.dialog_style_tip);
    }

    @Override
    protected void iniView() {

        //设置是否允许触摸外部取消弹窗
        setOnTouchOutside(true);

        //设置弹窗宽高
        setWidth((int) (getDm().widthPixels * 0.8));
        // The int literal 0 selects BaseDialog's setHeight(int), not this class's scale overload,
        // which takes a double.
        setHeight(0);

        // Only these two buttons send clicks to this dialog's onClick; no other view in the layout
        // gets a listener here.
        mTipBtnSubmit.setOnClickListener(this);
        mTipBtnCancel.setOnClickListener(this);
    }

    @Override
    protected void iniView(View view) {
        mTipIcon = view.findViewById(R.id.tip_icon);
        mTipTextSuccessFail = view.findViewById(R.id.tip_text_success_fail);
        mTipTextTip = view.findViewById(R.id.tip_text_tip);
        mTipBtnCancel = view.findViewById(R.id.tip_btn_cancel);
        mTipBtnSubmit = view.findViewById(R.id.tip_btn_submit);
    }

    /**
     * 设置弹窗提示语文案
     *
     * @param textTip[]
     */
    public void setTipText(String... textTip) {
        // Needs at least three entries (title, message, submit text), or an
        // ArrayIndexOutOfBoundsException is thrown. A null or empty entry hides its view instead
        // of showing blank text. For example, setTipText("", "msg", "OK") hides the title and
        // shows the message and the submit button. The cancel button is never touched.
        if (TextUtils.isEmpty(textTip[0])) {
            mTipTextSuccessFail.setVisibility(View.GONE);
        } else {
            mTipTextSuccessFail.setVisibility(View.VISIBLE);
            mTipTextSuccessFail.setText(textTip[0]);
        }

        if (TextUtils.isEmpty(textTip[1])) {
            mTipTextTip.setVisibility(View.GONE);
        } else {
            mTipTextTip.setVisibility(View.VISIBLE);
            mTipTextTip.setText(textTip[1]);
        }

        if (TextUtils.isEmpty(textTip[2])) {
            mTipBtnSubmit.setVisibility(View.GONE);
        } else {
            mTipBtnSubmit.setVisibility(View.VISIBLE);
            mTipBtnSubmit.setText(textTip[2]);
        }
    }

    /**
     * 设置弹窗提示语文案,为了实际使用方便本方法为重载方法
     *
     * @param textTip[]
     */
    public void setTipText(int... textTip) {
        // Entries are string resource ids, again at least three. Unlike the String overload this
        // never changes visibility, so a view hidden earlier stays hidden.
        mTipTextSuccessFail.setText(textTip[0]);
        mTipTextTip.setText(textTip[1]);
        mTipBtnSubmit.setText(textTip[2]);
    }

    /**
     * 设置弹窗标题、内容、确认按钮背景色
     *
     * @param colors[]
     */
    public void setTipTextBackgroudColor(int... colors) {
        // Each entry is a color resource id resolved against the dialog's context, not a raw ARGB
        // value. Three are required, in title, message, submit order.
        mTipTextSuccessFail.setBackgroundColor(ContextCompat.getColor(getContext(), colors[0]));
        mTipTextTip.setBackgroundColor(ContextCompat.getColor(getContext(), colors[1]));
        mTipBtnSubmit.setBackgroundColor(ContextCompat.getColor(getContext(), colors[2]));
    }

    /**
     * 设置弹窗标题、内容、确认按钮背景Drawable,为了实际使用方便本方法为重载方法
     *
     * @param backgroudRes[]
     */
    public void setTipTextBackgroudColor(Drawable... backgroudRes) {
        // Drawables are applied as given, in the same title, message, submit order; a null entry
        // removes that view's background.
        mTipTextSuccessFail.setBackground(backgroudRes[0]);
        mTipTextTip.setBackground(backgroudRes[1]);
        mTipBtnSubmit.setBackground(backgroudRes[2]);
    }

    /**
     * 根据屏幕高度比例设置Dialog高度
     *
     * @param scale
     */
    public void setHeight(double scale) {
        // A scale above 1 only prints a stack trace and is still applied. On a screen 2000 pixels
        // tall, 1.2 yields 2400 pixels and 0.5 yields 1000.
        if (scale > 1) {
            try {
                throw new Throwable("The maximum value of input should not be greater than 1");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        setHeight((int) (getDm().heightPixels * scale));
    }

    /**
     * 设置弹窗中心提示大图标, -1 时隐藏
     *
     * @param imgRes
     */
    public void setTipIcon(int imgRes) {
        // -1 is the hide marker; any other value is used as a drawable resource and makes the icon
        // visible.
        if (imgRes != -1) {
            mTipIcon.setVisibility(View.VISIBLE);
            mTipIcon.setImageResource(imgRes);
        } else {
            mTipIcon.setVisibility(View.GONE);
        }
    }

    public void isCancelBtnVisible(boolean cancelEnable) {
        if (cancelEnable) {
            mTipBtnCancel.setVisibility(View.VISIBLE);
        } else {
            mTipBtnCancel.setVisibility(View.GONE);
        }
    }

    /**
     * 设置弹窗取消按钮文字颜色
     *
     * @param colorRes
     */
    public void setTipBtnCancelTextColor(int colorRes) {
        mTipBtnCancel.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * 设置取消文字
     *
     * @param cancelText
     */
    public void setTipBtnCancelText(String cancelText) {
        mTipBtnCancel.setText(cancelText);
    }

    /**
     * 设置弹窗中心提示大图标
     *
     * @param url 图片url
     */
    public void setTipIcon(String url) {
        // Loads the image through GlideUtils into the same view but leaves visibility as it is, so
        // an icon hidden with setTipIcon(-1) stays hidden.
        GlideUtils.load(mTipIcon.getContext(), url, mTipIcon);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tip_btn_cancel:
                // The dialog is dismissed before the null check, so a click closes it even when no
                // listener is registered.
                dismiss();
                if (mOnCanCelClickListener == null) {
                    return;
                }
                mOnCanCelClickListener.onCancelClick();
                break;

            case R.id.tip_btn_submit:
                dismiss();
                if (mOnSubmitClickListener == null) {
                    return;
                }
                mOnSubmitClickListener.onSubmitClick();
                break;

            default:
                break;
        }
    }

    /*******************************************************
     * 　　@instructions: 布局
     *******************************************************/
    @Override
    protected int inflaterView() {
        return R.layout.dialog_withdraw;
    }

    /*******************************************************
     * 　　@instructions: 接口回调区
     *******************************************************/

    /**
     * 确认按钮回调
     */
    public interface onSubmitClickListener {
        void onSubmitClick();
    }

    /**
     * Holds at most one submit listener: setting a new one replaces the old one, and null turns
     * the callback off.
     */
    private onSubmitClickListener mOnSubmitClickListener;

    public onSubmitClickListener getOnSubmitClickListener() {
        return mOnSubmitClickListener;
    }

    public void setOnSubmitClickListener(onSubmitClickListener listener) {
        this.mOnSubmitClickListener = listener;
    }


    /**
     * 取消按钮回调
     */
    public interface onCanCelClickListener {
        void onCancelClick();
    }

    /**
     * Same single-slot rule as the submit listener; null means a cancel click only dismisses the
     * dialog.
     */
    private onCanCelClickListener mOnCanCelClickListener;

    public onCanCelClickListener getOnCanCelClickListener() {
        return mOnCanCelClickListener;
    }

    public void setOnCanCelClickListener(onCanCelClickListener listener) {
        this.mOnCanCelClickListener = listener;
    }

}
