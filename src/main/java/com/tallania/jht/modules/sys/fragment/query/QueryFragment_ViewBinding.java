/*
 * Connects the four @BindView fields of QueryFragment to views in the inflated layout and clears
 * them again. The constructor finds each id in source with findRequiredViewAsType, which requires
 * the view to exist with the expected type. unbind nulls the fields and works once; a second call
 * throws IllegalStateException.
 */
package com.tallania.jht.modules.sys.fragment.query;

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

public class QueryFragment_ViewBinding implements Unbinder {
  private QueryFragment target;

  @UiThread
  public QueryFragment_ViewBinding(QueryFragment target, View source) {
    this.target = target;

    target.publicTipView = Utils.findRequiredViewAsType(source, R.id.public_tip_view, "field 'publicTipView'", TipView.class);
    target.publicRvShow = Utils.findRequiredViewAsType(source, R.id.public_rv_show, "field 'publicRvShow'", PowerfulRecyclerView.class);
    target.publicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.public_refresh_layout, "field 'publicRefreshLayout'", SmartRefreshLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryFragment target = this.target;
    // Clearing target first marks the binding as used, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicTipView = null;
    target.publicRvShow = null;
    target.publicRefreshLayout = null;
    target.mainLayout = null;
  }
}
