/*
 * Connects LoginActivityNew's phone input, error tip, scroll view and content layout to views
 * found under a root view. It also routes clicks on the btn_login, iv_wx and iv_back2 views to the
 * activity's single onViewClicked handler. The constructors do every lookup at once. unbind
 * reverses them by nulling the activity's fields and detaching the three listeners, whose views
 * are kept in the private View fields for that purpose. unbind may run only once.
 */
package com.tallania.jht.modules.my.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.view.EditHintView;

public class LoginActivityNew_ViewBinding implements Unbinder {
  private LoginActivityNew target;

  private View view2131297146;

  private View view2131297057;

  private View view2131296983;

  @UiThread
  public LoginActivityNew_ViewBinding(LoginActivityNew target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivityNew_ViewBinding(final LoginActivityNew target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error carrying the quoted description if the id is absent
    // or the view has a different type.
    target.view_et_phone = Utils.findRequiredViewAsType(source, R.id.view_et_phone, "field 'view_et_phone'", EditHintView.class);
    target.tv_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tv_error_tip'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131297146 = view;
    // The debouncing listener suppresses rapid repeat taps, and it passes the tapped view on so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onViewClicked'");
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back2, "method 'onViewClicked'");
    view2131296983 = view;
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
    LoginActivityNew target = this.target;
    // A second unbind reaches this throw because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_et_phone = null;
    target.tv_error_tip = null;
    target.mScrollView = null;
    target.content = null;

    // Listeners are removed through the saved references because the activity no longer holds
    // these views.
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131296983.setOnClickListener(null);
    view2131296983 = null;
  }
}
