/*
 * Connects MoneyCalcActivity's @BindView fields and its onClick method to the views of its layout:
 * the constructor looks up each id in the source view and assigns the matching field, and unbind
 * undoes this. The one-argument constructor uses the activity's decor view as the source.
 */
package com.tallania.jht.modules.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.tallania.jht.R;
import com.tallania.jht.modules.home.activity.view.BaseItemCourseView;
import com.tallania.jht.modules.home.view.PageBottomPayView;

public class MoneyCalcActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MoneyCalcActivity target;

  /**
   * The reset and calculate buttons are kept here only so unbind can remove their click listeners.
   */
  private View view2131230888;

  private View view2131230913;

  @UiThread
  public MoneyCalcActivity_ViewBinding(MoneyCalcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyCalcActivity_ViewBinding(final MoneyCalcActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout mismatch fails at binding time rather than later.
    target.view_course = Utils.findRequiredViewAsType(source, R.id.view_course, "field 'view_course'", BaseItemCourseView.class);
    target.view_segtab = Utils.findRequiredViewAsType(source, R.id.view_segtab, "field 'view_segtab'", SegmentTabLayout.class);
    target.tv_txt_tip = Utils.findRequiredViewAsType(source, R.id.tv_txt_tip, "field 'tv_txt_tip'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    // Both buttons forward to the same onClick, which tells them apart by view id;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btn_reset' and method 'onClick'");
    target.btn_reset = Utils.castView(view, R.id.btn_reset, "field 'btn_reset'", Button.class);
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_calc, "field 'btn_calc' and method 'onClick'");
    target.btn_calc = Utils.castView(view, R.id.btn_calc, "field 'btn_calc'", Button.class);
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rcv_price_form = Utils.findRequiredViewAsType(source, R.id.rcv_price_form, "field 'rcv_price_form'", RecyclerView.class);
    target.view_bottom_pay = Utils.findRequiredViewAsType(source, R.id.view_bottombar, "field 'view_bottom_pay'", PageBottomPayView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MoneyCalcActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_course = null;
    target.view_segtab = null;
    target.tv_txt_tip = null;
    target.et_input = null;
    target.ll_price = null;
    target.btn_reset = null;
    target.btn_calc = null;
    target.rcv_price_form = null;
    target.view_bottom_pay = null;

    // The listeners are removed so the buttons no longer call into the unbound activity.
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
  }
}
