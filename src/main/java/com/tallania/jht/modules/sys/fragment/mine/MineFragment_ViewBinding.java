/*
 * Connects MineFragment's annotated fields and click handler to its inflated layout. The
 * constructor looks up each id in the source view, casts it to the field's type and assigns it to
 * the fragment. For the eleven clickable ids it also keeps the view and sets a debouncing listener
 * that calls onViewClicked. unbind does the reverse: it clears the sixteen fields, removes the
 * listeners and drops the kept views. It can run only once per binding.
 */
package com.tallania.jht.modules.sys.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value means the bindings are already cleared.
   */
  private MineFragment target;

  /**
   * One field per clickable view, kept only so that unbind can remove the listener set on it.
   */
  private View myNthExtensionView;
  private View myNthCollectView;
  private View tvSubjectPayView;
  private View tvSubjectPayListView;
  private View myBthQaView;
  private View myBthAboutView;
  private View btnCheckBillView;
  private View clPersonView;
  private View layoutJljView;
  private View layoutKcView;
  private View layoutKtView;

  /**
   * Must run on the UI thread because it reads views and sets listeners.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The text argument names the field for the error that Butter Knife's Utils raises when the id
    // is missing or has the wrong type.
    target.mySignPhone = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mySignPhone'", TextView.class);
    // Clickable views are found first as plain Views, then cast separately, because the same view
    // is also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.my_nth_extension, "field 'myNthExtension' and method 'onViewClicked'");
    target.myNthExtension = Utils.castView(view, R.id.my_nth_extension, "field 'myNthExtension'", TextView.class);
    myNthExtensionView = view;
    // Each anonymous listener holds the final target, so the fragment stays reachable from the
    // view until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'myNthCollect' and method 'onViewClicked'");
    target.myNthCollect = Utils.castView(view, R.id.tv_collect, "field 'myNthCollect'", TextView.class);
    myNthCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject_pay, "field 'tvSubjectPay' and method 'onViewClicked'");
    target.tvSubjectPay = Utils.castView(view, R.id.tv_subject_pay, "field 'tvSubjectPay'", TextView.class);
    tvSubjectPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_pay_record, "field 'tvSubjectPayList' and method 'onViewClicked'");
    target.tvSubjectPayList = Utils.castView(view, R.id.tv_course_pay_record, "field 'tvSubjectPayList'", TextView.class);
    tvSubjectPayListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "field 'myBthQa' and method 'onViewClicked'");
    target.myBthQa = Utils.castView(view, R.id.tv_question, "field 'myBthQa'", TextView.class);
    myBthQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'myBthAbout' and method 'onViewClicked'");
    target.myBthAbout = Utils.castView(view, R.id.tv_about, "field 'myBthAbout'", TextView.class);
    myBthAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views get fields but no listener, so taps on them never reach onViewClicked.
    target.ivCircleImg = Utils.findRequiredViewAsType(source, R.id.iv_circle_img, "field 'ivCircleImg'", ImageView.class);
    target.tvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
    target.llPerson = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
    target.tvJljMoney = Utils.findRequiredViewAsType(source, R.id.tv_jlj_money, "field 'tvJljMoney'", TextView.class);
    target.tvKcMoney = Utils.findRequiredViewAsType(source, R.id.tv_kc_money, "field 'tvKcMoney'", TextView.class);
    target.tvKtMoney = Utils.findRequiredViewAsType(source, R.id.tv_kt_money, "field 'tvKtMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_bill, "field 'btnCheckBill' and method 'onViewClicked'");
    target.btnCheckBill = Utils.castView(view, R.id.btn_check_bill, "field 'btnCheckBill'", Button.class);
    btnCheckBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_person, "field 'clPerson' and method 'onViewClicked'");
    target.clPerson = Utils.castView(view, R.id.cl_person, "field 'clPerson'", ConstraintLayout.class);
    clPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineScroll = Utils.findRequiredViewAsType(source, R.id.mine_scroll, "field 'mineScroll'", ScrollView.class);
    // The three layout ids get a listener but no fragment field, so the only reference to each is
    // kept here.
    view = Utils.findRequiredView(source, R.id.layout_jlj, "method 'onViewClicked'");
    layoutJljView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_kc, "method 'onViewClicked'");
    layoutKcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_kt, "method 'onViewClicked'");
    layoutKtView = view;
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
    // Reads the target into a local first, so the field can be nulled before the fragment's fields
    // are cleared.
    MineFragment target = this.target;
    // A second unbind call fails here, before it can reach the listener fields that were set to
    // null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first is what makes the guard above catch any later call.
    this.target = null;

    // Clearing the fragment's fields means a late callback gets null instead of a view from a
    // destroyed layout.
    target.mySignPhone = null;
    target.myNthExtension = null;
    target.myNthCollect = null;
    target.tvSubjectPay = null;
    target.tvSubjectPayList = null;
    target.myBthQa = null;
    target.myBthAbout = null;
    target.ivCircleImg = null;
    target.tvAuthentication = null;
    target.llPerson = null;
    target.tvJljMoney = null;
    target.tvKcMoney = null;
    target.tvKtMoney = null;
    target.btnCheckBill = null;
    target.clPerson = null;
    target.mineScroll = null;

    // Removing each listener drops the view's reference to the fragment, and nulling the field
    // then drops this binding's reference to the view.
    myNthExtensionView.setOnClickListener(null);
    myNthExtensionView = null;
    myNthCollectView.setOnClickListener(null);
    myNthCollectView = null;
    tvSubjectPayView.setOnClickListener(null);
    tvSubjectPayView = null;
    tvSubjectPayListView.setOnClickListener(null);
    tvSubjectPayListView = null;
    myBthQaView.setOnClickListener(null);
    myBthQaView = null;
    myBthAboutView.setOnClickListener(null);
    myBthAboutView = null;
    btnCheckBillView.setOnClickListener(null);
    btnCheckBillView = null;
    clPersonView.setOnClickListener(null);
    clPersonView = null;
    layoutJljView.setOnClickListener(null);
    layoutJljView = null;
    layoutKcView.setOnClickListener(null);
    layoutKcView = null;
    layoutKtView.setOnClickListener(null);
    layoutKtView = null;
  }
}
