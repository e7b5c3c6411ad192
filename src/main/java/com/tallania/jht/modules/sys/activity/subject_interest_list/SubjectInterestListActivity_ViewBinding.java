/*
 * Binds SubjectInterestListActivity's views by id under a root view, storing each in its field on
 * the activity. Four of them are wired to the activity's onClick through debouncing listeners.
 * Those four views are also held here so unbind can remove their listeners; unbind clears the
 * activity's seven view fields and may run only once.
 */
package com.tallania.jht.modules.sys.activity.subject_interest_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class SubjectInterestListActivity_ViewBinding implements Unbinder {
  private SubjectInterestListActivity target;

  private View subReturnView;
  private View btnChoseSysView;
  private View btnConfirmView;
  private View ivSubMenuView;

  @UiThread
  public SubjectInterestListActivity_ViewBinding(SubjectInterestListActivity target) {
    // Searches for ids from the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectInterestListActivity_ViewBinding(final SubjectInterestListActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with this description, so each bound id must exist
    // in the layout; a view of another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.sub_return, "field 'subReturn' and method 'onClick'");
    target.subReturn = Utils.castView(view, R.id.sub_return, "field 'subReturn'", ImageView.class);
    subReturnView = view;
    // Each listener passes the clicked view to onClick, which switches on its id. Clicks that
    // arrive before the previous click's re-enable step has run on the main thread are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvDes, rvSubList and refreshLayout have no click handler, so they are found and cast in one
    // call.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chose_sys, "field 'btnChoseSys' and method 'onClick'");
    target.btnChoseSys = Utils.castView(view, R.id.btn_chose_sys, "field 'btnChoseSys'", Button.class);
    btnChoseSysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSubList = Utils.findRequiredViewAsType(source, R.id.rv_sub_list, "field 'rvSubList'", PowerfulRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sub_menu, "field 'ivSubMenu' and method 'onClick'");
    target.ivSubMenu = Utils.castView(view, R.id.iv_sub_menu, "field 'ivSubMenu'", ImageView.class);
    ivSubMenuView = view;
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
    SubjectInterestListActivity target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subReturn = null;
    target.tvDes = null;
    target.btnChoseSys = null;
    target.rvSubList = null;
    target.refreshLayout = null;
    target.btnConfirm = null;
    target.ivSubMenu = null;

    // Clearing the listeners drops the views' references back to the activity, which each listener
    // holds as target.
    subReturnView.setOnClickListener(null);
    subReturnView = null;
    btnChoseSysView.setOnClickListener(null);
    btnChoseSysView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivSubMenuView.setOnClickListener(null);
    ivSubMenuView = null;
  }
}
