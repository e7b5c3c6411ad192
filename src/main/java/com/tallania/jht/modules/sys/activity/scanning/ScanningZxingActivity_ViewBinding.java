/*
 * Connects the scanning payment screen's layout to its activity. The two-argument constructor
 * looks up each required view under the given root and assigns it to a field of the target. For
 * twelve of those views it attaches a debounced listener that forwards the click to the target's
 * onClick. Those twelve views are also kept in this object's fields, so unbind can remove their
 * listeners after clearing every target field. A binding can be released only once.
 */
package com.tallania.jht.modules.sys.activity.scanning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class ScanningZxingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to reject a second call.
   */
  private ScanningZxingActivity target;

  /**
   * First of twelve references to the clickable views, which unbind needs to detach listeners once
   * the target's fields are already null.
   */
  private View view2131231478;

  private View view2131231480;

  private View view2131231496;

  private View view2131232233;

  private View view2131231519;

  private View view2131232229;

  private View view2131231517;

  private View view2131231453;

  private View view2131230908;

  private View view2131231520;

  private View view2131232074;

  private View view2131231556;

  @UiThread
  public ScanningZxingActivity_ViewBinding(ScanningZxingActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs, or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanningZxingActivity_ViewBinding(final ScanningZxingActivity target, View source) {
    // Any required view that is missing from source or is of another class throws
    // IllegalStateException with the quoted field description. This stops the binding part way,
    // with earlier fields and listeners already set.
    this.target = target;

    // Holds each clickable view through its lookup, cast, storage in this object and listener
    // setup.
    View view;
    target.tvJgName = Utils.findRequiredViewAsType(source, R.id.tv_jg_name, "field 'tvJgName'", TextView.class);
    target.tvSkName = Utils.findRequiredViewAsType(source, R.id.tv_sk_name, "field 'tvSkName'", TextView.class);
    target.tvSumMoney = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'tvSumMoney'", TextView.class);
    target.tvJxjNumber = Utils.findRequiredViewAsType(source, R.id.tv_jxj_number, "field 'tvJxjNumber'", TextView.class);
    target.tvVoucherDes = Utils.findRequiredViewAsType(source, R.id.tv_voucher_des, "field 'tvVoucherDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_jxj_check, "field 'ivJxjCheck' and method 'onClick'");
    target.ivJxjCheck = Utils.castView(view, R.id.iv_jxj_check, "field 'ivJxjCheck'", ImageView.class);
    view2131231478 = view;
    // Debounced, so rapid repeated taps on any of these views produce a single onClick until the
    // click has been posted through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick, so the activity dispatches on p0's id.
        // Adding a clickable view means adding a field here, a listener, and a matching release in
        // unbind.
        target.onClick(p0);
      }
    });
    target.tvKtNumber = Utils.findRequiredViewAsType(source, R.id.tv_kt_number, "field 'tvKtNumber'", TextView.class);
    target.tvKtDes = Utils.findRequiredViewAsType(source, R.id.tv_kt_des, "field 'tvKtDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_kt_check, "field 'ivKtCheck' and method 'onClick'");
    target.ivKtCheck = Utils.castView(view, R.id.iv_kt_check, "field 'ivKtCheck'", ImageView.class);
    view2131231480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQyDes1 = Utils.findRequiredViewAsType(source, R.id.tv_qy_des1, "field 'tvQyDes1'", TextView.class);
    target.tvQyDes2 = Utils.findRequiredViewAsType(source, R.id.tv_qy_des2, "field 'tvQyDes2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_qy_check, "field 'ivQyCheck' and method 'onClick'");
    target.ivQyCheck = Utils.castView(view, R.id.iv_qy_check, "field 'ivQyCheck'", ImageView.class);
    view2131231496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvZfbLimit and tvWxLimit are clickable, unlike the other text views bound here except
    // tvAgreement.
    view = Utils.findRequiredView(source, R.id.tv_zfb_limit, "field 'tvZfbLimit' and method 'onClick'");
    target.tvZfbLimit = Utils.castView(view, R.id.tv_zfb_limit, "field 'tvZfbLimit'", TextView.class);
    view2131232233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zfb_pay_check, "field 'ivZfbPayCheck' and method 'onClick'");
    target.ivZfbPayCheck = Utils.castView(view, R.id.iv_zfb_pay_check, "field 'ivZfbPayCheck'", ImageView.class);
    view2131231519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_limit, "field 'tvWxLimit' and method 'onClick'");
    target.tvWxLimit = Utils.castView(view, R.id.tv_wx_limit, "field 'tvWxLimit'", TextView.class);
    view2131232229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_pay_check, "field 'ivWxPayCheck' and method 'onClick'");
    target.ivWxPayCheck = Utils.castView(view, R.id.iv_wx_pay_check, "field 'ivWxPayCheck'", ImageView.class);
    view2131231517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement check image and the agreement text both forward to onClick, as separate views
    // with separate listeners.
    view = Utils.findRequiredView(source, R.id.iv_agreement_check, "field 'ivAgreementCheck' and method 'onClick'");
    target.ivAgreementCheck = Utils.castView(view, R.id.iv_agreement_check, "field 'ivAgreementCheck'", ImageView.class);
    view2131231453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131232074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvDeductionMoney = Utils.findRequiredViewAsType(source, R.id.tv_deduction_money, "field 'tvDeductionMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is ivPayReturn but the layout id is iv_zxing_pay_return, so searching for the
    // field by id name alone will not find this binding.
    view = Utils.findRequiredView(source, R.id.iv_zxing_pay_return, "field 'ivPayReturn' and method 'onClick'");
    target.ivPayReturn = Utils.castView(view, R.id.iv_zxing_pay_return, "field 'ivPayReturn'", ImageView.class);
    view2131231520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same kind of mismatch: the field layoutQy is bound from the id layout_kc_qy.
    view = Utils.findRequiredView(source, R.id.layout_kc_qy, "field 'layoutQy' and method 'onClick'");
    target.layoutQy = Utils.castView(view, R.id.layout_kc_qy, "field 'layoutQy'", LinearLayout.class);
    view2131231556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast needs the view in the layout to be the support library's ConstraintLayout class
    // imported here.
    target.clGroupName = Utils.findRequiredViewAsType(source, R.id.cl_group_name, "field 'clGroupName'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanningZxingActivity target = this.target;
    // Rejects a second unbind, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every target field assigned in the constructor is nulled, so the activity keeps no views
    // after its layout is released.
    target.tvJgName = null;
    target.tvSkName = null;
    target.tvSumMoney = null;
    target.tvJxjNumber = null;
    target.tvVoucherDes = null;
    target.ivJxjCheck = null;
    target.tvKtNumber = null;
    target.tvKtDes = null;
    target.ivKtCheck = null;
    target.tvQyDes1 = null;
    target.tvQyDes2 = null;
    target.ivQyCheck = null;
    target.tvZfbLimit = null;
    target.ivZfbPayCheck = null;
    target.tvWxLimit = null;
    target.ivWxPayCheck = null;
    target.ivAgreementCheck = null;
    target.tvAgreement = null;
    target.tvPayMoney = null;
    target.tvDeductionMoney = null;
    target.btnPay = null;
    target.ivPayReturn = null;
    target.layoutQy = null;
    target.clGroupName = null;

    // Each listener is cleared before its reference is dropped, because each listener captures
    // target and one left attached would keep the activity reachable through its view. The release
    // order differs from the binding order, which is harmless because each view is handled on its
    // own.
    view2131231478.setOnClickListener(null);
    view2131231478 = null;
    view2131231480.setOnClickListener(null);
    view2131231480 = null;
    view2131231496.setOnClickListener(null);
    view2131231496 = null;
    view2131232233.setOnClickListener(null);
    view2131232233 = null;
    view2131231519.setOnClickListener(null);
    view2131231519 = null;
    view2131232229.setOnClickListener(null);
    view2131232229 = null;
    view2131231517.setOnClickListener(null);
    view2131231517 = null;
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
    view2131232074.setOnClickListener(null);
    view2131232074 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131231520.setOnClickListener(null);
    view2131231520 = null;
    view2131231556.setOnClickListener(null);
    view2131231556 = null;
  }
}
