/*
 * Binds PersonalInforActivity's views and click handlers, and releases them again. The constructor
 * finds each view by id under a source view, casts it into the activity's matching field and
 * attaches a debouncing listener that forwards to onViewClicked. Clickable views are also kept in
 * their own fields so unbind can detach their listeners later. unbind clears the activity fields
 * and these references, and a second call throws.
 */
package com.tallania.jht.modules.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class PersonalInforActivity_ViewBinding implements Unbinder {
  private PersonalInforActivity target;

  private View extensionReturnView;
  private View inforAddressRelView;
  private View inforMailsRelView;
  private View inforAccountView;
  private View inforPhonesRelView;
  private View inforWechatsRelView;
  private View mySignOutView;
  private View inforConsigneeRelView;

  @UiThread
  public PersonalInforActivity_ViewBinding(PersonalInforActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInforActivity_ViewBinding(final PersonalInforActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent. The description string names the field and
    // method so the error says what could not be bound.
    view = Utils.findRequiredView(source, R.id.extension_return, "field 'extensionReturn' and method 'onViewClicked'");
    target.extensionReturn = Utils.castView(view, R.id.extension_return, "field 'extensionReturn'", ImageView.class);
    extensionReturnView = view;
    // DebouncingOnClickListener suppresses repeated taps that arrive before it re-enables itself,
    // so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step, and no listener is attached.
    target.inforConsignee = Utils.findRequiredViewAsType(source, R.id.infor_consignee, "field 'inforConsignee'", TextView.class);
    target.inforAddress = Utils.findRequiredViewAsType(source, R.id.infor_address, "field 'inforAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.infor_address_rel, "field 'inforAddressRel' and method 'onViewClicked'");
    target.inforAddressRel = Utils.castView(view, R.id.infor_address_rel, "field 'inforAddressRel'", RelativeLayout.class);
    inforAddressRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inforMail = Utils.findRequiredViewAsType(source, R.id.infor_mail, "field 'inforMail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.infor_mails_rel, "field 'inforMailsRel' and method 'onViewClicked'");
    target.inforMailsRel = Utils.castView(view, R.id.infor_mails_rel, "field 'inforMailsRel'", RelativeLayout.class);
    inforMailsRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infor_account, "field 'inforAccount' and method 'onViewClicked'");
    target.inforAccount = Utils.castView(view, R.id.infor_account, "field 'inforAccount'", TextView.class);
    inforAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inforPhone = Utils.findRequiredViewAsType(source, R.id.infor_phone, "field 'inforPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.infor_phones_rel, "field 'inforPhonesRel' and method 'onViewClicked'");
    target.inforPhonesRel = Utils.castView(view, R.id.infor_phones_rel, "field 'inforPhonesRel'", RelativeLayout.class);
    inforPhonesRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inforWechat = Utils.findRequiredViewAsType(source, R.id.infor_wechat, "field 'inforWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.infor_wechats_rel, "field 'inforWechatsRel' and method 'onViewClicked'");
    target.inforWechatsRel = Utils.castView(view, R.id.infor_wechats_rel, "field 'inforWechatsRel'", RelativeLayout.class);
    inforWechatsRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_sign_out, "field 'mySignOut' and method 'onViewClicked'");
    target.mySignOut = Utils.castView(view, R.id.my_sign_out, "field 'mySignOut'", TextView.class);
    mySignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // infor_consignee_rel has no activity field, only the click binding. The view is still kept
    // here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.infor_consignee_rel, "method 'onViewClicked'");
    inforConsigneeRelView = view;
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
    PersonalInforActivity target = this.target;
    // Guards against unbinding twice. The target is cleared before the fields so a repeated call
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extensionReturn = null;
    target.inforConsignee = null;
    target.inforAddress = null;
    target.inforAddressRel = null;
    target.inforMail = null;
    target.inforMailsRel = null;
    target.inforAccount = null;
    target.inforPhone = null;
    target.inforPhonesRel = null;
    target.inforWechat = null;
    target.inforWechatsRel = null;
    target.mySignOut = null;

    // Detaching the listeners stops them from calling into the activity after unbind.
    extensionReturnView.setOnClickListener(null);
    extensionReturnView = null;
    inforAddressRelView.setOnClickListener(null);
    inforAddressRelView = null;
    inforMailsRelView.setOnClickListener(null);
    inforMailsRelView = null;
    inforAccountView.setOnClickListener(null);
    inforAccountView = null;
    inforPhonesRelView.setOnClickListener(null);
    inforPhonesRelView = null;
    inforWechatsRelView.setOnClickListener(null);
    inforWechatsRelView = null;
    mySignOutView.setOnClickListener(null);
    mySignOutView = null;
    inforConsigneeRelView.setOnClickListener(null);
    inforConsigneeRelView = null;
  }
}
