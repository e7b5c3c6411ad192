/*
 * Assigns the activity's nine @BindView fields by looking up their ids under a root view, and
 * clears them on unbind. findRequiredViewAsType throws an exception naming the field when an id is
 * missing or its view is of another type.
 */
package com.tallania.jht.modules.my.courseprice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.common.uikit.NoScrollViewPager;

public class CoursePriceActivity_ViewBinding implements Unbinder {
  private CoursePriceActivity target;

  @UiThread
  public CoursePriceActivity_ViewBinding(CoursePriceActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePriceActivity_ViewBinding(CoursePriceActivity target, View source) {
    this.target = target;

    // Each lookup is checked against the field's declared type, such as RelativeLayout here.
    target.rl_course_order = Utils.findRequiredViewAsType(source, R.id.rl_course_order, "field 'rl_course_order'", RelativeLayout.class);
    target.rl_wait_repay_order = Utils.findRequiredViewAsType(source, R.id.rl_wait_repay_order, "field 'rl_wait_repay_order'", RelativeLayout.class);
    target.rl_transform_order = Utils.findRequiredViewAsType(source, R.id.rl_transform_order, "field 'rl_transform_order'", RelativeLayout.class);
    target.rl_order_close = Utils.findRequiredViewAsType(source, R.id.rl_order_close, "field 'rl_order_close'", RelativeLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.holdViewpageFragment = Utils.findRequiredViewAsType(source, R.id.hold_viewpage_fragment, "field 'holdViewpageFragment'", NoScrollViewPager.class);
    target.holdTabFragment = Utils.findRequiredViewAsType(source, R.id.hold_tab_fragment, "field 'holdTabFragment'", LinearLayout.class);
    target.tv_yesterday_glj = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_glj, "field 'tv_yesterday_glj'", TextView.class);
    target.tv_total_glj = Utils.findRequiredViewAsType(source, R.id.tv_total_glj, "field 'tv_total_glj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePriceActivity target = this.target;
    // A second unbind throws. Clearing target first ensures the fields below are cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no references to the bound views.
    target.rl_course_order = null;
    target.rl_wait_repay_order = null;
    target.rl_transform_order = null;
    target.rl_order_close = null;
    target.appbarLayout = null;
    target.holdViewpageFragment = null;
    target.holdTabFragment = null;
    target.tv_yesterday_glj = null;
    target.tv_total_glj = null;
  }
}
