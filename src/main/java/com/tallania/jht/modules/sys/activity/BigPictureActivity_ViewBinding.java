/*
 * Connects the viewer's views to its fields by looking up the back icon, counter text and pager by
 * id under a root view and storing them in the activity's package-visible fields. Back-icon clicks
 * are routed to onViewClicked. unbind undoes this once, nulling the fields and the click listener
 * so the activity is no longer referenced from here.
 */
package com.tallania.jht.modules.sys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.modules.sys.view.HackyViewPager;

public class BigPictureActivity_ViewBinding implements Unbinder {
    private BigPictureActivity target;

    private View bigReturnView;

    @UiThread
    public BigPictureActivity_ViewBinding(BigPictureActivity target) {
        // With no root given, the window's decor view is searched, so the content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BigPictureActivity_ViewBinding(final BigPictureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source; the description string goes
        // into that error message.
        view = Utils.findRequiredView(source, R.id.big_return, "field 'bigReturn' and method 'onViewClicked'");
        target.bigReturn = Utils.castView(view, R.id.big_return, "field 'bigReturn'", ImageView.class);
        bigReturnView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.bigImageSum = Utils.findRequiredViewAsType(source, R.id.big_image_sum, "field 'bigImageSum'", TextView.class);
        target.bigImageList = Utils.findRequiredViewAsType(source, R.id.big_image_list, "field 'bigImageList'", HackyViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BigPictureActivity target = this.target;
        // A second unbind fails at once instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bigReturn = null;
        target.bigImageSum = null;
        target.bigImageList = null;

        bigReturnView.setOnClickListener(null);
        bigReturnView = null;
    }
}
