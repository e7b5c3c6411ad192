/*
 * Connects SepecilGljActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id and fails if a required one is missing, stores the views on the
 * activity, and routes clicks on the type and date views to onViewClicked through debouncing
 * listeners. unbind undoes this by clearing the fields and listeners, and calling it a second time
 * throws.
 */
package com.tallania.jht.modules.sys.activity.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;

public class SepecilGljActivity_ViewBinding implements Unbinder {
  private SepecilGljActivity target;

  private View view2131232221;

  private View view2131232100;

  @UiThread
  public SepecilGljActivity_ViewBinding(SepecilGljActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SepecilGljActivity_ViewBinding(final SepecilGljActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvBillList = Utils.findRequiredViewAsType(source, R.id.rv_bill_list, "field 'rvBillList'", RecyclerView.class);
    target.tv_glj = Utils.findRequiredViewAsType(source, R.id.tv_glj, "field 'tv_glj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    // Keeps the clicked view so that unbind can detach its listener later.
    view2131232221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onViewClicked'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    view2131232100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SepecilGljActivity target = this.target;
    // Setting target to null marks the binding as used, and that is what makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvBillList = null;
    target.tv_glj = null;
    target.tvType = null;
    target.tv_date = null;
    target.view_empty = null;

    view2131232221.setOnClickListener(null);
    view2131232221 = null;
    view2131232100.setOnClickListener(null);
    view2131232100 = null;
  }
}
