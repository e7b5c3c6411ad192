/*
 * Binds the views of a ForgetActivityNew screen to its fields and sends clicks on the back image
 * and the modify button to its onViewClicked method. The constructor looks up each view under a
 * source view, casting it where the field has a narrower type. Both clicks go through
 * DebouncingOnClickListener, which in Butter Knife drops rapid repeat clicks. The two clickable
 * views are also kept in fields of their own so that unbind can detach their listeners. unbind
 * nulls everything and may run only once per binding.
 */
package com.tallania.jht.modules.my.activity.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.view.EditHintView;

public class ForgetActivityNew_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private ForgetActivityNew target;

    private View view2131231457;
    private View view2131230904;

    @UiThread
    public ForgetActivityNew_ViewBinding(ForgetActivityNew target) {
        // Searches the window's decor view, so the layout must already be set on the activity;
        // findRequiredView throws when an id is missing rather than returning null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetActivityNew_ViewBinding(final ForgetActivityNew target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the view is not found.
        view = Utils.findRequiredView(source, R.id.iv_back2, "field 'iv_back2' and method 'onViewClicked'");
        target.iv_back2 = Utils.castView(view, R.id.iv_back2, "field 'iv_back2'", ImageView.class);
        // Kept so unbind can remove the listener after the target's fields have been cleared.
        view2131231457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.view_et_phone = Utils.findRequiredViewAsType(source, R.id.view_et_phone, "field 'view_et_phone'", EditHintView.class);
        target.view_et_code = Utils.findRequiredViewAsType(source, R.id.view_et_code, "field 'view_et_code'", EditHintView.class);
        target.view_et_pwd = Utils.findRequiredViewAsType(source, R.id.view_et_pwd, "field 'view_et_pwd'", EditHintView.class);
        target.view_et_pwd2 = Utils.findRequiredViewAsType(source, R.id.view_et_coupon, "field 'view_et_pwd2'", EditHintView.class);
        target.tv_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tv_error_tip'", TextView.class);
        // The modify button has no field on the target, so this stored reference is the only
        // handle unbind has to it.
        view = Utils.findRequiredView(source, R.id.btn_modify, "method 'onViewClicked'");
        view2131230904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetActivityNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the target's fields are nulled, so any later call hits the exception
        // above.
        this.target = null;

        target.iv_back2 = null;
        target.view_et_phone = null;
        target.view_et_code = null;
        target.view_et_pwd = null;
        target.view_et_pwd2 = null;
        target.tv_error_tip = null;

        // Removing the listeners stops the views from holding the anonymous listeners, each of
        // which captures the target activity.
        view2131231457.setOnClickListener(null);
        view2131231457 = null;
        view2131230904.setOnClickListener(null);
        view2131230904 = null;
    }
}
