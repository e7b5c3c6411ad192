/*
 * Binds the activity's three view fields from its layout and clears them again. The one-argument
 * constructor looks them up under the window's decor view, so the content view must be set before
 * binding. Each lookup throws if the id is missing, and for the two typed fields it also throws if
 * the view has another type. unbind may be called only once, because a second call throws.
 */
package com.tallania.jht.modules.my.activity.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;

public class InvitePersonActivity_ViewBinding implements Unbinder {
  private InvitePersonActivity target;

  @UiThread
  public InvitePersonActivity_ViewBinding(InvitePersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitePersonActivity_ViewBinding(InvitePersonActivity target, View source) {
    this.target = target;

    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    target.view_refresh = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'view_refresh'", SmartRefreshLayout.class);
    target.view_recyler = Utils.findRequiredViewAsType(source, R.id.view_recyler, "field 'view_recyler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitePersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_empty = null;
    target.view_refresh = null;
    target.view_recyler = null;
  }
}
