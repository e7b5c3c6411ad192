/*
 * Wires CertificationActivity's annotated fields and its click handler to views found under a root
 * view, and undoes that wiring in unbind. Each required lookup fails if the id is missing or has
 * the wrong type, so the layout must contain all eight ids. The three clickable views all route to
 * onViewClicked, which then switches on the view id. Those views are also kept in private fields
 * so that unbind can detach their listeners after the activity's references are cleared.
 */
package com.tallania.jht.modules.my.activity.certification;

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

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View certificationBtnCodeView;
  private View btnCertificationView;
  private View applyReturnView;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // The window's decor view is used as the lookup root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.etBankCardNum = Utils.findRequiredViewAsType(source, R.id.et_bank_card_num, "field 'etBankCardNum'", EditText.class);
    target.etBankCardPhone = Utils.findRequiredViewAsType(source, R.id.et_bank_card_phone, "field 'etBankCardPhone'", EditText.class);
    target.certificationTxtCode = Utils.findRequiredViewAsType(source, R.id.certification_txt_code, "field 'certificationTxtCode'", EditText.class);
    // The view is looked up as a plain View first so that the same instance can be cast into the
    // field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.certification_btn_code, "field 'certificationBtnCode' and method 'onViewClicked'");
    target.certificationBtnCode = Utils.castView(view, R.id.certification_btn_code, "field 'certificationBtnCode'", TextView.class);
    certificationBtnCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, which keeps a fast double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_certification, "field 'btnCertification' and method 'onViewClicked'");
    target.btnCertification = Utils.castView(view, R.id.btn_certification, "field 'btnCertification'", Button.class);
    btnCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_return, "field 'applyReturn' and method 'onViewClicked'");
    target.applyReturn = Utils.castView(view, R.id.apply_return, "field 'applyReturn'", ImageView.class);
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
    CertificationActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etIdNumber = null;
    target.etBankCardNum = null;
    target.etBankCardPhone = null;
    target.certificationTxtCode = null;
    target.certificationBtnCode = null;
    target.btnCertification = null;
    target.applyReturn = null;

    // The listeners are removed so that the views no longer hold references back to the activity.
    certificationBtnCodeView.setOnClickListener(null);
    certificationBtnCodeView = null;
    btnCertificationView.setOnClickListener(null);
    btnCertificationView = null;
    applyReturnView.setOnClickListener(null);
    applyReturnView = null;
  }
}
