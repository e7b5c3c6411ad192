/*
 * Connects CalculatorActivity's annotated fields and its click handler to views in the layout, and
 * disconnects them again. The constructor looks up each view id and assigns the typed field. For
 * the back, custom-service, buy and change ids it also installs a listener that forwards to
 * onViewClicked. unbind reverses both steps and can succeed only once.
 */
package com.tallania.jht.modules.home.activity.calculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class CalculatorActivity_ViewBinding implements Unbinder {
  private CalculatorActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners, even where the activity
   * has no field for the view.
   */
  private View backView;

  private View changeView;

  private View buyShopView;

  private View customeServiceView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  @UiThread
  public CalculatorActivity_ViewBinding(CalculatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculatorActivity_ViewBinding(final CalculatorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent. The description names both
    // the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
    backView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so one quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPirce = Utils.findRequiredViewAsType(source, R.id.goods_pirce, "field 'goodsPirce'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.custome_service_tv, "field 'customeServiceTv' and method 'onViewClicked'");
    target.customeServiceTv = Utils.castView(view, R.id.custome_service_tv, "field 'customeServiceTv'", TextView.class);
    customeServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detalis_buy_shop, "field 'detalisBuyShop' and method 'onViewClicked'");
    target.detalisBuyShop = Utils.castView(view, R.id.detalis_buy_shop, "field 'detalisBuyShop'", Button.class);
    buyShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // change_iv has no field in the activity, only the click method, so only its listener is set
    // up and the view is stored for unbinding.
    view = Utils.findRequiredView(source, R.id.change_iv, "method 'onViewClicked'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.goodsName = null;
    target.goodsPirce = null;
    target.headerLayout = null;
    target.viewpage = null;
    target.customeServiceTv = null;
    target.detalisBuyShop = null;
    target.bottomLayout = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    customeServiceView.setOnClickListener(null);
    customeServiceView = null;
    buyShopView.setOnClickListener(null);
    buyShopView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
