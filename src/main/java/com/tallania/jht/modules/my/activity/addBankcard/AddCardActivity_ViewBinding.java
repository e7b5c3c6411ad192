/*
 * Connects AddCardActivity to its layout. Each bound field is looked up in the given root view and
 * cast to its type, and the back, send-code and submit views get debounced click listeners that
 * all call onViewClicked. References to those three clickable views are kept so unbind can detach
 * their listeners. unbind also nulls every bound field and may run only once.
 */
package com.tallania.jht.modules.my.activity.addBankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  private View view2131231275;

  private View view2131231818;

  private View view2131231825;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.extension_return, "field 'extensionReturn' and method 'onViewClicked'");
    target.extensionReturn = Utils.castView(view, R.id.extension_return, "field 'extensionReturn'", ImageView.class);
    view2131231275 = view;
    // DebouncingOnClickListener guards against quick repeated taps, so a double tap does not reach
    // onViewClicked twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler use findRequiredViewAsType, which finds and casts the view in
    // one step.
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", EditText.class);
    target.realCadid = Utils.findRequiredViewAsType(source, R.id.real_cadid, "field 'realCadid'", EditText.class);
    target.realBankCard = Utils.findRequiredViewAsType(source, R.id.real_bank_card, "field 'realBankCard'", EditText.class);
    target.realPhone = Utils.findRequiredViewAsType(source, R.id.real_phone, "field 'realPhone'", EditText.class);
    target.realVerificationCode = Utils.findRequiredViewAsType(source, R.id.real_verification_code, "field 'realVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.real_btn_verification_code, "field 'realBtnVerificationCode' and method 'onViewClicked'");
    target.realBtnVerificationCode = Utils.castView(view, R.id.real_btn_verification_code, "field 'realBtnVerificationCode'", TextView.class);
    view2131231818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_submission, "field 'realSubmission' and method 'onViewClicked'");
    target.realSubmission = Utils.castView(view, R.id.real_submission, "field 'realSubmission'", TextView.class);
    view2131231825 = view;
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
    AddCardActivity target = this.target;
    // Clearing target first means a second unbind call throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extensionReturn = null;
    target.realName = null;
    target.realCadid = null;
    target.realBankCard = null;
    target.realPhone = null;
    target.realVerificationCode = null;
    target.realBtnVerificationCode = null;
    target.realSubmission = null;

    // Detaching the listeners drops the anonymous listeners' hold on the activity; the view fields
    // are then nulled too.
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131231818.setOnClickListener(null);
    view2131231818 = null;
    view2131231825.setOnClickListener(null);
    view2131231825 = null;
  }
}
