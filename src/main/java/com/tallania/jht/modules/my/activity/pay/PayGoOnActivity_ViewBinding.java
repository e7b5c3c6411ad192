/*
 * Binds the views of a PayGoOnActivity layout to its fields and sends clicks on seven of them to
 * its one onViewClicked method. The constructor looks up each id under a source view and casts it
 * to the field's declared type. For each clickable view it also keeps the view in a private field,
 * so that unbind can later detach the listener. unbind may run once after construction: it nulls
 * every bound field on the activity, clears the seven listeners and drops its own reference to the
 * target.
 */
package com.tallania.jht.modules.my.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.modules.home.activity.view.BaseItemCourseView;
import com.tallania.jht.modules.home.view.PageBottomPayView;

public class PayGoOnActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. It is set to null by unbind, which is how a second unbind
   * call is detected and rejected.
   */
  private PayGoOnActivity target;

  /**
   * This field and the six like it hold the views that got click listeners, so unbind can remove
   * each listener; each is assigned once, in the constructor.
   */
  private View view2131231734;

  private View view2131231708;

  private View view2131231744;

  private View view2131231710;

  private View view2131231724;

  private View view2131231726;

  private View view2131230879;

  @UiThread
  public PayGoOnActivity_ViewBinding(PayGoOnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayGoOnActivity_ViewBinding(final PayGoOnActivity target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView plus castView instead of findRequiredViewAsType because the same view
    // is needed both as the typed field and as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.pay_return, "field 'payReturn' and method 'onViewClicked'");
    target.payReturn = Utils.castView(view, R.id.pay_return, "field 'payReturn'", ImageView.class);
    view2131231734 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so one quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views share this handler, which must tell them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_alipay_rel, "field 'payAlipay' and method 'onViewClicked'");
    target.payAlipay = Utils.castView(view, R.id.pay_alipay_rel, "field 'payAlipay'", RelativeLayout.class);
    view2131231708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_wechat_rel, "field 'payWechat' and method 'onViewClicked'");
    target.payWechat = Utils.castView(view, R.id.pay_wechat_rel, "field 'payWechat'", RelativeLayout.class);
    view2131231744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without listeners: each must exist under source and be an ImageView or TextView
    // as declared, or binding fails.
    target.payCheckWechat = Utils.findRequiredViewAsType(source, R.id.pay_check_wechat, "field 'payCheckWechat'", ImageView.class);
    target.pay_check_big = Utils.findRequiredViewAsType(source, R.id.pay_check_big, "field 'pay_check_big'", ImageView.class);
    target.payCheckAlipay = Utils.findRequiredViewAsType(source, R.id.pay_check_alipay, "field 'payCheckAlipay'", ImageView.class);
    target.patImg = Utils.findRequiredViewAsType(source, R.id.pay_img, "field 'patImg'", ImageView.class);
    target.payName = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'payName'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    target.paySum = Utils.findRequiredViewAsType(source, R.id.pay_sum, "field 'paySum'", TextView.class);
    target.payhot = Utils.findRequiredViewAsType(source, R.id.pay_hot, "field 'payhot'", ImageView.class);
    target.payBh = Utils.findRequiredViewAsType(source, R.id.pay_bh, "field 'payBh'", TextView.class);
    target.payXgSum = Utils.findRequiredViewAsType(source, R.id.pay_xg_sum, "field 'payXgSum'", TextView.class);
    target.payTotle = Utils.findRequiredViewAsType(source, R.id.pay_totle, "field 'payTotle'", TextView.class);
    target.payTipInit = Utils.findRequiredViewAsType(source, R.id.pay_tip_init, "field 'payTipInit'", TextView.class);
    target.payPriceSum = Utils.findRequiredViewAsType(source, R.id.pay_price_sum, "field 'payPriceSum'", TextView.class);
    // Submit button, bound both as a TextView field and as a click source.
    view = Utils.findRequiredView(source, R.id.pay_btn_sub, "field 'payBtnSub' and method 'onViewClicked'");
    target.payBtnSub = Utils.castView(view, R.id.pay_btn_sub, "field 'payBtnSub'", TextView.class);
    view2131231710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_init_alipay, "field 'payInitAlipay' and method 'onViewClicked'");
    target.payInitAlipay = Utils.castView(view, R.id.pay_init_alipay, "field 'payInitAlipay'", TextView.class);
    view2131231724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_init_wechat, "field 'payInitWechat' and method 'onViewClicked'");
    target.payInitWechat = Utils.castView(view, R.id.pay_init_wechat, "field 'payInitWechat'", TextView.class);
    view2131231726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeOneZdj = Utils.findRequiredViewAsType(source, R.id.home_one_zdj, "field 'homeOneZdj'", TextView.class);
    target.tv_pro_number = Utils.findRequiredViewAsType(source, R.id.tv_pro_number, "field 'tv_pro_number'", TextView.class);
    target.tv_order_nums = Utils.findRequiredViewAsType(source, R.id.tv_order_nums, "field 'tv_order_nums'", TextView.class);
    // Custom view classes: the layout must declare these classes (or subclasses) for the cast to
    // succeed.
    target.view_bottom_pay = Utils.findRequiredViewAsType(source, R.id.view_bottom_pay, "field 'view_bottom_pay'", PageBottomPayView.class);
    target.view_base_item_course = Utils.findRequiredViewAsType(source, R.id.view_base_item_course, "field 'view_base_item_course'", BaseItemCourseView.class);
    target.tv_bill_amount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tv_bill_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.big_pay_rel, "field 'big_pay_rel' and method 'onViewClicked'");
    // big_pay_rel is kept as a plain View, so no cast is done.
    target.big_pay_rel = view;
    view2131230879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // big_pay_line is bound as a plain View with no listener.
    target.big_pay_line = Utils.findRequiredView(source, R.id.big_pay_line, "field 'big_pay_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and the field is cleared before any other work, so a
    // repeated call throws instead of running the cleanup twice.
    PayGoOnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity keeps no view references after
    // unbind.
    target.payReturn = null;
    target.payAlipay = null;
    target.payWechat = null;
    target.payCheckWechat = null;
    target.pay_check_big = null;
    target.payCheckAlipay = null;
    target.patImg = null;
    target.payName = null;
    target.payType = null;
    target.payPrice = null;
    target.paySum = null;
    target.payhot = null;
    target.payBh = null;
    target.payXgSum = null;
    target.payTotle = null;
    target.payTipInit = null;
    target.payPriceSum = null;
    target.payBtnSub = null;
    target.payInitAlipay = null;
    target.payInitWechat = null;
    target.homeOneZdj = null;
    target.tv_pro_number = null;
    target.tv_order_nums = null;
    target.view_bottom_pay = null;
    target.view_base_item_course = null;
    target.tv_bill_amount = null;
    target.big_pay_rel = null;
    target.big_pay_line = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity,
    // which would otherwise stay reachable from the views.
    view2131231734.setOnClickListener(null);
    view2131231734 = null;
    view2131231708.setOnClickListener(null);
    view2131231708 = null;
    view2131231744.setOnClickListener(null);
    view2131231744 = null;
    view2131231710.setOnClickListener(null);
    view2131231710 = null;
    view2131231724.setOnClickListener(null);
    view2131231724 = null;
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131230879.setOnClickListener(null);
    view2131230879 = null;
  }
}
