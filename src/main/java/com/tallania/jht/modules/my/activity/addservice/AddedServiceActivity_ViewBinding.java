/*
 * Binds the five views of the added-service screen to the activity's fields and routes clicks on
 * the return image to onViewClicked; unbind reverses both steps. The return view is kept in its
 * own field so that unbind can remove its listener after the activity's fields are cleared.
 */
package com.tallania.jht.modules.my.activity.addservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class AddedServiceActivity_ViewBinding implements Unbinder {
  private AddedServiceActivity target;

  private View serviceReturnView;

  @UiThread
  public AddedServiceActivity_ViewBinding(AddedServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddedServiceActivity_ViewBinding(final AddedServiceActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves both the field and the click method, so it is found once and then cast,
    // and a missing id fails with a message naming both.
    view = Utils.findRequiredView(source, R.id.service_return, "field 'serviceReturn' and method 'onViewClicked'");
    target.serviceReturn = Utils.castView(view, R.id.service_return, "field 'serviceReturn'", ImageView.class);
    serviceReturnView = view;
    // The debouncing listener drops repeated clicks in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.publicTipView = Utils.findRequiredViewAsType(source, R.id.public_tip_view, "field 'publicTipView'", TipView.class);
    target.publicRvShow = Utils.findRequiredViewAsType(source, R.id.public_rv_show, "field 'publicRvShow'", PowerfulRecyclerView.class);
    target.publicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.public_refresh_layout, "field 'publicRefreshLayout'", SmartRefreshLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddedServiceActivity target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceReturn = null;
    target.publicTipView = null;
    target.publicRvShow = null;
    target.publicRefreshLayout = null;
    target.mainLayout = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    serviceReturnView.setOnClickListener(null);
    serviceReturnView = null;
  }
}
