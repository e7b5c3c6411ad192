/*
 * Binds a BillListNewActivity's list, refresh layout, amount labels and five clickable views from
 * a view tree, and releases them in unbind. Each click goes through a DebouncingOnClickListener to
 * target.onViewClicked, which dispatches on the view id. The clicked views are kept in fields so
 * unbind can detach their listeners. unbind succeeds only once per binding and throws if called
 * again.
 */
package com.tallania.jht.modules.sys.activity.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;

public class BillListNewActivity_ViewBinding implements Unbinder {
    private BillListNewActivity target;

    /**
     * Kept for glj_v so its listener can be removed; the following fields hold tv_date, jxj_v,
     * tk_v and tv_type in that order.
     */
    private View view2131231324;

    private View view2131232100;

    private View view2131231524;

    private View view2131232042;

    private View view2131232221;

    @UiThread
    public BillListNewActivity_ViewBinding(BillListNewActivity target) {
        // Binds against the activity's decor view, so every id is searched across the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillListNewActivity_ViewBinding(final BillListNewActivity target, View source) {
        this.target = target;

        View view;
        // These views need no listener and are found and cast in one step; a missing id or a wrong
        // type throws an exception naming the field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvBillList = Utils.findRequiredViewAsType(source, R.id.rv_bill_list, "field 'rvBillList'", RecyclerView.class);
        target.jxjAmountTv = Utils.findRequiredViewAsType(source, R.id.jxj_amount_tv, "field 'jxjAmountTv'", TextView.class);
        target.tkAmountTv = Utils.findRequiredViewAsType(source, R.id.tk_amount_tv, "field 'tkAmountTv'", TextView.class);
        target.gljAmountTv = Utils.findRequiredViewAsType(source, R.id.glj_amount_tv, "field 'gljAmountTv'", TextView.class);
        // Each clickable view is found, cast if the activity has a field for it, stored for
        // unbind, and then given its forwarding listener.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        view2131232221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        view2131232100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are bound only for their clicks; the activity has no field for them,
        // so the view field here is the only reference kept.
        view = Utils.findRequiredView(source, R.id.jxj_v, "method 'onViewClicked'");
        view2131231524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tk_v, "method 'onViewClicked'");
        view2131232042 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.glj_v, "method 'onViewClicked'");
        view2131231324 = view;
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
        BillListNewActivity target = this.target;
        // A second unbind fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields lets the views be released with the window while the
        // binding object may still exist.
        target.refreshLayout = null;
        target.rvBillList = null;
        target.jxjAmountTv = null;
        target.tkAmountTv = null;
        target.gljAmountTv = null;
        target.tvType = null;
        target.tvDate = null;

        // Listeners are removed in a different order from binding; each view is separate, so the
        // order has no effect.
        view2131231524.setOnClickListener(null);
        view2131231524 = null;
        view2131232042.setOnClickListener(null);
        view2131232042 = null;
        view2131231324.setOnClickListener(null);
        view2131231324 = null;
        view2131232221.setOnClickListener(null);
        view2131232221 = null;
        view2131232100.setOnClickListener(null);
        view2131232100 = null;
    }
}
