/*
 * Butter Knife view binding for SelCourseFragment: the constructor looks up each view by id in
 * source, casts it and stores it in the fragment's fields. It attaches debounced click listeners
 * to five of those views, all forwarding to the fragment's single onViewClicked. The five
 * clickable views are also kept here so that unbind can detach their listeners. unbind may run
 * only once, and afterwards every bound field of the fragment is null.
 */
package com.tallania.jht.modules.sys.fragment.selcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class SelCourseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind clears it first so that a second call is detected.
   */
  private SelCourseFragment target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View courseDialongView;

  private View courseSearchView;

  private View courseCompView;

  private View courseCollectionView;

  private View searchImgCleanView;

  @UiThread
  public SelCourseFragment_ViewBinding(final SelCourseFragment target, View source) {
    this.target = target;

    // A reused local: each clickable view is found as a plain View, kept for unbind, then cast
    // into its typed field.
    View view;
    view = Utils.findRequiredView(source, R.id.course_dialong, "field 'courseDialong' and method 'onViewClicked'");
    target.courseDialong = Utils.castView(view, R.id.course_dialong, "field 'courseDialong'", ImageView.class);
    courseDialongView = view;
    // Every listener passes the clicked view to onViewClicked, which must tell the five apart by
    // that view; DebouncingOnClickListener drops repeat taps arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'courseSearch' and method 'onViewClicked'");
    target.courseSearch = Utils.castView(view, R.id.et_search, "field 'courseSearch'", TextView.class);
    courseSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_comp, "field 'courseComp' and method 'onViewClicked'");
    target.courseComp = Utils.castView(view, R.id.course_comp, "field 'courseComp'", ImageView.class);
    courseCompView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step and are not kept here.
    target.publicTipView = Utils.findRequiredViewAsType(source, R.id.public_tip_view, "field 'publicTipView'", TipView.class);
    target.publicRvShow = Utils.findRequiredViewAsType(source, R.id.public_rv_show, "field 'publicRvShow'", PowerfulRecyclerView.class);
    target.publicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.public_refresh_layout, "field 'publicRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.course_collection, "field 'courseCollection' and method 'onViewClicked'");
    target.courseCollection = Utils.castView(view, R.id.course_collection, "field 'courseCollection'", ImageView.class);
    courseCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseTab = Utils.findRequiredViewAsType(source, R.id.course_tab, "field 'courseTab'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    // courseNotic is stored as a plain View, with no cast.
    target.courseNotic = Utils.findRequiredView(source, R.id.course_notic, "field 'courseNotic'");
    target.mCateRecycle = Utils.findRequiredViewAsType(source, R.id.cate_recycle, "field 'mCateRecycle'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawable_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.search_img_clean, "field 'mSearchimgclean' and method 'onViewClicked'");
    target.mSearchimgclean = Utils.castView(view, R.id.search_img_clean, "field 'mSearchimgclean'", ImageView.class);
    searchImgCleanView = view;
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
    SelCourseFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment reads null from them after unbind.
    target.courseDialong = null;
    target.courseSearch = null;
    target.courseComp = null;
    target.publicTipView = null;
    target.publicRvShow = null;
    target.publicRefreshLayout = null;
    target.courseCollection = null;
    target.courseTab = null;
    target.mainLayout = null;
    target.courseNotic = null;
    target.mCateRecycle = null;
    target.mDrawerLayout = null;
    target.mSearchimgclean = null;

    // The listeners capture the fragment through target, so removing them stops the views from
    // referencing it.
    courseDialongView.setOnClickListener(null);
    courseDialongView = null;
    courseSearchView.setOnClickListener(null);
    courseSearchView = null;
    courseCompView.setOnClickListener(null);
    courseCompView = null;
    courseCollectionView.setOnClickListener(null);
    courseCollectionView = null;
    searchImgCleanView.setOnClickListener(null);
    searchImgCleanView = null;
  }
}
