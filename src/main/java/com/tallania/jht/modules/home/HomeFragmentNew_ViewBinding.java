/*
 * Binds HomeFragmentNew's refresh layout and course list to views found in the given root and
 * routes taps on iv_menu to its onClick; unbind reverses this.
 */
package com.tallania.jht.modules.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;

public class HomeFragmentNew_ViewBinding implements Unbinder {
  private HomeFragmentNew target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view2131296632;

  @UiThread
  public HomeFragmentNew_ViewBinding(final HomeFragmentNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, naming the field in
    // the message.
    target.view_refresh = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'view_refresh'", SmartRefreshLayout.class);
    target.view_course = Utils.findRequiredViewAsType(source, R.id.view_recyler, "field 'view_course'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onClick'");
    view2131296632 = view;
    // DebouncingOnClickListener ignores a tap that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentNew target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_refresh = null;
    target.view_course = null;

    view2131296632.setOnClickListener(null);
    view2131296632 = null;
  }
}
