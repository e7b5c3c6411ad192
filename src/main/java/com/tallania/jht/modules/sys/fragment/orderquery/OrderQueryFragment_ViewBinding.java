/*
 * Wires the views of an OrderQueryFragment layout into the fragment's fields and clears them
 * again. The constructor looks up each view by id in the given root view and assigns it. unbind
 * then nulls the same four fields and drops the target, so it can run only once per binding.
 */
package com.tallania.jht.modules.sys.fragment.orderquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class OrderQueryFragment_ViewBinding implements Unbinder {
  private OrderQueryFragment target;

  @UiThread
  public OrderQueryFragment_ViewBinding(OrderQueryFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so the layout must hold all four ids.
    target.publicTipView = Utils.findRequiredViewAsType(source, R.id.public_tip_view, "field 'publicTipView'", TipView.class);
    target.publicRvShow = Utils.findRequiredViewAsType(source, R.id.public_rv_show, "field 'publicRvShow'", PowerfulRecyclerView.class);
    target.publicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.public_refresh_layout, "field 'publicRefreshLayout'", SmartRefreshLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderQueryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicTipView = null;
    target.publicRvShow = null;
    target.publicRefreshLayout = null;
    target.mainLayout = null;
  }
}
