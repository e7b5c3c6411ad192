/*
 * Connects HoldActivity's annotated fields to views in its layout and sends clicks on the question
 * icon to HoldActivity.onClick. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor does the lookups and fails when a view is missing or has the
 * wrong type. unbind nulls every field and removes the click listener, and it may run only once.
 */
package com.tallania.jht.modules.my.activity.hold;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.common.uikit.NoScrollViewPager;

public class HoldActivity_ViewBinding implements Unbinder {
  private HoldActivity target;

  /**
   * Keeps the icon view so unbind can detach its listener.
   */
  private View view2131231495;

  @UiThread
  public HoldActivity_ViewBinding(HoldActivity target) {
    // The decor view only holds the bound views after the content view is set, so this must be
    // called after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HoldActivity_ViewBinding(final HoldActivity target, View source) {
    this.target = target;

    View view;
    target.cl_top_price = Utils.findRequiredViewAsType(source, R.id.cl_top_price, "field 'cl_top_price'", ConstraintLayout.class);
    target.holdLayout = Utils.findRequiredViewAsType(source, R.id.rl_course_order, "field 'holdLayout'", RelativeLayout.class);
    target.orderOrderLayout = Utils.findRequiredViewAsType(source, R.id.rl_wait_repay_order, "field 'orderOrderLayout'", RelativeLayout.class);
    target.transferOrderLayout = Utils.findRequiredViewAsType(source, R.id.rl_transform_order, "field 'transferOrderLayout'", RelativeLayout.class);
    target.rushToBuyOrder = Utils.findRequiredViewAsType(source, R.id.rl_order_close, "field 'rushToBuyOrder'", RelativeLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.holdViewpageFragment = Utils.findRequiredViewAsType(source, R.id.hold_viewpage_fragment, "field 'holdViewpageFragment'", NoScrollViewPager.class);
    target.holdTabFragment = Utils.findRequiredViewAsType(source, R.id.hold_tab_fragment, "field 'holdTabFragment'", LinearLayout.class);
    target.tv_yesterday_glj = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_glj, "field 'tv_yesterday_glj'", TextView.class);
    target.tv_total_glj = Utils.findRequiredViewAsType(source, R.id.tv_total_glj, "field 'tv_total_glj'", TextView.class);
    target.tv_couse_price = Utils.findRequiredViewAsType(source, R.id.tv_couse_price, "field 'tv_couse_price'", TextView.class);
    // The description string is used only in the error raised when the icon is missing.
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'onClick'");
    view2131231495 = view;
    // The debouncing listener drops clicks that come too soon after the previous one, and then
    // calls the activity's handler.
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
    HoldActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_top_price = null;
    target.holdLayout = null;
    target.orderOrderLayout = null;
    target.transferOrderLayout = null;
    target.rushToBuyOrder = null;
    target.appbarLayout = null;
    target.holdViewpageFragment = null;
    target.holdTabFragment = null;
    target.tv_yesterday_glj = null;
    target.tv_total_glj = null;
    target.tv_couse_price = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131231495.setOnClickListener(null);
    view2131231495 = null;
  }
}
