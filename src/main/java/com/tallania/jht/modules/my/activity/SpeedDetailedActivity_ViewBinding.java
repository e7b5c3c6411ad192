/*
 * Connects the speed detail screen's five fields to its views, with a click listener only on the
 * back button. The two-argument constructor looks each view up by id under the given root. unbind
 * clears all five fields and detaches that listener, and works only once.
 */
package com.tallania.jht.modules.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class SpeedDetailedActivity_ViewBinding implements Unbinder {
  private SpeedDetailedActivity target;

  /**
   * The only view kept, since it is the only one given a listener that unbind must remove.
   */
  private View view7f0801a5;

  @UiThread
  public SpeedDetailedActivity_ViewBinding(SpeedDetailedActivity target) {
    // Searches the whole window from its decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedDetailedActivity_ViewBinding(final SpeedDetailedActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the back button's id is missing under source.
    view = Utils.findRequiredView(source, R.id.extension_return, "field 'extensionReturn' and method 'onViewClicked'");
    target.extensionReturn = Utils.castView(view, R.id.extension_return, "field 'extensionReturn'", ImageView.class);
    view7f0801a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step, and throws if the view is missing or
    // of another type.
    target.publicRvShow = Utils.findRequiredViewAsType(source, R.id.public_rv_show, "field 'publicRvShow'", PowerfulRecyclerView.class);
    target.publicTipView = Utils.findRequiredViewAsType(source, R.id.public_tip_view, "field 'publicTipView'", TipView.class);
    target.publicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.public_refresh_layout, "field 'publicRefreshLayout'", SmartRefreshLayout.class);
    target.speedDetailedSum = Utils.findRequiredViewAsType(source, R.id.speed_detailed_sum, "field 'speedDetailedSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedDetailedActivity target = this.target;
    // A second unbind throws rather than repeating the cleanup on nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extensionReturn = null;
    target.publicRvShow = null;
    target.publicTipView = null;
    target.publicRefreshLayout = null;
    target.speedDetailedSum = null;

    // Uses the kept reference because the matching field was nulled above.
    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;
  }
}
