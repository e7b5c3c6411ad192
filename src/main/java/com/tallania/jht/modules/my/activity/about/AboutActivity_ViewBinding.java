/*
 * Wires an AboutActivity to its layout. Three views are bound to fields, and the feedback_sub,
 * ll_kefu and ll_contact views each get a debouncing click listener that forwards to
 * onViewClicked. The one-argument constructor searches the activity window's decor view, so the
 * content view must be set first. A missing id or a wrong view type makes the Utils lookup throw,
 * and the message names the field or method. unbind clears the fields and detaches the three
 * listeners; it may run once, and a second call throws IllegalStateException.
 */
package com.tallania.jht.modules.my.activity.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.modules.sys.view.LinesEditView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View feedbackSubView;

  private View llKefuView;

  private View llContactView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.appVersionNumber = Utils.findRequiredViewAsType(source, R.id.app_version_number, "field 'appVersionNumber'", TextView.class);
    target.leEdittext = Utils.findRequiredViewAsType(source, R.id.le_edittext, "field 'leEdittext'", LinesEditView.class);
    // feedback_sub serves as both a field and a click source, so it is looked up once untyped and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.feedback_sub, "field 'feedbackSub' and method 'onViewClicked'");
    target.feedbackSub = Utils.castView(view, R.id.feedback_sub, "field 'feedbackSub'", TextView.class);
    feedbackSubView = view;
    // DebouncingOnClickListener drops a click that comes right after an accepted one, so a quick
    // double tap submits the feedback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onViewClicked'");
    // ll_kefu and ll_contact have no field on the activity. Their views are kept here only so
    // unbind can remove their listeners.
    llKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onViewClicked'");
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appVersionNumber = null;
    target.leEdittext = null;
    target.feedbackSub = null;

    // Removing the listeners drops their references to the activity, which they hold through the
    // final target.
    feedbackSubView.setOnClickListener(null);
    feedbackSubView = null;
    llKefuView.setOnClickListener(null);
    llKefuView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
  }
}
