/*
 * Binds the activity's annotated view fields to views in the layout and routes clicks on
 * upload_tip, big_pay_over and updata_image to onViewClicked. The click views are kept so unbind
 * can detach their listeners and clear every bound field. Binding must finish before the activity
 * uses the fields, and unbind may run only once.
 */
package com.tallania.jht.modules.my.activity.pay.bigpay.bigpay_updata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class BigPayUpdataInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which also marks the binding as cleared.
   */
  private BigPayUpdataInfoActivity target;

  /**
   * The three clickable views are kept only to remove their listeners during unbind.
   */
  private View view7f080282;

  private View view7f080298;

  private View view7f080299;

  @UiThread
  public BigPayUpdataInfoActivity_ViewBinding(BigPayUpdataInfoActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigPayUpdataInfoActivity_ViewBinding(final BigPayUpdataInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has the wrong type, so a layout change fails
    // here at bind time.
    target.voucher_img = Utils.findRequiredViewAsType(source, R.id.voucher_img, "field 'voucher_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upload_tip, "field 'upload_tip' and method 'onViewClicked'");
    target.upload_tip = Utils.castView(view, R.id.upload_tip, "field 'upload_tip'", TextView.class);
    view7f080299 = view;
    // The debouncing listener ignores repeated taps that arrive in quick succession before passing
    // a click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pay_number = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'pay_number'", EditText.class);
    target.pay_name = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'pay_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.big_pay_over, "field 'big_pay_over' and method 'onViewClicked'");
    target.big_pay_over = Utils.castView(view, R.id.big_pay_over, "field 'big_pay_over'", TextView.class);
    view7f080282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only gets a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.updata_image, "method 'onViewClicked'");
    view7f080298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BigPayUpdataInfoActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voucher_img = null;
    target.upload_tip = null;
    target.pay_number = null;
    target.pay_name = null;
    target.big_pay_over = null;

    // Listeners are removed so the released views no longer call back into the activity.
    view7f080299.setOnClickListener(null);
    view7f080299 = null;
    view7f080282.setOnClickListener(null);
    view7f080282 = null;
    view7f080298.setOnClickListener(null);
    view7f080298 = null;
  }
}
