/*
 * Looks up the two required text views by id and stores them on the activity, then clears them
 * again in unbind. A binding holds its activity only until unbind runs.
 */
package com.tallania.jht.modules.my.activity.additionalsuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class AdditionalSuccessActivity_ViewBinding implements Unbinder {
  private AdditionalSuccessActivity target;

  @UiThread
  public AdditionalSuccessActivity_ViewBinding(AdditionalSuccessActivity target) {
    // The search starts from the window's decor view, so the activity's content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdditionalSuccessActivity_ViewBinding(AdditionalSuccessActivity target, View source) {
    this.target = target;

    target.payCompleteAccountNumber = Utils.findRequiredViewAsType(source, R.id.pay_complete_account_number, "field 'payCompleteAccountNumber'", TextView.class);
    target.payCompleteLook = Utils.findRequiredViewAsType(source, R.id.pay_complete_look, "field 'payCompleteLook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalSuccessActivity target = this.target;
    // A second unbind fails because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payCompleteAccountNumber = null;
    target.payCompleteLook = null;
  }
}
