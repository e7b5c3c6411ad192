/*
 * Connects PersonInfoActivityNew to its layout: each field is filled with the view found by id in
 * the source view, and each clickable view gets a debounced listener that forwards to
 * target.onClick. The views holding a listener are kept in fields so unbind can detach them.
 * unbind then clears the target's view fields and drops the target, and it may run only once.
 */
package com.tallania.jht.modules.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tallania.jht.R;

/**
 * Holds the target until unbind so the bound fields can be cleared later.
 */
public class PersonInfoActivityNew_ViewBinding implements Unbinder {
  private PersonInfoActivityNew target;

  /**
   * Each of the nine view fields keeps one clicked view, one per id in the activity's onClick
   * list, so unbind can remove its listener.
   */
  private View view2131231589;

  private View view2131231588;

  private View view2131232170;

  private View view2131232168;

  private View view2131232169;

  private View view2131232197;

  private View view2131230863;

  private View view2131231469;

  private View view2131231491;

  /**
   * Binds against the activity window's decor view, so the content layout must be set before this
   * runs.
   */
  @UiThread
  public PersonInfoActivityNew_ViewBinding(PersonInfoActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivityNew_ViewBinding(final PersonInfoActivityNew target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the message names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.iv_person_circle, "field 'ivPersonCircle' and method 'onClick'");
    target.ivPersonCircle = Utils.castView(view, R.id.iv_person_circle, "field 'ivPersonCircle'", RoundedImageView.class);
    view2131231491 = view;
    // The debouncing listener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_info_name, "field 'tvPersonInfoName' and method 'onClick'");
    target.tvPersonInfoName = Utils.castView(view, R.id.tv_person_info_name, "field 'tvPersonInfoName'", TextView.class);
    view2131232168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version view is bound but gets no click listener.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_person_info_phone, "field 'tvPersonInfoPhone' and method 'onClick'");
    target.tvPersonInfoPhone = Utils.castView(view, R.id.tv_person_info_phone, "field 'tvPersonInfoPhone'", TextView.class);
    view2131232169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_info_wx, "field 'tvPersonInfoWx' and method 'onClick'");
    target.tvPersonInfoWx = Utils.castView(view, R.id.tv_person_info_wx, "field 'tvPersonInfoWx'", TextView.class);
    view2131232170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'tvSignOut' and method 'onClick'");
    target.tvSignOut = Utils.castView(view, R.id.tv_sign_out, "field 'tvSignOut'", TextView.class);
    view2131232197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views used only for clicks are stored here and get no field on the target.
    view = Utils.findRequiredView(source, R.id.bank_list_ll, "method 'onClick'");
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_icon, "method 'onClick'");
    view2131231469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
    view2131231589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "method 'onClick'");
    view2131231588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivityNew target = this.target;
    // A second call throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPersonCircle = null;
    target.tvPersonInfoName = null;
    target.version = null;
    target.tvPersonInfoPhone = null;
    target.tvPersonInfoWx = null;
    target.tvSignOut = null;

    // Listeners are removed so the detached views no longer call into the activity.
    view2131231589.setOnClickListener(null);
    view2131231589 = null;
    view2131232170.setOnClickListener(null);
    view2131232170 = null;
    view2131232168.setOnClickListener(null);
    view2131232168 = null;
    view2131232197.setOnClickListener(null);
    view2131232197 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
    view2131231491.setOnClickListener(null);
    view2131231491 = null;
    view2131231469.setOnClickListener(null);
    view2131231469 = null;
    view2131232169.setOnClickListener(null);
    view2131232169 = null;
    view2131231588.setOnClickListener(null);
    view2131231588 = null;
  }
}
