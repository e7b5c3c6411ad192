/*
 * Binds a BillListActivity's views and click handlers from a view tree and releases them again.
 * The constructor looks up each required view by resource id and casts it into the matching target
 * field. Six clickable views get a DebouncingOnClickListener that forwards to target.onClick, and
 * those six are also kept in this object's own fields. unbind can follow only a completed
 * construction and succeeds only once: it nulls the target fields, detaches the six listeners and
 * drops the kept views.
 */
package com.tallania.jht.modules.sys.activity.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class BillListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private BillListActivity target;

  /**
   * Holds the view bound as billReturn so unbind can remove its click listener; the next five view
   * fields do the same for btnJxj, btnKc, btnKt, tvType and tvDate in that order.
   */
  private View view2131230881;

  private View view2131230898;

  private View view2131230899;

  private View view2131230900;

  private View view2131232221;

  private View view2131232100;

  @UiThread
  public BillListActivity_ViewBinding(BillListActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // window content, which must already hold the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillListActivity_ViewBinding(final BillListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent, so a
    // layout missing any of these views stops binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.bill_return, "field 'billReturn' and method 'onClick'");
    target.billReturn = Utils.castView(view, R.id.bill_return, "field 'billReturn'", ImageView.class);
    view2131230881 = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // clicks are re-enabled on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one step because they need no listener and no kept
    // reference.
    target.tvJxj = Utils.findRequiredViewAsType(source, R.id.tv_jxj, "field 'tvJxj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_jxj, "field 'btnJxj' and method 'onClick'");
    target.btnJxj = Utils.castView(view, R.id.btn_jxj, "field 'btnJxj'", Button.class);
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvKc = Utils.findRequiredViewAsType(source, R.id.tv_kc, "field 'tvKc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_kc, "field 'btnKc' and method 'onClick'");
    target.btnKc = Utils.castView(view, R.id.btn_kc, "field 'btnKc'", Button.class);
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvKt = Utils.findRequiredViewAsType(source, R.id.tv_kt, "field 'tvKt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_kt, "field 'btnKt' and method 'onClick'");
    target.btnKt = Utils.castView(view, R.id.btn_kt, "field 'btnKt'", Button.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view2131232221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view2131232100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is cast to PowerfulRecyclerView here, so the layout view and the activity field
    // must both be of that type.
    target.rvBillList = Utils.findRequiredViewAsType(source, R.id.rv_bill_list, "field 'rvBillList'", PowerfulRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillListActivity target = this.target;
    // Reading into a local and nulling this.target first makes a repeated unbind fail at once
    // instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billReturn = null;
    target.tvJxj = null;
    target.btnJxj = null;
    target.tvKc = null;
    target.btnKc = null;
    target.tvKt = null;
    target.btnKt = null;
    target.tvType = null;
    target.tvDate = null;
    target.rvBillList = null;
    target.refreshLayout = null;
    target.ll_empty = null;

    // The anonymous listeners captured the target, so removing them cuts the link from the views
    // back to the activity before the kept view references are dropped.
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131232221.setOnClickListener(null);
    view2131232221 = null;
    view2131232100.setOnClickListener(null);
    view2131232100 = null;
  }
}
