/*
 * Wires IntegralActivity's annotated fields to views in its layout and routes taps on the return
 * button to onViewClicked. unbind reverses both, so the activity's views and listener can be
 * released.
 */
package com.tallania.jht.modules.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View integralReturnView;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.integralNumber = Utils.findRequiredViewAsType(source, R.id.integral_number, "field 'integralNumber'", TextView.class);
    target.publicTipView = Utils.findRequiredViewAsType(source, R.id.public_tip_view, "field 'publicTipView'", TipView.class);
    target.publicRvShow = Utils.findRequiredViewAsType(source, R.id.public_rv_show, "field 'publicRvShow'", PowerfulRecyclerView.class);
    target.publicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.public_refresh_layout, "field 'publicRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.integral_return, "method 'onViewClicked'");
    integralReturnView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // A second unbind throws, because target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralNumber = null;
    target.publicTipView = null;
    target.publicRvShow = null;
    target.publicRefreshLayout = null;

    integralReturnView.setOnClickListener(null);
    integralReturnView = null;
  }
}
