/*
 * Finds the new registration screen's input fields, register button, protocol text and checkbox by
 * resource id, and stores them in the activity's fields. Clicks on the button, the checkbox and
 * the back view all go to the activity's one onViewClicked handler. The three clicked views are
 * also kept here so that unbind can detach their listeners.
 */
package com.tallania.jht.modules.my.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.view.EditHintView;

public class RegisterActivityNew_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null here marks the bindings as already released.
     */
    private RegisterActivityNew target;
    /**
     * Kept only so unbind can remove this view's click listener; the next two fields serve the
     * same purpose for the other clicked views.
     */
    private View view2131230912;
    private View view2131231839;
    private View view2131231457;

    @UiThread
    public RegisterActivityNew_ViewBinding(RegisterActivityNew target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivityNew_ViewBinding(final RegisterActivityNew target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has another type; the quoted
        // text names the field in that error.
        target.view_et_phone = Utils.findRequiredViewAsType(source, R.id.view_et_phone, "field 'view_et_phone'", EditHintView.class);
        target.view_et_code = Utils.findRequiredViewAsType(source, R.id.view_et_code, "field 'view_et_code'", EditHintView.class);
        target.view_et_pwd = Utils.findRequiredViewAsType(source, R.id.view_et_pwd, "field 'view_et_pwd'", EditHintView.class);
        target.view_et_coupon = Utils.findRequiredViewAsType(source, R.id.view_et_coupon, "field 'view_et_coupon'", EditHintView.class);
        // The view is looked up once and then cast, so the field and the stored listener view are
        // the same instance.
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onViewClicked'");
        target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", TextView.class);
        view2131230912 = view;
        // The debouncing listener drops a click that arrives in quick succession after another.
        // All three bound views call one handler, which has to tell them apart by p0's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
        view = Utils.findRequiredView(source, R.id.register_checkbox, "field 'registerCheckbox' and method 'onViewClicked'");
        target.registerCheckbox = Utils.castView(view, R.id.register_checkbox, "field 'registerCheckbox'", CheckBox.class);
        view2131231839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is not stored in any activity field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_back2, "method 'onViewClicked'");
        view2131231457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivityNew target = this.target;
        // Because target is nulled before any other clearing, a second unbind is caught here
        // instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_et_phone = null;
        target.view_et_code = null;
        target.view_et_pwd = null;
        target.view_et_coupon = null;
        target.btn_register = null;
        target.tv_protocol = null;
        target.registerCheckbox = null;

        // Removing the listeners ends the anonymous classes' hold on the target activity.
        view2131230912.setOnClickListener(null);
        view2131230912 = null;
        view2131231839.setOnClickListener(null);
        view2131231839 = null;
        view2131231457.setOnClickListener(null);
        view2131231457 = null;
    }
}
