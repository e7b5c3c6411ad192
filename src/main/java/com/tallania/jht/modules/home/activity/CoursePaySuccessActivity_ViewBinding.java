/*
 * Binds the refresh layout and course RecyclerView from the payment-result layout into the
 * activity's fields. unbind clears both fields and throws if called twice.
 */
package com.tallania.jht.modules.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.R;

public class CoursePaySuccessActivity_ViewBinding implements Unbinder {
    private CoursePaySuccessActivity target;

    @UiThread
    public CoursePaySuccessActivity_ViewBinding(CoursePaySuccessActivity target) {
        // The window's decor view is used as the root for both lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoursePaySuccessActivity_ViewBinding(CoursePaySuccessActivity target, View source) {
        this.target = target;

        target.view_refresh = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'view_refresh'", SmartRefreshLayout.class);
        // The view_recyler id is bound to the field named view_course.
        target.view_course = Utils.findRequiredViewAsType(source, R.id.view_recyler, "field 'view_course'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoursePaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_refresh = null;
        target.view_course = null;
    }
}
