/*
 * Binds LoginActivity's twelve view fields to views found under a root view, and sends clicks on
 * five of them to one onViewClicked handler: the clear icon, the off icon, the login button, the
 * register text and the forget text. Each clickable view is looked up once. It is then cast into
 * its typed field and also kept in a private View field, so unbind can still detach its listener
 * after the activity's fields are cleared. unbind can run only once, and a second call throws.
 */
package com.tallania.jht.modules.my.activity.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131297271;

  private View view2131297269;

  private View view2131297273;

  private View view2131297267;

  private View view2131297264;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the activity's content view must be inflated before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginRelat = Utils.findRequiredViewAsType(source, R.id.login_relat, "field 'loginRelat'", RelativeLayout.class);
    target.loginTxtPhone = Utils.findRequiredViewAsType(source, R.id.login_txt_phone, "field 'loginTxtPhone'", EditText.class);
    // The view is fetched as a plain View first, so the same object fills the typed field and
    // receives the listener. The description names both uses, so an error for a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.login_img_clean, "field 'loginImgClean' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView and fails with the field
    // description otherwise.
    target.loginImgClean = Utils.castView(view, R.id.login_img_clean, "field 'loginImgClean'", ImageView.class);
    view2131297271 = view;
    // The debounced listener drops rapid repeat taps and forwards the tapped view, so
    // onViewClicked can tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loginPhoneView and loginPassView are declared as plain View, so no type check or cast is
    // made for them.
    target.loginPhoneView = Utils.findRequiredView(source, R.id.login_phone_view, "field 'loginPhoneView'");
    target.loginTxtPass = Utils.findRequiredViewAsType(source, R.id.login_txt_pass, "field 'loginTxtPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_img_off, "field 'loginImgOff' and method 'onViewClicked'");
    target.loginImgOff = Utils.castView(view, R.id.login_img_off, "field 'loginImgOff'", ImageView.class);
    view2131297269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginPassView = Utils.findRequiredView(source, R.id.login_pass_view, "field 'loginPassView'");
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_rigister, "field 'loginRigister' and method 'onViewClicked'");
    target.loginRigister = Utils.castView(view, R.id.login_rigister, "field 'loginRigister'", TextView.class);
    view2131297267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget, "field 'loginForget' and method 'onViewClicked'");
    target.loginForget = Utils.castView(view, R.id.login_forget, "field 'loginForget'", TextView.class);
    view2131297264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two layouts get fields only; no click handling is attached, so nothing for them is
    // saved for unbind.
    target.loginLinear = Utils.findRequiredViewAsType(source, R.id.login_linear, "field 'loginLinear'", LinearLayout.class);
    target.loginLayoutContent = Utils.findRequiredViewAsType(source, R.id.login_layout_content, "field 'loginLayoutContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against double unbinding; target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references into the bound view tree.
    target.loginRelat = null;
    target.loginTxtPhone = null;
    target.loginImgClean = null;
    target.loginPhoneView = null;
    target.loginTxtPass = null;
    target.loginImgOff = null;
    target.loginPassView = null;
    target.loginBtn = null;
    target.loginRigister = null;
    target.loginForget = null;
    target.loginLinear = null;
    target.loginLayoutContent = null;

    // Detaching uses the saved View references in the same order they were bound, then nulls each
    // one.
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131297269.setOnClickListener(null);
    view2131297269 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
    view2131297267.setOnClickListener(null);
    view2131297267 = null;
    view2131297264.setOnClickListener(null);
    view2131297264 = null;
  }
}
