/*
 * Binds the views of WithdrawNewActivity's layout into its fields and sends clicks on four of them
 * (not_bank_v, ll_add_bank_card, withdraw_sub, tv_all) to the single handler onViewClicked, which
 * tells them apart by the view it receives. The constructor must run on the UI thread after the
 * activity's layout is set, because each lookup fails with an exception when an id is missing.
 * unbind undoes the work: it nulls the activity's fields and detaches every listener, and it may
 * be called only once.
 */
package com.tallania.jht.modules.my.activity.Withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class WithdrawNewActivity_ViewBinding implements Unbinder {
  private WithdrawNewActivity target;

  /**
   * These four references exist only so that unbind can detach the listeners after the activity's
   * own fields have been nulled.
   */
  private View notBankVView;

  private View llAddBankCardView;

  private View withdrawSubView;

  private View tvAllView;

  @UiThread
  public WithdrawNewActivity_ViewBinding(WithdrawNewActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawNewActivity_ViewBinding(final WithdrawNewActivity target, View source) {
    this.target = target;

    View view;
    target.withdrawPrice = Utils.findRequiredViewAsType(source, R.id.withdraw_price, "field 'withdrawPrice'", EditText.class);
    target.tvJxj = Utils.findRequiredViewAsType(source, R.id.tv_jxj, "field 'tvJxj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.not_bank_v, "field 'notBankV' and method 'onViewClicked'");
    target.notBankV = view;
    notBankVView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap on submit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawRvShow = Utils.findRequiredViewAsType(source, R.id.withdraw_rv_show, "field 'withdrawRvShow'", PowerfulRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_bank_card, "field 'll_add_bank_card' and method 'onViewClicked'");
    target.ll_add_bank_card = Utils.castView(view, R.id.ll_add_bank_card, "field 'll_add_bank_card'", LinearLayout.class);
    llAddBankCardView = view;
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
    // tv_all has no field in the activity, only a click handler, so its view is kept here alone.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    tvAllView = view;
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
    WithdrawNewActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawPrice = null;
    target.tvJxj = null;
    target.notBankV = null;
    target.withdrawRvShow = null;
    target.ll_add_bank_card = null;
    target.withdrawSub = null;

    // Clearing the listeners matters because each anonymous listener holds the activity, and a
    // view that outlives the activity would otherwise keep it alive.
    notBankVView.setOnClickListener(null);
    notBankVView = null;
    llAddBankCardView.setOnClickListener(null);
    llAddBankCardView = null;
    withdrawSubView.setOnClickListener(null);
    withdrawSubView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
