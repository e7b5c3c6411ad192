/*
 * Binds TransferToAccountActivity's seven annotated view fields from a source view and wires the
 * five clickable ones to its onClick. It keeps a reference to each clickable view so unbind can
 * detach the listeners. The one-argument constructor uses the window's decor view, so the layout
 * must be set before it runs. Each listener forwards the clicked view, and the activity's onClick
 * chooses the action by the view's id. unbind clears every field and listener and throws
 * IllegalStateException if it is called a second time.
 */
package com.tallania.jht.modules.sys.activity.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class TransferToAccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a non-null value means the bindings are still live.
   */
  private TransferToAccountActivity target;

  /**
   * Holds the delete icon so unbind can remove its listener; the four fields below do the same for
   * the rule image, the all button, the back image and the confirm button.
   */
  private View view2131231370;

  private View view2131231499;

  private View view2131232077;

  private View view2131232052;

  private View view2131230916;

  @UiThread
  public TransferToAccountActivity_ViewBinding(TransferToAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferToAccountActivity_ViewBinding(final TransferToAccountActivity target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up, cast to the field's class,
    // saved in its holder field and then given a listener.
    View view;
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ic_del, "field 'icDel' and method 'onClick'");
    target.icDel = Utils.castView(view, R.id.ic_del, "field 'icDel'", ImageView.class);
    view2131231370 = view;
    // The debouncing wrapper calls doClick, which hands the clicked view to the activity's shared
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rule, "field 'ivRule' and method 'onClick'");
    target.ivRule = Utils.castView(view, R.id.iv_rule, "field 'ivRule'", ImageView.class);
    view2131231499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131232077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The jxj text gets no listener, so like the amount field it is bound by class alone and needs
    // no holder field.
    target.tvJxj = Utils.findRequiredViewAsType(source, R.id.tv_jxj, "field 'tvJxj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trans_return, "field 'TransReturn' and method 'onClick'");
    target.TransReturn = Utils.castView(view, R.id.trans_return, "field 'TransReturn'", ImageView.class);
    view2131232052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trans_money, "field 'btnTransMoney' and method 'onClick'");
    target.btnTransMoney = Utils.castView(view, R.id.btn_trans_money, "field 'btnTransMoney'", Button.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferToAccountActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.etMoney = null;
    target.icDel = null;
    target.ivRule = null;
    target.tvAll = null;
    target.tvJxj = null;
    target.TransReturn = null;
    target.btnTransMoney = null;

    // Removing the listeners drops each view's reference to the activity, which the click handlers
    // hold.
    view2131231370.setOnClickListener(null);
    view2131231370 = null;
    view2131231499.setOnClickListener(null);
    view2131231499 = null;
    view2131232077.setOnClickListener(null);
    view2131232077 = null;
    view2131232052.setOnClickListener(null);
    view2131232052 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
  }
}
