/*
 * Connects SelInitActivity's six annotated view fields to its layout. The one-argument constructor
 * uses the window's decor view as the root. The two-argument constructor looks up each view by id
 * and type, which ButterKnife's findRequiredViewAsType reports as an error if a view is missing or
 * has the wrong type. unbind nulls those fields and forgets the target.
 */
package com.tallania.jht.modules.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class SelInitActivity_ViewBinding implements Unbinder {
  private SelInitActivity target;

  @UiThread
  public SelInitActivity_ViewBinding(SelInitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelInitActivity_ViewBinding(SelInitActivity target, View source) {
    this.target = target;

    target.publicTipView = Utils.findRequiredViewAsType(source, R.id.public_tip_view, "field 'publicTipView'", TipView.class);
    target.publicRvShow = Utils.findRequiredViewAsType(source, R.id.public_rv_show, "field 'publicRvShow'", PowerfulRecyclerView.class);
    target.publicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.public_refresh_layout, "field 'publicRefreshLayout'", SmartRefreshLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.selInitSearch = Utils.findRequiredViewAsType(source, R.id.sel_init_search, "field 'selInitSearch'", TextView.class);
    target.selInitReturn = Utils.findRequiredViewAsType(source, R.id.sel_init_return, "field 'selInitReturn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelInitActivity target = this.target;
    // A second unbind finds the target already cleared and throws, so unbind may be called only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicTipView = null;
    target.publicRvShow = null;
    target.publicRefreshLayout = null;
    target.mainLayout = null;
    target.selInitSearch = null;
    target.selInitReturn = null;
  }
}
