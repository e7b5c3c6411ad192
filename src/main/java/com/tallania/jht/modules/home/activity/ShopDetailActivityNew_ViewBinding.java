/*
 * Binds ShopDetailActivityNew's views. The constructor looks up the WebView, pay bar and progress
 * bar by id and writes them into the activity's fields, then sends menu icon clicks through a
 * debouncing listener to the activity's onClick. unbind clears those fields and the listener; a
 * second call throws.
 */
package com.tallania.jht.modules.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.modules.home.view.PageBottomPayView;

public class ShopDetailActivityNew_ViewBinding implements Unbinder {
  private ShopDetailActivityNew target;

  private View ivMenuView;

  @UiThread
  public ShopDetailActivityNew_ViewBinding(ShopDetailActivityNew target) {
    // Uses the activity window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivityNew_ViewBinding(final ShopDetailActivityNew target, View source) {
    this.target = target;

    View view;
    target.view_web = Utils.findRequiredViewAsType(source, R.id.webview, "field 'view_web'", WebView.class);
    target.view_bottom_pay = Utils.findRequiredViewAsType(source, R.id.view_bottom_pay_view, "field 'view_bottom_pay'", PageBottomPayView.class);
    target.wb_progressBar = Utils.findRequiredViewAsType(source, R.id.wb_progressBar, "field 'wb_progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onClick'");
    // Kept so unbind can remove the click listener later.
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivityNew target = this.target;
    // A null target means unbind already ran; bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_web = null;
    target.view_bottom_pay = null;
    target.wb_progressBar = null;

    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
  }
}
