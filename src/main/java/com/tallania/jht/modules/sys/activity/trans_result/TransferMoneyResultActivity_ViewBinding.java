/*
 * Binds TransferMoneyResultActivity's five annotated view fields by looking up each id in a source
 * view and checking its class, and clears them again on unbind. The one-argument constructor uses
 * the activity window's decor view as the source, so the content view must already be set when it
 * runs. unbind may run once; a second call throws IllegalStateException.
 */
package com.tallania.jht.modules.sys.activity.trans_result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class TransferMoneyResultActivity_ViewBinding implements Unbinder {
  private TransferMoneyResultActivity target;

  @UiThread
  public TransferMoneyResultActivity_ViewBinding(TransferMoneyResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferMoneyResultActivity_ViewBinding(TransferMoneyResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class,
    // naming the quoted field in the error.
    target.ivResultBg = Utils.findRequiredViewAsType(source, R.id.iv_result_bg, "field 'ivResultBg'", ImageView.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvResultMsg = Utils.findRequiredViewAsType(source, R.id.tv_result_msg, "field 'tvResultMsg'", TextView.class);
    target.tvResultComplete = Utils.findRequiredViewAsType(source, R.id.tv_result_complete, "field 'tvResultComplete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferMoneyResultActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise null fields on an activity no longer
    // owned.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later call fail at the check above.
    this.target = null;

    target.ivResultBg = null;
    target.ivResult = null;
    target.tvResult = null;
    target.tvResultMsg = null;
    target.tvResultComplete = null;
  }
}
