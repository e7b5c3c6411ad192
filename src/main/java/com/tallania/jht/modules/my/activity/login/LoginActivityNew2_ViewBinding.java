/*
 * Binds LoginActivityNew2's annotated fields to views found under a source view, by default the
 * window's decor view. Clicks on the login and back views go to onViewClicked through debouncing
 * listeners. Each required lookup fails with a message built from its description string when the
 * id is missing or the view has the wrong type. unbind clears every field and listener and throws
 * if it is called a second time.
 */
package com.tallania.jht.modules.my.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.view.EditHintView;

public class LoginActivityNew2_ViewBinding implements Unbinder {
  private LoginActivityNew2 target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View btnLoginView;
  private View ivBack2View;

  @UiThread
  public LoginActivityNew2_ViewBinding(LoginActivityNew2 target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivityNew2_ViewBinding(final LoginActivityNew2 target, View source) {
    this.target = target;

    target.tv_welcom = Utils.findRequiredViewAsType(source, R.id.tv_welcom, "field 'tv_welcom'", TextView.class);
    target.tv_jht_txt = Utils.findRequiredViewAsType(source, R.id.tv_jht_txt, "field 'tv_jht_txt'", TextView.class);
    target.view_et_phone = Utils.findRequiredViewAsType(source, R.id.view_et_phone, "field 'view_et_phone'", EditHintView.class);
    target.view_et_pwd = Utils.findRequiredViewAsType(source, R.id.view_et_pwd, "field 'view_et_pwd'", EditHintView.class);
    target.tv_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tv_error_tip'", TextView.class);
    View view;
    // One view serves as both the btn_bind field and a click target, hence the combined
    // description.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_bind' and method 'onViewClicked'");
    target.btn_bind = Utils.castView(view, R.id.btn_login, "field 'btn_bind'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ConstraintLayout.class);
    target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    target.view_et_invite_code = Utils.findRequiredViewAsType(source, R.id.view_et_invite_code, "field 'view_et_invite_code'", EditHintView.class);
    view = Utils.findRequiredView(source, R.id.iv_back2, "method 'onViewClicked'");
    ivBack2View = view;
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
    LoginActivityNew2 target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_welcom = null;
    target.tv_jht_txt = null;
    target.view_et_phone = null;
    target.view_et_pwd = null;
    target.tv_error_tip = null;
    target.btn_bind = null;
    target.mScrollView = null;
    target.content = null;
    target.tv_protocol = null;
    target.view_et_invite_code = null;

    // Removing the listeners drops their references to the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
  }
}
