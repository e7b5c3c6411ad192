/*
 * Binds ZxingPayResultActivity's annotated view fields to views looked up by id under a root view,
 * and routes clicks on the complete button to the activity's onClick. The constructor looks up and
 * type-checks every required view and assigns it to the target's fields. unbind nulls those fields
 * and detaches the listener. unbind can run only once, because it drops the target reference and a
 * second call throws.
 */
package com.tallania.jht.modules.sys.activity.zxing_pay_result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.common.view.CertificationLinearLayout;

public class ZxingPayResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null is how unbind detects that the bindings
   * are already cleared.
   */
  private ZxingPayResultActivity target;

  /**
   * Kept here because unbind nulls target.tvResultComplete but still needs this view to remove its
   * click listener.
   */
  private View tvResultCompleteView;

  @UiThread
  public ZxingPayResultActivity_ViewBinding(ZxingPayResultActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxingPayResultActivity_ViewBinding(final ZxingPayResultActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description when the id is missing; the one view found serves both the
    // field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_result_complete, "field 'tvResultComplete' and method 'onClick'");
    target.tvResultComplete = Utils.castView(view, R.id.tv_result_complete, "field 'tvResultComplete'", Button.class);
    tvResultCompleteView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and hands the rest to doClick, which
    // forwards the clicked view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining fields are found and cast to their expected type in one step each, failing if
    // the view is missing or of the wrong type.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layoutReceipt = Utils.findRequiredViewAsType(source, R.id.layout_receipt, "field 'layoutReceipt'", CertificationLinearLayout.class);
    target.layoutSubMoney = Utils.findRequiredViewAsType(source, R.id.layout_sub_money, "field 'layoutSubMoney'", CertificationLinearLayout.class);
    target.layoutJxj = Utils.findRequiredViewAsType(source, R.id.layout_jxj, "field 'layoutJxj'", CertificationLinearLayout.class);
    target.layoutKt = Utils.findRequiredViewAsType(source, R.id.layout_kt, "field 'layoutKt'", CertificationLinearLayout.class);
    target.layoutQy = Utils.findRequiredViewAsType(source, R.id.layout_qy, "field 'layoutQy'", CertificationLinearLayout.class);
    target.layoutRealPay = Utils.findRequiredViewAsType(source, R.id.layout_real_pay, "field 'layoutRealPay'", CertificationLinearLayout.class);
    target.ivResultBg = Utils.findRequiredViewAsType(source, R.id.iv_result_bg, "field 'ivResultBg'", ImageView.class);
    target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'layoutMenu'", LinearLayout.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxingPayResultActivity target = this.target;
    // A second unbind is rejected because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResultComplete = null;
    target.tvGroupName = null;
    target.tvTime = null;
    target.layoutReceipt = null;
    target.layoutSubMoney = null;
    target.layoutJxj = null;
    target.layoutKt = null;
    target.layoutQy = null;
    target.layoutRealPay = null;
    target.ivResultBg = null;
    target.layoutMenu = null;
    target.ivResult = null;
    target.tvResult = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    tvResultCompleteView.setOnClickListener(null);
    tvResultCompleteView = null;
  }
}
