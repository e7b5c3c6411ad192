/*
 * Binds the views of a ForgetActivity screen to its fields and routes clicks on six of them to the
 * single onViewClicked method. These are the return image, the clean image, the code button, the
 * two password toggles and the submit button. The constructor looks up each view by id under a
 * source view and throws if one is missing. It casts each view to its field's type, so the layout
 * must use compatible widget classes. Every clickable view is also stored in its own field so that
 * unbind can detach its listener after the target fields are nulled. unbind may be called once; a
 * second call throws IllegalStateException.
 */
package com.tallania.jht.modules.my.activity.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which makes a repeated unbind fail rather than touch a released
   * activity.
   */
  private ForgetActivity target;

  /**
   * One field per clickable view, used only by unbind to clear that view's listener.
   */
  private View view2131231313;
  private View view2131231304;
  private View view2131231302;
  private View view2131231309;
  private View view2131231307;
  private View view2131231301;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails fast with the given description if the id is absent; castView then
    // checks the view against the field's declared class.
    view = Utils.findRequiredView(source, R.id.forget_return, "field 'forgetReturn' and method 'onViewClicked'");
    target.forgetReturn = Utils.castView(view, R.id.forget_return, "field 'forgetReturn'", ImageView.class);
    view2131231313 = view;
    // All six listeners call the same onViewClicked, which must tell the views apart by the View
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Input fields are bound without listeners, so they get no click routing here.
    target.forgetTxtPhone = Utils.findRequiredViewAsType(source, R.id.forget_txt_phone, "field 'forgetTxtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_img_clean, "field 'forgetImgClean' and method 'onViewClicked'");
    target.forgetImgClean = Utils.castView(view, R.id.forget_img_clean, "field 'forgetImgClean'", ImageView.class);
    view2131231304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.forgetTxtCode = Utils.findRequiredViewAsType(source, R.id.forget_txt_code, "field 'forgetTxtCode'", EditText.class);
    // Bound as a TextView, so the layout widget for this id must be a TextView or a subclass.
    view = Utils.findRequiredView(source, R.id.forget_btn_code, "field 'forgetBtnCode' and method 'onViewClicked'");
    target.forgetBtnCode = Utils.castView(view, R.id.forget_btn_code, "field 'forgetBtnCode'", TextView.class);
    view2131231302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.forgetTxtPass = Utils.findRequiredViewAsType(source, R.id.forget_txt_pass, "field 'forgetTxtPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_pass_off, "field 'forgetPassOff' and method 'onViewClicked'");
    target.forgetPassOff = Utils.castView(view, R.id.forget_pass_off, "field 'forgetPassOff'", ImageView.class);
    view2131231309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.forgetTxtNextPass = Utils.findRequiredViewAsType(source, R.id.forget_txt_next_pass, "field 'forgetTxtNextPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_next_off, "field 'forgetNextOff' and method 'onViewClicked'");
    target.forgetNextOff = Utils.castView(view, R.id.forget_next_off, "field 'forgetNextOff'", ImageView.class);
    view2131231307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit button has both a field and a stored reference: the field is nulled with the
    // others, while the reference stays for listener removal.
    view = Utils.findRequiredView(source, R.id.forget_btn, "field 'forgetBtn' and method 'onViewClicked'");
    target.forgetBtn = Utils.castView(view, R.id.forget_btn, "field 'forgetBtn'", TextView.class);
    view2131231301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container layouts are cast to the concrete LinearLayout and RelativeLayout types the fields
    // declare.
    target.forgetLinear = Utils.findRequiredViewAsType(source, R.id.forget_linear, "field 'forgetLinear'", LinearLayout.class);
    target.forgetLayoutContent = Utils.findRequiredViewAsType(source, R.id.forget_layout_content, "field 'forgetLayoutContent'", RelativeLayout.class);
    // These four are bound as plain View, so any widget type is accepted and no cast is checked.
    target.forgetPhoneView = Utils.findRequiredView(source, R.id.forget_phone_view, "field 'forgetPhoneView'");
    target.forgetCodeView = Utils.findRequiredView(source, R.id.forget_code_view, "field 'forgetCodeView'");
    target.forgetPassView = Utils.findRequiredView(source, R.id.forget_pass_view, "field 'forgetPassView'");
    target.forgetNextPassView = Utils.findRequiredView(source, R.id.forget_next_pass_view, "field 'forgetNextPassView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so another unbind throws even if a later step fails.
    this.target = null;

    // Each field bound in the constructor is nulled here, so the activity keeps no view
    // references.
    target.forgetReturn = null;
    target.forgetTxtPhone = null;
    target.forgetImgClean = null;
    target.forgetTxtCode = null;
    target.forgetBtnCode = null;
    target.forgetTxtPass = null;
    target.forgetPassOff = null;
    target.forgetTxtNextPass = null;
    target.forgetNextOff = null;
    target.forgetBtn = null;
    target.forgetLinear = null;
    target.forgetLayoutContent = null;
    target.forgetPhoneView = null;
    target.forgetCodeView = null;
    target.forgetPassView = null;
    target.forgetNextPassView = null;

    // The listeners are detached through the stored references, since the target fields were
    // already cleared above.
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
    view2131231304.setOnClickListener(null);
    view2131231304 = null;
    view2131231302.setOnClickListener(null);
    view2131231302 = null;
    view2131231309.setOnClickListener(null);
    view2131231309 = null;
    view2131231307.setOnClickListener(null);
    view2131231307 = null;
    view2131231301.setOnClickListener(null);
    view2131231301 = null;
  }
}
