/*
 * Connects BigPayOrderInfoActivity's five TextView fields to their layout views and sends clicks
 * on four views to its onViewClicked. The constructor finds the text views and assigns them to the
 * activity, then finds the four clickable views. Those four are kept only in private fields, so
 * unbind can detach their listeners. unbind may be called once: it nulls the activity's fields,
 * removes the listeners and drops the target reference.
 */
package com.tallania.jht.modules.my.activity.pay.bigpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class BigPayOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a second unbind call is detected.
   */
  private BigPayOrderInfoActivity target;

  /**
   * This field and the three like it hold the clickable views, so unbind can clear their
   * listeners; none of them is exposed as a field on the activity.
   */
  private View view2131230878;

  private View view2131231059;

  private View view2131231057;

  private View view2131231058;

  @UiThread
  public BigPayOrderInfoActivity_ViewBinding(BigPayOrderInfoActivity target) {
    // Binds against the decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigPayOrderInfoActivity_ViewBinding(final BigPayOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    target.platform_number = Utils.findRequiredViewAsType(source, R.id.platform_number, "field 'platform_number'", TextView.class);
    target.number_name = Utils.findRequiredViewAsType(source, R.id.number_name, "field 'number_name'", TextView.class);
    target.number_remarks = Utils.findRequiredViewAsType(source, R.id.number_remarks, "field 'number_remarks'", TextView.class);
    // The field name differs from the id here: the orderTotalMoney id is bound to
    // orderTotalMoney_text.
    target.orderTotalMoney_text = Utils.findRequiredViewAsType(source, R.id.orderTotalMoney, "field 'orderTotalMoney_text'", TextView.class);
    target.orderTradeNumber_text = Utils.findRequiredViewAsType(source, R.id.orderTradeNumber_text, "field 'orderTradeNumber_text'", TextView.class);
    // Looked up only to attach a listener, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.big_pay_over, "method 'onViewClicked'");
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same handler, which tells them apart by id; the ids match
        // those in the activity's @OnClick list.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_platform_number, "method 'onViewClicked'");
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_number_name, "method 'onViewClicked'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_number_remarks, "method 'onViewClicked'");
    view2131231058 = view;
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
    // Clears this.target before anything else, so a repeated call throws instead of nulling twice.
    BigPayOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the five bound text views so the activity keeps no view references.
    target.platform_number = null;
    target.number_name = null;
    target.number_remarks = null;
    target.orderTotalMoney_text = null;
    target.orderTradeNumber_text = null;

    // Removing each listener drops the captured activity reference held by the anonymous listener.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
  }
}
