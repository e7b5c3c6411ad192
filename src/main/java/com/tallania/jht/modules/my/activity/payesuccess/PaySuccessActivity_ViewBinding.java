/*
 * Connects the activity's view fields to their layout ids and wires the three tappable views to
 * onViewClicked, then undoes all of it in unbind. The one-argument constructor searches from the
 * window's decor view, so any id in the content layout can be found. Each required lookup fails
 * with an exception naming the field when the id is missing or has the wrong type. The three
 * clickable views are also kept in fields so that unbind can remove their listeners.
 */
package com.tallania.jht.modules.my.activity.payesuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.tallania.jht.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind call then throws.
   */
  private PaySuccessActivity target;

  /**
   * Held only so unbind can remove the click listener from each view.
   */
  private View payCompleteReturnView;
  private View payCompletePageView;
  private View payCompleteLookView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the decor view as the search root, which contains the activity's whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.pay_complete_return, "field 'payCompleteReturn' and method 'onViewClicked'");
    target.payCompleteReturn = Utils.castView(view, R.id.pay_complete_return, "field 'payCompleteReturn'", ImageView.class);
    payCompleteReturnView = view;
    // The debouncing listener ignores taps that follow too soon after an accepted one, so a double
    // tap does not call finish or startActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.payCompleteRel1 = Utils.findRequiredViewAsType(source, R.id.pay_complete_rel1, "field 'payCompleteRel1'", RelativeLayout.class);
    target.payCompleteAccountImg = Utils.findRequiredViewAsType(source, R.id.pay_complete_account_img, "field 'payCompleteAccountImg'", ImageView.class);
    target.payCompleteAccountSuccess = Utils.findRequiredViewAsType(source, R.id.pay_complete_account_success, "field 'payCompleteAccountSuccess'", TextView.class);
    target.payCompleteAccountContent = Utils.findRequiredViewAsType(source, R.id.pay_complete_account_content, "field 'payCompleteAccountContent'", TextView.class);
    target.payCompleteAccountNumber = Utils.findRequiredViewAsType(source, R.id.pay_complete_account_number, "field 'payCompleteAccountNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_complete_page, "field 'payCompletePage' and method 'onViewClicked'");
    target.payCompletePage = Utils.castView(view, R.id.pay_complete_page, "field 'payCompletePage'", TextView.class);
    payCompletePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_complete_look, "field 'payCompleteLook' and method 'onViewClicked'");
    target.payCompleteLook = Utils.castView(view, R.id.pay_complete_look, "field 'payCompleteLook'", TextView.class);
    payCompleteLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeListTv = Utils.findRequiredViewAsType(source, R.id.home_list_tv, "field 'homeListTv'", TextView.class);
    target.homeRelList = Utils.findRequiredViewAsType(source, R.id.home_rel_list, "field 'homeRelList'", RelativeLayout.class);
    target.homeOneImg = Utils.findRequiredViewAsType(source, R.id.home_one_img, "field 'homeOneImg'", ImageView.class);
    target.homeRelApl = Utils.findRequiredViewAsType(source, R.id.home_rel_apl, "field 'homeRelApl'", RCRelativeLayout.class);
    target.homeOneIcon = Utils.findRequiredViewAsType(source, R.id.home_one_icon, "field 'homeOneIcon'", ImageView.class);
    target.homeOneName = Utils.findRequiredViewAsType(source, R.id.home_one_name, "field 'homeOneName'", TextView.class);
    target.homeOneType = Utils.findRequiredViewAsType(source, R.id.home_one_type, "field 'homeOneType'", TextView.class);
    target.homeOneZdj = Utils.findRequiredViewAsType(source, R.id.home_one_zdj, "field 'homeOneZdj'", TextView.class);
    target.homeOnePrice = Utils.findRequiredViewAsType(source, R.id.home_one_price, "field 'homeOnePrice'", TextView.class);
    target.homeOneRel = Utils.findRequiredViewAsType(source, R.id.home_one_rel, "field 'homeOneRel'", RelativeLayout.class);
    target.homeOneOrder = Utils.findRequiredViewAsType(source, R.id.home_one_order, "field 'homeOneOrder'", TextView.class);
    // rl_item is bound here as well, so the click listener set on it in setItemBeanData has a view
    // to attach to.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Fails loudly on a second unbind instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first so this binding no longer holds the activity.
    this.target = null;

    // Clearing every field stops the activity from holding views after unbinding.
    target.payCompleteReturn = null;
    target.payCompleteRel1 = null;
    target.payCompleteAccountImg = null;
    target.payCompleteAccountSuccess = null;
    target.payCompleteAccountContent = null;
    target.payCompleteAccountNumber = null;
    target.payCompletePage = null;
    target.payCompleteLook = null;
    target.homeListTv = null;
    target.homeRelList = null;
    target.homeOneImg = null;
    target.homeRelApl = null;
    target.homeOneIcon = null;
    target.homeOneName = null;
    target.homeOneType = null;
    target.homeOneZdj = null;
    target.homeOnePrice = null;
    target.homeOneRel = null;
    target.homeOneOrder = null;
    target.rl_item = null;

    // Listeners are removed through the saved view references so the views can no longer call into
    // the activity.
    payCompleteReturnView.setOnClickListener(null);
    payCompleteReturnView = null;
    payCompletePageView.setOnClickListener(null);
    payCompletePageView = null;
    payCompleteLookView.setOnClickListener(null);
    payCompleteLookView = null;
  }
}
