/*
 * Binds the dialog's five view fields by id and clears them again. Each lookup is required and
 * typed, so a layout that lacks an id or holds a different view class fails at bind time. unbind
 * nulls the fields and may run only once; a second call throws IllegalStateException.
 */
package com.tallania.jht.modules.sys.fragment.orderquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class OrderQueryDialog_ViewBinding implements Unbinder {
    private OrderQueryDialog target;

    @UiThread
    public OrderQueryDialog_ViewBinding(OrderQueryDialog target) {
        // Without an explicit root, the views are searched under the window's decor view, so the
        // dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderQueryDialog_ViewBinding(OrderQueryDialog target, View source) {
        this.target = target;

        target.mTitleDialog = Utils.findRequiredViewAsType(source, R.id.title_dialog, "field 'mTitleDialog'", TextView.class);
        target.mTipDialog = Utils.findRequiredViewAsType(source, R.id.tip_dialog, "field 'mTipDialog'", TextView.class);
        target.mSubBtnOne = Utils.findRequiredViewAsType(source, R.id.sub_btn_one, "field 'mSubBtnOne'", Button.class);
        target.mSubBtnTwo = Utils.findRequiredViewAsType(source, R.id.sub_btn_two, "field 'mSubBtnTwo'", Button.class);
        target.mSubBtnThree = Utils.findRequiredViewAsType(source, R.id.sub_btn_three, "field 'mSubBtnThree'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderQueryDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so a repeated unbind hits the check above.
        this.target = null;

        target.mTitleDialog = null;
        target.mTipDialog = null;
        target.mSubBtnOne = null;
        target.mSubBtnTwo = null;
        target.mSubBtnThree = null;
    }
}
