/*
 * Binds WithdrawSuccessDialog's image and text views into its fields, throwing if the layout lacks
 * either id. It has no click handlers, so unbind only nulls the two fields, and a second unbind
 * fails.
 */
package com.tallania.jht.modules.my.activity.Withdraw.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class WithdrawSuccessDialog_ViewBinding implements Unbinder {
  private WithdrawSuccessDialog target;

  @UiThread
  public WithdrawSuccessDialog_ViewBinding(WithdrawSuccessDialog target) {
    // Looks the views up under the window's decor view, so the binding has to be created after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSuccessDialog_ViewBinding(WithdrawSuccessDialog target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
