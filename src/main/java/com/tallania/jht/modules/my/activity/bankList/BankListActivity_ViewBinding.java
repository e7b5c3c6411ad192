/*
 * Binds the activity's four view fields from its layout and wires the add and delete buttons to
 * onViewClicked and onViewDelete through click listeners that suppress rapid repeat clicks. unbind
 * undoes this by clearing the fields and detaching both listeners, and it can succeed only once
 * per binding.
 */
package com.tallania.jht.modules.my.activity.bankList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class BankListActivity_ViewBinding implements Unbinder {
  private BankListActivity target;

  /**
   * Held only so unbind can detach this button's listener; the same holds for the next field.
   */
  private View view2131230817;

  private View view2131231079;

  @UiThread
  public BankListActivity_ViewBinding(BankListActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankListActivity_ViewBinding(final BankListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the string names the field for that error
    // message.
    target.empty_ll = Utils.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    view2131230817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onViewDelete'");
    target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    view2131231079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListActivity target = this.target;
    // The first call nulls target, so a second call fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_ll = null;
    target.rv = null;
    target.addTv = null;
    target.deleteTv = null;

    view2131230817.setOnClickListener(null);
    view2131230817 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
  }
}
