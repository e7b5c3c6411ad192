/*
 * Binds the views of SubPayListActivity's layout to the activity's fields and sends clicks on the
 * return icon, the type label and the date label to the activity's single onClick handler. The
 * constructor looks up each view by id under a root view and casts it. It keeps the three
 * clickable views so that unbind can detach their listeners later. unbind may run only once: it
 * clears the activity's fields and removes the listeners.
 */
package com.tallania.jht.modules.sys.activity.pay_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;

public class SubPayListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings were already
   * released.
   */
  private SubPayListActivity target;

  /**
   * These three view references are kept only so unbind can remove the click listeners installed
   * on them.
   */
  private View extensionReturnView;
  private View tvTypeView;
  private View tvDateView;

  @UiThread
  public SubPayListActivity_ViewBinding(SubPayListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubPayListActivity_ViewBinding(final SubPayListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.extension_return, "field 'extensionReturn' and method 'onClick'");
    target.extensionReturn = Utils.castView(view, R.id.extension_return, "field 'extensionReturn'", ImageView.class);
    extensionReturnView = view;
    // The debouncing listener filters rapid repeat taps, so a burst of clicks reaches
    // target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and refresh layout are bound without listeners, so no extra view reference is kept
    // for them.
    target.rvPayList = Utils.findRequiredViewAsType(source, R.id.rv_pay_list, "field 'rvPayList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubPayListActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently, because target was nulled
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extensionReturn = null;
    target.tvType = null;
    target.tvDate = null;
    target.rvPayList = null;
    target.refreshLayout = null;

    // Removing each listener before dropping the reference stops the views from holding anonymous
    // listeners that capture the activity.
    extensionReturnView.setOnClickListener(null);
    extensionReturnView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
