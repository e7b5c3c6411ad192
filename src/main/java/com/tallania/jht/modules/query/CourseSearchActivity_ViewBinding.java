/*
 * Connects CourseSearchActivity to its layout. The constructor looks up each required view by id
 * in the given root and stores it in the activity's fields. For the clickable views it installs a
 * listener that forwards to the activity's onClick, and keeps those views in this object's own
 * fields so unbind() can detach their listeners. unbind() nulls the activity's fields and this
 * object's references, and it may be called only once.
 */
package com.tallania.jht.modules.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class CourseSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); a null value marks the bindings as already
     * cleared.
     */
    private CourseSearchActivity target;

    /**
     * Views holding click listeners, kept so unbind() can remove them.
     */
    private View view2131231228;
    private View view2131231461;
    private View view2131232192;
    private View view2131232090;
    private View view2131231457;
    private View view2131231460;

    @UiThread
    public CourseSearchActivity_ViewBinding(CourseSearchActivity target) {
        // Binding an activity uses its window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseSearchActivity_ViewBinding(final CourseSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error if the id is missing from the layout; the message
        // names the field and method bound to that id.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
        target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
        view2131231228 = view;
        // DebouncingOnClickListener passes a click on only when no other debounced click has just
        // been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_et, "field 'iv_clear_et' and method 'onClick'");
        target.iv_clear_et = Utils.castView(view, R.id.iv_clear_et, "field 'iv_clear_et'", ImageView.class);
        view2131231461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that need no click handling are looked up and cast in one step.
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view2131232192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onClick'");
        target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
        view2131232090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.clHistory = Utils.findRequiredViewAsType(source, R.id.cl_history, "field 'clHistory'", RelativeLayout.class);
        target.resultSr = Utils.findRequiredViewAsType(source, R.id.result_sr, "field 'resultSr'", SmartRefreshLayout.class);
        target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
        // iv_back2 and iv_clean_all_history get only a click listener, with no field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_back2, "method 'onClick'");
        view2131231457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clean_all_history, "method 'onClick'");
        view2131231460 = view;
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
        CourseSearchActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search = null;
        target.iv_clear_et = null;
        target.rvHistory = null;
        target.rvResult = null;
        target.tvSearch = null;
        target.tvClean = null;
        target.clHistory = null;
        target.resultSr = null;
        target.view_empty = null;

        // Listeners are removed so these views no longer refer to the activity through this
        // object.
        view2131231228.setOnClickListener(null);
        view2131231228 = null;
        view2131231461.setOnClickListener(null);
        view2131231461 = null;
        view2131232192.setOnClickListener(null);
        view2131232192 = null;
        view2131232090.setOnClickListener(null);
        view2131232090 = null;
        view2131231457.setOnClickListener(null);
        view2131231457 = null;
        view2131231460.setOnClickListener(null);
        view2131231460 = null;
    }
}
