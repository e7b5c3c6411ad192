/*
 * A bottom sheet that offers two contact choices plus cancel, spanning the screen width with a
 * height that wraps its content. Tapping either choice first dismisses the sheet, then calls the
 * matching OnContactSelect method if a listener has been set. Cancel only dismisses. The listener
 * is read at click time, so it can be set at any point before the user taps.
 */
package com.tallania.jht.modules.sys.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.jht.R;
import com.tallania.jht.common.utils.DensityUtil;

/**
 * 联系方式选择
 */

public class ContactWayDialog extends BaseDialog {

    private FrameLayout fl_kefu;
    private FrameLayout fl_telephone;
    private TextView tv_cancel;

    private OnContactSelect onContactSelect;

    /**
     * Uses DialogTheme and builds the layout in the constructor, so the child views and click
     * handlers exist before the dialog is shown.
     */
    public ContactWayDialog(Activity activity) {
        super(activity, R.style.DialogTheme);
        initView();
    }

    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    protected void initView() {

        getWindow().setGravity(Gravity.BOTTOM);
        setWindowAnimtaion(R.style.AnimationDialogBottom);
        setCancelable(true);
        // The width is the full screen width reported by DensityUtil, so the sheet reaches edge to
        // edge. The height wraps the inflated layout.
        setLayoutWidthHeight(DensityUtil.getScreenWidth() * 1, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_contact_way_select);

        fl_kefu=(FrameLayout)findViewById(R.id.fl_kefu);
        fl_telephone = (FrameLayout) findViewById(R.id.fl_telephone);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog2();
            }
        });

        fl_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog2();
                if (onContactSelect != null) {
                    onContactSelect.kefu();
                }

            }
        });


        fl_telephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog2();
                if (onContactSelect != null) {
                    onContactSelect.telephone();
                }

            }
        });
    }


    public void setOnContactSelect(OnContactSelect onContractSelect) {
        this.onContactSelect = onContractSelect;

    }

    /**
     * 按钮点击
     */
    public interface OnContactSelect {
        /**
         * kefu is called for the fl_kefu row and telephone for the fl_telephone row, each after
         * the sheet has been dismissed.
         */
        void kefu();

        void telephone();
    }

    public ContactWayDialog setTitle(String title) {
        return this;
    }

}
