/*
 * Wires the views of a GroupDetailActivity layout into the activity's fields and sends clicks on
 * the return, collection and pay views to the activity's single onClick handler through debouncing
 * listeners. The constructor looks up every view by id under a source view and throws if one is
 * missing; unbind then clears the activity's fields and the three listeners, and works only once.
 */
package com.tallania.jht.modules.sys.activity.group_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  private View viewDetalisReturn;

  private View viewDetalisCollection;

  private View viewBtnPay;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    target.webviewTitle = Utils.findRequiredViewAsType(source, R.id.webview_title, "field 'webviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detalis_return, "field 'detalisReturn' and method 'onClick'");
    target.detalisReturn = Utils.castView(view, R.id.detalis_return, "field 'detalisReturn'", ImageView.class);
    // The clickable views are kept here so that unbind can still detach their listeners after the
    // activity's fields are cleared.
    viewDetalisReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detalis_collection, "field 'detalisCollection' and method 'onClick'");
    target.detalisCollection = Utils.castView(view, R.id.detalis_collection, "field 'detalisCollection'", ImageView.class);
    viewDetalisCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The web view gets no click listener, so unbind only has to clear its field.
    target.wbGroup = Utils.findRequiredViewAsType(source, R.id.wb_group, "field 'wbGroup'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // Because target is set to null just below, a second call to unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewTitle = null;
    target.detalisReturn = null;
    target.detalisCollection = null;
    target.btnPay = null;
    target.wbGroup = null;

    viewDetalisReturn.setOnClickListener(null);
    viewDetalisReturn = null;
    viewDetalisCollection.setOnClickListener(null);
    viewDetalisCollection = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
