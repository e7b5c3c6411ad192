/*
 * Connects a WithdrawActivity to its layout. The constructor looks up each required view by
 * resource id, stores it in the activity's fields, and attaches click listeners that all forward
 * to target.onViewClicked; unbind reverses that work. The six clickable views are also kept in
 * this object's own fields, because unbind needs them to detach their listeners after the
 * activity's fields are nulled. Construction must happen after the layout is inflated, and unbind
 * may run only once per binding.
 */
package com.tallania.jht.modules.my.activity.Withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.modules.sys.view.ObservableScrollView;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * Kept apart from the activity fields so that unbind can still remove the listeners after those
   * fields are set to null.
   */
  private View withdrawReturnView;
  private View withdrawBtnHistoryView;
  private View tvAllView;
  private View delBanksLayoutView;
  private View withdrawAddCardView;
  private View withdrawSubView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // the method so that the error points at the failing binding. castView then checks the type,
    // here ImageView.
    view = Utils.findRequiredView(source, R.id.withdraw_return, "field 'withdrawReturn' and method 'onViewClicked'");
    target.withdrawReturn = Utils.castView(view, R.id.withdraw_return, "field 'withdrawReturn'", ImageView.class);
    withdrawReturnView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so rapid taps do not call onViewClicked twice. Every clickable view routes to the same
    // method, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_btn_history, "field 'withdrawBtnHistory' and method 'onViewClicked'");
    target.withdrawBtnHistory = Utils.castView(view, R.id.withdraw_btn_history, "field 'withdrawBtnHistory'", ImageView.class);
    withdrawBtnHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one call, so a wrong widget type in the
    // layout fails here rather than at first use.
    target.tvJxjTitle = Utils.findRequiredViewAsType(source, R.id.tv_jxj_title, "field 'tvJxjTitle'", TextView.class);
    target.tvJxj = Utils.findRequiredViewAsType(source, R.id.tv_jxj, "field 'tvJxj'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.withdrawRel1 = Utils.findRequiredViewAsType(source, R.id.withdraw_rel1, "field 'withdrawRel1'", ConstraintLayout.class);
    target.withdrawPayAmount = Utils.findRequiredViewAsType(source, R.id.withdraw_pay_amount, "field 'withdrawPayAmount'", TextView.class);
    target.withdrawFup = Utils.findRequiredViewAsType(source, R.id.withdraw_fup, "field 'withdrawFup'", TextView.class);
    target.withdrawPrice = Utils.findRequiredViewAsType(source, R.id.withdraw_price, "field 'withdrawPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawSjPrice = Utils.findRequiredViewAsType(source, R.id.withdraw_sj_price, "field 'withdrawSjPrice'", TextView.class);
    // viewLine is bound as a plain View, so no type check applies to it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.defaultBankCard = Utils.findRequiredViewAsType(source, R.id.default_bank_card, "field 'defaultBankCard'", TextView.class);
    target.delIcon = Utils.findRequiredViewAsType(source, R.id.del_icon, "field 'delIcon'", ImageView.class);
    target.delBankCard = Utils.findRequiredViewAsType(source, R.id.del_bank_card, "field 'delBankCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.del_banks_layout, "field 'delBanksLayout' and method 'onViewClicked'");
    target.delBanksLayout = Utils.castView(view, R.id.del_banks_layout, "field 'delBanksLayout'", LinearLayout.class);
    delBanksLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawRvShow = Utils.findRequiredViewAsType(source, R.id.withdraw_rv_show, "field 'withdrawRvShow'", PowerfulRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_add_card, "field 'withdrawAddCard' and method 'onViewClicked'");
    target.withdrawAddCard = Utils.castView(view, R.id.withdraw_add_card, "field 'withdrawAddCard'", TextView.class);
    withdrawAddCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_sub, "field 'withdrawSub' and method 'onViewClicked'");
    target.withdrawSub = Utils.castView(view, R.id.withdraw_sub, "field 'withdrawSub'", TextView.class);
    withdrawSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawNAME = Utils.findRequiredViewAsType(source, R.id.withdraw_NAME, "field 'withdrawNAME'", TextView.class);
    target.homeScrollView = Utils.findRequiredViewAsType(source, R.id.home_scrollView, "field 'homeScrollView'", ObservableScrollView.class);
    target.layoutLinearW = Utils.findRequiredViewAsType(source, R.id.layout_linear_w, "field 'layoutLinearW'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second call fails with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the guard above trips on any later call.
    this.target = null;

    // Nulling the activity's fields releases the view references it would otherwise keep after
    // unbinding.
    target.withdrawReturn = null;
    target.withdrawBtnHistory = null;
    target.tvJxjTitle = null;
    target.tvJxj = null;
    target.title = null;
    target.withdrawRel1 = null;
    target.withdrawPayAmount = null;
    target.withdrawFup = null;
    target.withdrawPrice = null;
    target.tvAll = null;
    target.withdrawSjPrice = null;
    target.viewLine = null;
    target.defaultBankCard = null;
    target.delIcon = null;
    target.delBankCard = null;
    target.delBanksLayout = null;
    target.withdrawRvShow = null;
    target.withdrawAddCard = null;
    target.withdrawSub = null;
    target.withdrawNAME = null;
    target.homeScrollView = null;
    target.layoutLinearW = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // holds the target.
    withdrawReturnView.setOnClickListener(null);
    withdrawReturnView = null;
    withdrawBtnHistoryView.setOnClickListener(null);
    withdrawBtnHistoryView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    delBanksLayoutView.setOnClickListener(null);
    delBanksLayoutView = null;
    withdrawAddCardView.setOnClickListener(null);
    withdrawAddCardView = null;
    withdrawSubView.setOnClickListener(null);
    withdrawSubView = null;
  }
}
