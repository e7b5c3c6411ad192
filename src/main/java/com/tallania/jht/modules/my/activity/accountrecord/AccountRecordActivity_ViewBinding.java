/*
 * Connects AccountRecordActivity's annotated view fields and click handler to views under a given
 * root, and releases them in unbind. The one-argument constructor uses the window's decor view as
 * the root. Each field is looked up by id, so a missing or wrongly typed view fails at
 * construction with a message naming the field. After unbind the activity's view fields are null,
 * and a second unbind throws.
 */
package com.tallania.jht.modules.my.activity.accountrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class AccountRecordActivity_ViewBinding implements Unbinder {
  private AccountRecordActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View recordReturnView;

  @UiThread
  public AccountRecordActivity_ViewBinding(AccountRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRecordActivity_ViewBinding(final AccountRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.record_return, "field 'recordReturn' and method 'onViewClicked'");
    target.recordReturn = Utils.castView(view, R.id.record_return, "field 'recordReturn'", ImageView.class);
    recordReturnView = view;
    // Clicks on the return button go to onViewClicked through ButterKnife's debouncing listener,
    // which drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recordTipView = Utils.findRequiredViewAsType(source, R.id.record_tip_view, "field 'recordTipView'", TipView.class);
    target.recordRvShow = Utils.findRequiredViewAsType(source, R.id.record_rv_show, "field 'recordRvShow'", PowerfulRecyclerView.class);
    target.recordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.record_refresh_layout, "field 'recordRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRecordActivity target = this.target;
    // target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordReturn = null;
    target.recordTipView = null;
    target.recordRvShow = null;
    target.recordRefreshLayout = null;

    // The listener is removed so the view no longer calls back into the activity.
    recordReturnView.setOnClickListener(null);
    recordReturnView = null;
  }
}
