/*
 * Connects ExtensionActivity's annotated fields and click method to the views of its layout. The
 * constructor looks up each id in the source view, casts it to the declared field type and stores
 * it on the target. For the ten clickable ids it also keeps the view in a private field and
 * installs a debouncing listener that forwards to onViewClicked. unbind undoes this once: it nulls
 * every target field, detaches each listener and drops the held views, and a second call throws.
 */
package com.tallania.jht.modules.my.activity.extension;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

/**
 * The target is held only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class ExtensionActivity_ViewBinding implements Unbinder {
  private ExtensionActivity target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener after the
   * target's fields are cleared.
   */
  private View view2131231275;

  private View view2131231272;

  private View view2131231271;

  private View view2131231274;

  private View view2131231276;

  private View view2131231273;

  private View view2131231268;

  private View view2131231594;

  private View view2131231610;

  private View view2131231613;

  @UiThread
  public ExtensionActivity_ViewBinding(ExtensionActivity target) {
    // The activity form uses the window's decor view as the root, so lookups cover the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionActivity_ViewBinding(final ExtensionActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView fails with an error that names the field and method
    // from this description, so a layout missing any of these ids stops binding.
    view = Utils.findRequiredView(source, R.id.extension_return, "field 'extensionReturn' and method 'onViewClicked'");
    target.extensionReturn = Utils.castView(view, R.id.extension_return, "field 'extensionReturn'", ImageView.class);
    view2131231275 = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // fast double tap does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extension_erweima, "field 'extensionErweima' and method 'onViewClicked'");
    target.extensionErweima = Utils.castView(view, R.id.extension_erweima, "field 'extensionErweima'", ImageView.class);
    view2131231271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and code views are not clickable, so each is found and cast in one call and not
    // kept here.
    target.extensionTitle = Utils.findRequiredViewAsType(source, R.id.extension_title, "field 'extensionTitle'", TextView.class);
    target.extensionCode = Utils.findRequiredViewAsType(source, R.id.extension_code, "field 'extensionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.extension_invitation, "field 'extensionInvitation' and method 'onViewClicked'");
    target.extensionInvitation = Utils.castView(view, R.id.extension_invitation, "field 'extensionInvitation'", TextView.class);
    view2131231272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extension_rel, "field 'extensionRule' and method 'onViewClicked'");
    target.extensionRule = Utils.castView(view, R.id.extension_rel, "field 'extensionRule'", RelativeLayout.class);
    view2131231274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the title, this layout is only bound to its field, with no listener and no held
    // reference.
    target.extensionBottom2 = Utils.findRequiredViewAsType(source, R.id.extension_bottom2, "field 'extensionBottom2'", LinearLayout.class);
    // The binding goes by id: the sum_price view is stored in the extensionCustomerName field.
    view = Utils.findRequiredView(source, R.id.extension_sum_price, "field 'extensionCustomerName' and method 'onViewClicked'");
    target.extensionCustomerName = Utils.castView(view, R.id.extension_sum_price, "field 'extensionCustomerName'", TextView.class);
    view2131231276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extension_name_price, "field 'extensionommission' and method 'onViewClicked'");
    target.extensionommission = Utils.castView(view, R.id.extension_name_price, "field 'extensionommission'", TextView.class);
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extension_assistant_price, "field 'extensionAssistantName' and method 'onViewClicked'");
    target.extensionAssistantName = Utils.castView(view, R.id.extension_assistant_price, "field 'extensionAssistantName'", TextView.class);
    view2131231268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_first, "field 'll_first' and method 'onViewClicked'");
    target.ll_first = Utils.castView(view, R.id.ll_first, "field 'll_first'", LinearLayout.class);
    view2131231594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_second, "field 'll_second' and method 'onViewClicked'");
    target.ll_second = Utils.castView(view, R.id.ll_second, "field 'll_second'", LinearLayout.class);
    view2131231610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_third, "field 'll_third' and method 'onViewClicked'");
    target.ll_third = Utils.castView(view, R.id.ll_third, "field 'll_third'", LinearLayout.class);
    view2131231613 = view;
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
    ExtensionActivity target = this.target;
    // A second unbind, or one after the target is cleared, throws instead of failing on null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the check above catches any later call.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.extensionReturn = null;
    target.extensionErweima = null;
    target.extensionTitle = null;
    target.extensionCode = null;
    target.extensionInvitation = null;
    target.extensionRule = null;
    target.extensionBottom2 = null;
    target.extensionCustomerName = null;
    target.extensionommission = null;
    target.extensionAssistantName = null;
    target.ll_first = null;
    target.ll_second = null;
    target.ll_third = null;

    // Removing each listener drops the views' references to the listeners, which hold the final
    // target, so the activity is no longer reachable through them.
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131231274.setOnClickListener(null);
    view2131231274 = null;
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
    view2131231594.setOnClickListener(null);
    view2131231594 = null;
    view2131231610.setOnClickListener(null);
    view2131231610 = null;
    view2131231613.setOnClickListener(null);
    view2131231613 = null;
  }
}
