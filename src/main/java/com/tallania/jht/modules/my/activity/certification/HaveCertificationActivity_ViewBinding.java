/*
 * Binds HaveCertificationActivity's four text fields, and the return button's click, to views
 * under a root view, and clears them in unbind. The return button is stored only in
 * applyReturnView, not in the activity, so that unbind can still detach its listener. Calling
 * unbind twice throws, because target is set to null on the first call.
 */
package com.tallania.jht.modules.my.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class HaveCertificationActivity_ViewBinding implements Unbinder {
  private HaveCertificationActivity target;

  private View applyReturnView;

  @UiThread
  public HaveCertificationActivity_ViewBinding(HaveCertificationActivity target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaveCertificationActivity_ViewBinding(final HaveCertificationActivity target, View source) {
    this.target = target;

    View view;
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    // The lookup fails if the layout has no apply_return view, even though the activity keeps no
    // field for it.
    view = Utils.findRequiredView(source, R.id.apply_return, "method 'onViewClicked'");
    applyReturnView = view;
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
    HaveCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealName = null;
    target.tvIdNumber = null;
    target.tvBankNumber = null;
    target.tvPhoneNumber = null;

    applyReturnView.setOnClickListener(null);
    applyReturnView = null;
  }
}
