/*
 * Binds GroupFragment's list and refresh-layout fields to the layout's views and clears them on
 * unbind. findRequiredViewAsType fails at bind time if either id is missing or has another type.
 */
package com.tallania.jht.modules.my.activity.mycollection.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  @UiThread
  public GroupFragment_ViewBinding(GroupFragment target, View source) {
    this.target = target;

    target.usualRv = Utils.findRequiredViewAsType(source, R.id.usual_rv, "field 'usualRv'", RecyclerView.class);
    target.usualSr = Utils.findRequiredViewAsType(source, R.id.usual_sr, "field 'usualSr'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFragment target = this.target;
    // Clearing target makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usualRv = null;
    target.usualSr = null;
  }
}
