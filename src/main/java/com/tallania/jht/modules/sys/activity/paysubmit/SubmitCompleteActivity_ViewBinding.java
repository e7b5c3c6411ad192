/*
 * Wires the payment-completion screen's layout to its activity. The two-argument constructor looks
 * up each required view under the given root and stores it into a field of the target. On six of
 * those views it also attaches a click listener that forwards every click to the target's
 * onViewClicked. Those six views are kept in this object's own fields as well, so that unbind can
 * detach their listeners after clearing the target's view fields. One instance binds once and can
 * be unbound only once.
 */
package com.tallania.jht.modules.sys.activity.paysubmit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class SubmitCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private SubmitCompleteActivity target;

  /**
   * Clickable views are held here as well as in the target because unbind nulls the target's
   * fields first and still needs these references to remove their listeners.
   */
  private View view2131231721;

  private View view2131231724;

  private View view2131231708;

  private View view2131231726;

  private View view2131232164;

  private View view2131231744;

  @UiThread
  public SubmitCompleteActivity_ViewBinding(SubmitCompleteActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitCompleteActivity_ViewBinding(final SubmitCompleteActivity target, View source) {
    // Each findRequiredView or findRequiredViewAsType throws IllegalStateException when the id is
    // absent from source, and castView throws when the view is of another class. The quoted
    // description goes into that exception's message so the failing field or method can be
    // identified. Binding stops at the first failure, and fields assigned before it stay set.
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the target field, remembered
    // in this object, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.pay_complete_return, "field 'payCompleteReturn' and method 'onViewClicked'");
    target.payCompleteReturn = Utils.castView(view, R.id.pay_complete_return, "field 'payCompleteReturn'", ImageView.class);
    view2131231721 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been posted
    // through, so a fast double tap calls onViewClicked once; the debounce is shared by all these
    // listeners, so tapping two of them together also yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same method, so the target has to tell them apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are stored only in the target, so unbind has nothing to do for them
    // but null their fields.
    target.payCompleteRel1 = Utils.findRequiredViewAsType(source, R.id.pay_complete_rel1, "field 'payCompleteRel1'", RelativeLayout.class);
    target.payCompleteAccountImg = Utils.findRequiredViewAsType(source, R.id.pay_complete_account_img, "field 'payCompleteAccountImg'", ImageView.class);
    target.payCompleteAccountSuccess = Utils.findRequiredViewAsType(source, R.id.pay_complete_account_success, "field 'payCompleteAccountSuccess'", TextView.class);
    target.payCompleteAccountContent = Utils.findRequiredViewAsType(source, R.id.pay_complete_account_content, "field 'payCompleteAccountContent'", TextView.class);
    target.payCompleteAccountNumber = Utils.findRequiredViewAsType(source, R.id.pay_complete_account_number, "field 'payCompleteAccountNumber'", TextView.class);
    target.applyFourTitle = Utils.findRequiredViewAsType(source, R.id.apply_four_title, "field 'applyFourTitle'", TextView.class);
    target.applyFourSel = Utils.findRequiredViewAsType(source, R.id.apply_four_sel, "field 'applyFourSel'", ImageView.class);
    target.applyFourPriceS = Utils.findRequiredViewAsType(source, R.id.apply_four_price_s, "field 'applyFourPriceS'", TextView.class);
    target.applyFourPriceYj = Utils.findRequiredViewAsType(source, R.id.apply_four_price_yj, "field 'applyFourPriceYj'", TextView.class);
    target.applyFourDeatil = Utils.findRequiredViewAsType(source, R.id.apply_four_deatil, "field 'applyFourDeatil'", TextView.class);
    target.payAlipayImg = Utils.findRequiredViewAsType(source, R.id.pay_alipay_img, "field 'payAlipayImg'", ImageView.class);
    target.payTvAlipay = Utils.findRequiredViewAsType(source, R.id.pay_tv_alipay, "field 'payTvAlipay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_init_alipay, "field 'payInitAlipay' and method 'onViewClicked'");
    target.payInitAlipay = Utils.castView(view, R.id.pay_init_alipay, "field 'payInitAlipay'", TextView.class);
    view2131231724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payCheckAlipay = Utils.findRequiredViewAsType(source, R.id.pay_check_alipay, "field 'payCheckAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_alipay_rel, "field 'payAlipayRel' and method 'onViewClicked'");
    target.payAlipayRel = Utils.castView(view, R.id.pay_alipay_rel, "field 'payAlipayRel'", RelativeLayout.class);
    view2131231708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payWechatImg = Utils.findRequiredViewAsType(source, R.id.pay_wechat_img, "field 'payWechatImg'", ImageView.class);
    target.payTvWechat = Utils.findRequiredViewAsType(source, R.id.pay_tv_wechat, "field 'payTvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_init_wechat, "field 'payInitWechat' and method 'onViewClicked'");
    target.payInitWechat = Utils.castView(view, R.id.pay_init_wechat, "field 'payInitWechat'", TextView.class);
    view2131231726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131232164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payCheckWechat = Utils.findRequiredViewAsType(source, R.id.pay_check_wechat, "field 'payCheckWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_wechat_rel, "field 'payWechatRel' and method 'onViewClicked'");
    target.payWechatRel = Utils.castView(view, R.id.pay_wechat_rel, "field 'payWechatRel'", RelativeLayout.class);
    view2131231744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitCompleteActivity target = this.target;
    // A second call finds target null and throws, so the owner must call unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binder stops holding the activity and any later call is rejected.
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so no view of the released
    // layout stays reachable through the activity.
    target.payCompleteReturn = null;
    target.payCompleteRel1 = null;
    target.payCompleteAccountImg = null;
    target.payCompleteAccountSuccess = null;
    target.payCompleteAccountContent = null;
    target.payCompleteAccountNumber = null;
    target.applyFourTitle = null;
    target.applyFourSel = null;
    target.applyFourPriceS = null;
    target.applyFourPriceYj = null;
    target.applyFourDeatil = null;
    target.payAlipayImg = null;
    target.payTvAlipay = null;
    target.payInitAlipay = null;
    target.payCheckAlipay = null;
    target.payAlipayRel = null;
    target.payWechatImg = null;
    target.payTvWechat = null;
    target.payInitWechat = null;
    target.tvPrice = null;
    target.tvPay = null;
    target.payCheckWechat = null;
    target.payWechatRel = null;
    target.layout1 = null;

    // Listeners are removed before each reference is dropped; each anonymous listener captures
    // target, so one left attached would keep the activity reachable from its view.
    view2131231721.setOnClickListener(null);
    view2131231721 = null;
    view2131231724.setOnClickListener(null);
    view2131231724 = null;
    view2131231708.setOnClickListener(null);
    view2131231708 = null;
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131232164.setOnClickListener(null);
    view2131232164 = null;
    view2131231744.setOnClickListener(null);
    view2131231744 = null;
  }
}
