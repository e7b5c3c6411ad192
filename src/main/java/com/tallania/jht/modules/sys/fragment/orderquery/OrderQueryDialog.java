/*
 * Shows a three-button prompt used when paying a pending order. It is sized to 70% of the screen
 * width and cannot be cancelled with back or an outside touch. The dialog is the click handler for
 * all three buttons and forwards each tap, chosen by view id, to one method of a single
 * OnItemClickListener. The listener may be set after show(); until then, taps are ignored. The
 * getters expose the title, tip and buttons so that callers can change their text.
 */
package com.tallania.jht.modules.sys.fragment.orderquery;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseDialog;

public class OrderQueryDialog extends BaseDialog {

    public OrderQueryDialog(@NonNull Context context) {
        super(context, R.style.dialog_style_tip);
    }

    @BindView(R.id.title_dialog)
    TextView mTitleDialog;
    @BindView(R.id.tip_dialog)
    TextView mTipDialog;
    @BindView(R.id.sub_btn_one)
    Button mSubBtnOne;
    @BindView(R.id.sub_btn_two)
    Button mSubBtnTwo;
    @BindView(R.id.sub_btn_three)
    Button mSubBtnThree;

    /**
     * For example, on a 1080-pixel-wide screen the window is (int)(1080 * 0.7) = 756 pixels wide.
     */
    @Override
    protected void iniView() {
        //宽度为屏幕的0.7，高度自适应
        getWindow().setLayout((int) (getDm().widthPixels * 0.7), WindowManager.LayoutParams.WRAP_CONTENT);
        // With cancel disabled, the dialog closes only through dismiss(); the fragment calls it
        // from the third button and after a payment result.
        setCancelable(false);
    }

    @Override
    protected int inflaterView() {
        return R.layout.dialog_orderquery;
    }


    private OnItemClickListener mClickListener;

    public interface OnItemClickListener {
        void onItemOneClick();

        void onItemTwoClick();

        void onItemThreeClick();
    }

    public OnItemClickListener getClickListener() {
        return mClickListener;
    }

    public void setClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public TextView getTitleDialog() {
        return mTitleDialog;
    }


    public TextView getTipDialog() {
        return mTipDialog;
    }

    public Button getSubBtnOne() {
        return mSubBtnOne;
    }

    public Button getSubBtnTwo() {
        return mSubBtnTwo;
    }

    public Button getSubBtnThree() {
        return mSubBtnThree;
    }

    /**
     * Looks up the five views by id and registers this dialog for all three buttons, so onClick
     * decides which listener method runs.
     */
    @Override
    protected void iniView(View view) {
        mTitleDialog = view.findViewById(R.id.title_dialog);
        mTipDialog = view.findViewById(R.id.tip_dialog);
        mSubBtnOne = view.findViewById(R.id.sub_btn_one);
        mSubBtnTwo = view.findViewById(R.id.sub_btn_two);
        mSubBtnThree = view.findViewById(R.id.sub_btn_three);
        mSubBtnTwo.setOnClickListener(this);
        mSubBtnOne.setOnClickListener(this);
        mSubBtnThree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap made before setClickListener, or after it was given null, does nothing.
        if (mClickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.sub_btn_one:
                mClickListener.onItemOneClick();
                break;
            case R.id.sub_btn_two:
                mClickListener.onItemTwoClick();
                break;
            case R.id.sub_btn_three:
                mClickListener.onItemThreeClick();
                break;
            default:
                break;
        }
    }
}
