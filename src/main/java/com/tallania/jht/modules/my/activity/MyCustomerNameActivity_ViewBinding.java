/*
 * Connects MyCustomerNameActivity's annotated fields to views in its layout and resolves its two
 * colour fields. It hooks the return button and both sort-column layouts to the single
 * onViewClicked handler. unbind undoes this: it clears every field it set and detaches each click
 * listener. The three clickable views are also kept in fields here so that unbind can still reach
 * them after it has cleared the activity's own references.
 */
package com.tallania.jht.modules.my.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class MyCustomerNameActivity_ViewBinding implements Unbinder {
  private MyCustomerNameActivity target;

  private View myCustomNameReturnView;

  private View layoutMoneyView;

  private View layoutTimeView;

  @UiThread
  public MyCustomerNameActivity_ViewBinding(MyCustomerNameActivity target) {
    // Binds against the window's decor view, so ids are resolved across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCustomerNameActivity_ViewBinding(final MyCustomerNameActivity target, View source) {
    this.target = target;

    View view;
    // The same lookup fills the field and receives the listener; castView then checks that it is
    // an ImageView and throws, naming the field, otherwise.
    view = Utils.findRequiredView(source, R.id.my_custom_name_return, "field 'myCustomNameReturn' and method 'onViewClicked'");
    target.myCustomNameReturn = Utils.castView(view, R.id.my_custom_name_return, "field 'myCustomNameReturn'", ImageView.class);
    myCustomNameReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked tells the three sources apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    // A missing id or a wrong view type makes these lookups throw during binding, before the
    // activity can use the fields.
    target.publicTipView = Utils.findRequiredViewAsType(source, R.id.public_tip_view, "field 'publicTipView'", TipView.class);
    target.publicRvShow = Utils.findRequiredViewAsType(source, R.id.public_rv_show, "field 'publicRvShow'", PowerfulRecyclerView.class);
    target.publicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.public_refresh_layout, "field 'publicRefreshLayout'", SmartRefreshLayout.class);
    target.myCustomNameOrderTitle = Utils.findRequiredViewAsType(source, R.id.my_custom_name_order_title, "field 'myCustomNameOrderTitle'", TextView.class);
    target.ivTitleMoney = Utils.findRequiredViewAsType(source, R.id.iv_title_money, "field 'ivTitleMoney'", ImageView.class);
    // The local view variable is reused for each clickable view, so its value is saved into a
    // field before being overwritten.
    view = Utils.findRequiredView(source, R.id.layout_money, "field 'layoutMoney' and method 'onViewClicked'");
    target.layoutMoney = Utils.castView(view, R.id.layout_money, "field 'layoutMoney'", LinearLayout.class);
    layoutMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
    target.ivTitleTime = Utils.findRequiredViewAsType(source, R.id.iv_title_time, "field 'ivTitleTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_time, "field 'layoutTime' and method 'onViewClicked'");
    target.layoutTime = Utils.castView(view, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    layoutTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Context context = source.getContext();
    // Colours are read once, at bind time, from the source view's context and stored as plain int
    // values.
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.colora3 = ContextCompat.getColor(context, R.color.login_a3a3a3);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomerNameActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCustomNameReturn = null;
    target.publicTipView = null;
    target.publicRvShow = null;
    target.publicRefreshLayout = null;
    target.myCustomNameOrderTitle = null;
    target.ivTitleMoney = null;
    target.layoutMoney = null;
    target.tvTitleTime = null;
    target.ivTitleTime = null;
    target.layoutTime = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity through the captured target.
    myCustomNameReturnView.setOnClickListener(null);
    myCustomNameReturnView = null;
    layoutMoneyView.setOnClickListener(null);
    layoutMoneyView = null;
    layoutTimeView.setOnClickListener(null);
    layoutTimeView = null;
  }
}
