/*
 * Binds a PersonFragment's layout to the fragment's view fields and routes clicks on its tappable
 * views to the fragment's single onViewClicked method. The constructor looks up each view in the
 * given source view by resource id, stores typed references into the fragment, and attaches a
 * debouncing click listener where a click is needed. Every view that gets a listener is also kept
 * in this object's own fields, because unbind needs it later to detach the listener. unbind is
 * meant to run once, after construction and when the fragment's views go away; it clears the
 * fragment's fields and every listener, and a second call throws.
 */
package com.tallania.jht.modules.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; unbind uses that null to
   * detect that bindings were already cleared.
   */
  private PersonFragment target;

  /**
   * Each of the View fields below keeps one clickable view so unbind can remove its listener;
   * display-only views such as tv_name have no field here because nothing needs undoing on them
   * beyond nulling the fragment's reference.
   */
  private View tvCollectView;

  private View tvSubjectPayView;

  private View tvCoursePayRecordView;

  private View tvQuestionView;

  private View tvAboutView;

  private View ivInterestView;

  private View layoutJljView;

  private View tvInviteView;

  private View layoutKcView;

  private View layoutKtView;

  private View flBillView;

  private View ivSetView;

  private View clPersonView;

  private View tvYinsiProtocolView;

  private View llInviteCodeView;

  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    // tv_name has no click handler, so the lookup and the cast to TextView happen in one call and
    // the view is not retained.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Clickable views that also have a fragment field are looked up first and cast separately,
    // because the same untyped view is needed both for the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onViewClicked'");
    target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    tvCollectView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // does not trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this one handler, so onViewClicked has to tell them apart by
        // the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject_pay, "field 'tv_subject_pay' and method 'onViewClicked'");
    target.tv_subject_pay = Utils.castView(view, R.id.tv_subject_pay, "field 'tv_subject_pay'", TextView.class);
    tvSubjectPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_pay_record, "field 'tv_course_pay_record' and method 'onViewClicked'");
    target.tv_course_pay_record = Utils.castView(view, R.id.tv_course_pay_record, "field 'tv_course_pay_record'", TextView.class);
    tvCoursePayRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "field 'tv_question' and method 'onViewClicked'");
    target.tv_question = Utils.castView(view, R.id.tv_question, "field 'tv_question'", TextView.class);
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tv_about' and method 'onViewClicked'");
    target.tv_about = Utils.castView(view, R.id.tv_about, "field 'tv_about'", TextView.class);
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar, VIP status and verify icons are display-only ImageViews with no listener.
    target.ivCircleImg = Utils.findRequiredViewAsType(source, R.id.iv_circle_img, "field 'ivCircleImg'", ImageView.class);
    target.iv_vip_status = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'iv_vip_status'", ImageView.class);
    target.iv_verify_icon = Utils.findRequiredViewAsType(source, R.id.iv_verify_icon, "field 'iv_verify_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_interest, "field 'iv_interest' and method 'onViewClicked'");
    target.iv_interest = Utils.castView(view, R.id.iv_interest, "field 'iv_interest'", ImageView.class);
    ivInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Money labels, the invite code label and the scroll container are bound for display or
    // scrolling only.
    target.tvJljMoney = Utils.findRequiredViewAsType(source, R.id.tv_jlj_money, "field 'tvJljMoney'", TextView.class);
    target.tvKcMoney = Utils.findRequiredViewAsType(source, R.id.tv_kc_money, "field 'tvKcMoney'", TextView.class);
    target.tvKtMoney = Utils.findRequiredViewAsType(source, R.id.tv_kt_money, "field 'tvKtMoney'", TextView.class);
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    target.mineScroll = Utils.findRequiredViewAsType(source, R.id.mine_scroll, "field 'mineScroll'", ScrollView.class);
    // From here on the views are only clickable: the fragment gets no field for them, which is why
    // the description names only the method, and they live solely in this object's fields.
    view = Utils.findRequiredView(source, R.id.layout_jlj, "method 'onViewClicked'");
    layoutJljView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onViewClicked'");
    tvInviteView = view;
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
    view = Utils.findRequiredView(source, R.id.fl_bill, "method 'onViewClicked'");
    flBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'onViewClicked'");
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_person, "method 'onViewClicked'");
    clPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi_protocol, "method 'onViewClicked'");
    tvYinsiProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_code, "method 'onViewClicked'");
    llInviteCodeView = view;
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
    // Copied to a local first because the field is nulled immediately after the check.
    PersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else makes any later unbind call fail the check above
    // instead of touching views again.
    this.target = null;

    // Nulling the fragment's references keeps it from holding views after they are gone; any use
    // of these fields after unbind would hit null.
    target.tv_name = null;
    target.tv_collect = null;
    target.tv_subject_pay = null;
    target.tv_course_pay_record = null;
    target.tv_question = null;
    target.tv_about = null;
    target.ivCircleImg = null;
    target.iv_vip_status = null;
    target.iv_verify_icon = null;
    target.iv_interest = null;
    target.tvJljMoney = null;
    target.tvKcMoney = null;
    target.tvKtMoney = null;
    target.tv_invite_code = null;
    target.mineScroll = null;

    // Each listener captures the fragment, so removing it from the view drops that link; the order
    // of clearing among views does not matter.
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvSubjectPayView.setOnClickListener(null);
    tvSubjectPayView = null;
    tvCoursePayRecordView.setOnClickListener(null);
    tvCoursePayRecordView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    ivInterestView.setOnClickListener(null);
    ivInterestView = null;
    layoutJljView.setOnClickListener(null);
    layoutJljView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    layoutKcView.setOnClickListener(null);
    layoutKcView = null;
    layoutKtView.setOnClickListener(null);
    layoutKtView = null;
    flBillView.setOnClickListener(null);
    flBillView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    clPersonView.setOnClickListener(null);
    clPersonView = null;
    tvYinsiProtocolView.setOnClickListener(null);
    tvYinsiProtocolView = null;
    llInviteCodeView.setOnClickListener(null);
    llInviteCodeView = null;
  }
}
