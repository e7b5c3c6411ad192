/*
 * Binds SearchResultActivity's views with ButterKnife: each view is looked up by id under a root
 * view, cast to the type of its field on the activity and stored there. Five of the views also get
 * a click listener that forwards to the activity's onClick. Those five views are kept in this
 * binder's fields so unbind can detach their listeners. The binder must be built after the
 * activity's layout is set, and unbind may run only once; it clears the activity's view fields and
 * the listeners together.
 */
package com.tallania.jht.modules.sys.activity.search_result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View etSearchView;
  private View clearEtView;
  private View tvSearchView;
  private View tvCleanView;
  private View clearAllHistoryView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent, so a layout missing a bound id fails here rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    etSearchView = view;
    // The debouncing listener ignores a click that arrives before the main thread has run the
    // re-enable step posted by an earlier bound click. Every listener passes the clicked view to
    // the same onClick, which tells the views apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_et, "field 'iv_clear_et' and method 'onClick'");
    target.iv_clear_et = Utils.castView(view, R.id.iv_clear_et, "field 'iv_clear_et'", ImageView.class);
    clearEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onClick'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
    tvCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clHistory = Utils.findRequiredViewAsType(source, R.id.cl_history, "field 'clHistory'", RelativeLayout.class);
    target.resultSr = Utils.findRequiredViewAsType(source, R.id.result_sr, "field 'resultSr'", SmartRefreshLayout.class);
    target.cl_search = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'cl_search'", ConstraintLayout.class);
    // This view has no field on the activity; it is bound only for clicks, so clearAllHistoryView
    // is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_clean_all_history, "method 'onClick'");
    clearAllHistoryView = view;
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
    SearchResultActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to its bound views.
    target.et_search = null;
    target.iv_clear_et = null;
    target.rvHistory = null;
    target.rvResult = null;
    target.tvSearch = null;
    target.tvClean = null;
    target.clHistory = null;
    target.resultSr = null;
    target.cl_search = null;

    // Removing each listener breaks the link from the view back to the activity, which every
    // listener captures as target.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    clearEtView.setOnClickListener(null);
    clearEtView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
    clearAllHistoryView.setOnClickListener(null);
    clearAllHistoryView = null;
  }
}
