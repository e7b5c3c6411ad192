/*
 * Connects a PostWithDrawDialog's five view fields to the views with matching ids under a source
 * view, and clears them again in unbind. The one-argument constructor uses the dialog window's
 * decor view as that source, so the dialog's layout must already be in place. Each lookup throws
 * if the id is missing or the view has the wrong type, and the message names the field. unbind may
 * run once; a second call throws IllegalStateException.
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

public class PostWithDrawDialog_ViewBinding implements Unbinder {
  private PostWithDrawDialog target;

  @UiThread
  public PostWithDrawDialog_ViewBinding(PostWithDrawDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostWithDrawDialog_ViewBinding(PostWithDrawDialog target, View source) {
    this.target = target;

    target.mTipIcon = Utils.findRequiredViewAsType(source, R.id.tip_icon, "field 'mTipIcon'", ImageView.class);
    target.mTipTextSuccessFail = Utils.findRequiredViewAsType(source, R.id.tip_text_success_fail, "field 'mTipTextSuccessFail'", TextView.class);
    target.mTipTextTip = Utils.findRequiredViewAsType(source, R.id.tip_text_tip, "field 'mTipTextTip'", TextView.class);
    target.mTipBtnCancel = Utils.findRequiredViewAsType(source, R.id.tip_btn_cancel, "field 'mTipBtnCancel'", TextView.class);
    target.mTipBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tip_btn_submit, "field 'mTipBtnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostWithDrawDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipIcon = null;
    target.mTipTextSuccessFail = null;
    target.mTipTextTip = null;
    target.mTipBtnCancel = null;
    target.mTipBtnSubmit = null;
  }
}
