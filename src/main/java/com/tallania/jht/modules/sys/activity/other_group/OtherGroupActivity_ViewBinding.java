/*
 * Finds the screen's RecyclerView and SmartRefreshLayout by id in the activity's decor view and
 * assigns them to the activity's fields. findRequiredViewAsType throws if a view is missing or of
 * the wrong type. unbind clears both fields so the activity no longer references the views.
 */
package com.tallania.jht.modules.sys.activity.other_group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;

public class OtherGroupActivity_ViewBinding implements Unbinder {
  private OtherGroupActivity target;

  @UiThread
  public OtherGroupActivity_ViewBinding(OtherGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherGroupActivity_ViewBinding(OtherGroupActivity target, View source) {
    this.target = target;

    target.groupRv = Utils.findRequiredViewAsType(source, R.id.group_rv, "field 'groupRv'", RecyclerView.class);
    target.groupSr = Utils.findRequiredViewAsType(source, R.id.group_sr, "field 'groupSr'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherGroupActivity target = this.target;
    // A second unbind fails here, because the first call already nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupRv = null;
    target.groupSr = null;
  }
}
