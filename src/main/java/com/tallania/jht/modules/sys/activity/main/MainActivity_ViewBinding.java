/*
 * Looks up MainActivity's pager and five tab items by id, assigns them to the activity's fields,
 * and clears those fields again on unbind. The single-argument constructor uses the activity
 * window's decor view as the root to search. findRequiredViewAsType fails at bind time when a view
 * is missing or has another type, so the layout must contain all six ids.
 */
package com.tallania.jht.modules.sys.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarItem;
import com.tallania.jht.R;
import com.tallania.jht.common.uikit.NoScrollViewPager;

/**
 * desc:Main主页
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollViewPager.class);
    target.layoutItemHome = Utils.findRequiredViewAsType(source, R.id.layout_item_home, "field 'layoutItemHome'", BottomBarItem.class);
    target.layoutItemSel = Utils.findRequiredViewAsType(source, R.id.layout_item_sel, "field 'layoutItemSel'", BottomBarItem.class);
    target.layoutItemJxj = Utils.findRequiredViewAsType(source, R.id.layout_item_jxj, "field 'layoutItemJxj'", BottomBarItem.class);
    target.layoutItemHold = Utils.findRequiredViewAsType(source, R.id.layout_item_hold, "field 'layoutItemHold'", BottomBarItem.class);
    target.layoutItemMine = Utils.findRequiredViewAsType(source, R.id.layout_item_mine, "field 'layoutItemMine'", BottomBarItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.layoutItemHome = null;
    target.layoutItemSel = null;
    target.layoutItemJxj = null;
    target.layoutItemHold = null;
    target.layoutItemMine = null;
  }
}
