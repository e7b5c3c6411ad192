/*
 * Connects the settings screen's widgets to the activity's fields and sends clicks on five views
 * to one handler, then undoes all of it. The two-argument constructor looks up each view by id
 * under the given root and casts it into the target's field. It keeps its own reference to the
 * view and attaches a debouncing listener that calls target.onViewClicked. unbind clears the
 * target's fields, then detaches the listeners through the kept references, and works only once.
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

import com.tallania.jht.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are cleared, so a second unbind throws.
   */
  private SettingActivity target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields before it detaches the
   * listeners.
   */
  private View view7f0801a5;

  private View view7f080115;

  private View view7f080122;

  private View view7f080118;

  private View view7f080117;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout is found;
    // the layout must already be set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, using the description string in
    // its message.
    view = Utils.findRequiredView(source, R.id.extension_return, "field 'extensionReturn' and method 'onViewClicked'");
    target.extensionReturn = Utils.castView(view, R.id.extension_return, "field 'extensionReturn'", ImageView.class);
    view7f0801a5 = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables
    // clicking after a handled one, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views repeat the same pattern, and all five share onViewClicked, which must
    // tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.setting_cache, "field 'settingCache' and method 'onViewClicked'");
    target.settingCache = Utils.castView(view, R.id.setting_cache, "field 'settingCache'", TextView.class);
    view7f080115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infor_update, "field 'inforUpdate' and method 'onViewClicked'");
    target.inforUpdate = Utils.castView(view, R.id.infor_update, "field 'inforUpdate'", TextView.class);
    view7f080122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infor_version, "field 'inforVersion' and method 'onViewClicked'");
    target.inforVersion = Utils.castView(view, R.id.infor_version, "field 'inforVersion'", TextView.class);
    view7f080118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_language, "field 'settingLanguage' and method 'onViewClicked'");
    target.settingLanguage = Utils.castView(view, R.id.setting_language, "field 'settingLanguage'", TextView.class);
    view7f080117 = view;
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
    SettingActivity target = this.target;
    // Guards against unbinding twice, which would otherwise fail on the already-nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extensionReturn = null;
    target.settingCache = null;
    target.inforUpdate = null;
    target.inforVersion = null;
    target.settingLanguage = null;

    // The kept references are used here because the target's fields were nulled just above.
    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;
    view7f080115.setOnClickListener(null);
    view7f080115 = null;
    view7f080122.setOnClickListener(null);
    view7f080122 = null;
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
    view7f080117.setOnClickListener(null);
    view7f080117 = null;
  }
}
