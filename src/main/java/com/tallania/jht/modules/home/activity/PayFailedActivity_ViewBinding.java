/*
 * Binds PayFailedActivity's finish button field and sends its clicks, through a
 * DebouncingOnClickListener, to the activity's onClick. unbind clears the field and the listener,
 * and it throws if called a second time.
 */
package com.tallania.jht.modules.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class PayFailedActivity_ViewBinding implements Unbinder {
  private PayFailedActivity target;

  /**
   * Holds the bound button only so unbind can detach its listener.
   */
  private View view2131230897;

  @UiThread
  public PayFailedActivity_ViewBinding(PayFailedActivity target) {
    // Uses the window's decor view as the root in which to search for the button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFailedActivity_ViewBinding(final PayFailedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onClick'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", Button.class);
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PayFailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_finish = null;

    view2131230897.setOnClickListener(null);
    view2131230897 = null;
  }
}
