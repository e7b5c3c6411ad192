/*
 * Binds the original registration screen. It fills the activity's fields with its layout
 * containers, phone, code, password and agent inputs, divider views and agreement checkbox, all
 * looked up by resource id. The back image, clear icon, code button, code image, register button
 * and agreement text each get a click listener that calls the activity's shared onViewClicked.
 * Those six views are also stored here so that unbind can later clear the activity's fields and
 * detach the listeners. unbind is allowed once per binding.
 */
package com.tallania.jht.modules.my.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are gone.
     */
    private RegisterActivity target;
    /**
     * Holds a clicked view only so unbind can remove its listener; the other five fields of this
     * kind serve the same purpose.
     */
    private View view2131231849;
    private View view2131231841;
    private View view2131231838;
    private View view2131231842;
    private View view2131231836;
    private View view2131231837;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the decor view as the search root, so setContentView must already have run or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent, and the text names the field and handler in that
        // message. The result is cast and stored so the field and the listener view are one
        // object.
        view = Utils.findRequiredView(source, R.id.register_return, "field 'registerReturn' and method 'onViewClicked'");
        target.registerReturn = Utils.castView(view, R.id.register_return, "field 'registerReturn'", ImageView.class);
        view2131231849 = view;
        // The debouncing listener ignores a click that follows another too quickly. All six
        // listeners reach the same onViewClicked, so the activity separates them by the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.registerRelat = Utils.findRequiredViewAsType(source, R.id.register_relat, "field 'registerRelat'", RelativeLayout.class);
        // Plain lookups such as this one need the view present and of type EditText, or they
        // throw; they attach no listener.
        target.registerTxtPhone = Utils.findRequiredViewAsType(source, R.id.register_txt_phone, "field 'registerTxtPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.register_img_clean, "field 'registerImgClean' and method 'onViewClicked'");
        target.registerImgClean = Utils.castView(view, R.id.register_img_clean, "field 'registerImgClean'", ImageView.class);
        view2131231841 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.registerTxtCode = Utils.findRequiredViewAsType(source, R.id.register_txt_code, "field 'registerTxtCode'", EditText.class);
        // Whatever the code button's click sets off, this binding itself only forwards it.
        view = Utils.findRequiredView(source, R.id.register_btn_code, "field 'registerBtnCode' and method 'onViewClicked'");
        target.registerBtnCode = Utils.castView(view, R.id.register_btn_code, "field 'registerBtnCode'", TextView.class);
        view2131231838 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_img_code, "field 'registerImgCode' and method 'onViewClicked'");
        target.registerImgCode = Utils.castView(view, R.id.register_img_code, "field 'registerImgCode'", ImageView.class);
        view2131231842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.registerTxtPass = Utils.findRequiredViewAsType(source, R.id.register_txt_pass, "field 'registerTxtPass'", EditText.class);
        target.registerTxtAgent = Utils.findRequiredViewAsType(source, R.id.register_txt_agent, "field 'registerTxtAgent'", EditText.class);
        // The register button and the agreement text below are bound the same way as the other
        // clickable views.
        view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
        target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", TextView.class);
        view2131231836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_btn_agreement, "field 'registerBtnAgreement' and method 'onViewClicked'");
        target.registerBtnAgreement = Utils.castView(view, R.id.register_btn_agreement, "field 'registerBtnAgreement'", TextView.class);
        view2131231837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.registerLinear = Utils.findRequiredViewAsType(source, R.id.register_linear, "field 'registerLinear'", LinearLayout.class);
        target.registerLayoutContent = Utils.findRequiredViewAsType(source, R.id.register_layout_content, "field 'registerLayoutContent'", RelativeLayout.class);
        // These three are looked up as plain View with no cast, so any view type in the layout is
        // accepted.
        target.registerPhoneView = Utils.findRequiredView(source, R.id.register_phone_view, "field 'registerPhoneView'");
        target.registerCodeView = Utils.findRequiredView(source, R.id.register_code_view, "field 'registerCodeView'");
        target.registerPassView = Utils.findRequiredView(source, R.id.register_pass_view, "field 'registerPassView'");
        // The checkbox is only stored; no click listener is set on it here, so it has nothing to
        // detach in unbind.
        target.registerCheckbox = Utils.findRequiredViewAsType(source, R.id.register_checkbox, "field 'registerCheckbox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the activity holds no references to the
        // detached views.
        target.registerReturn = null;
        target.registerRelat = null;
        target.registerTxtPhone = null;
        target.registerImgClean = null;
        target.registerTxtCode = null;
        target.registerBtnCode = null;
        target.registerImgCode = null;
        target.registerTxtPass = null;
        target.registerTxtAgent = null;
        target.registerBtn = null;
        target.registerBtnAgreement = null;
        target.registerLinear = null;
        target.registerLayoutContent = null;
        target.registerPhoneView = null;
        target.registerCodeView = null;
        target.registerPassView = null;
        target.registerCheckbox = null;

        // Each stored view drops its listener, because the anonymous listener keeps a reference to
        // the activity.
        view2131231849.setOnClickListener(null);
        view2131231849 = null;
        view2131231841.setOnClickListener(null);
        view2131231841 = null;
        view2131231838.setOnClickListener(null);
        view2131231838 = null;
        view2131231842.setOnClickListener(null);
        view2131231842 = null;
        view2131231836.setOnClickListener(null);
        view2131231836 = null;
        view2131231837.setOnClickListener(null);
        view2131231837 = null;
    }
}
