/*
 * Looks up the back icon, counter text and pager by id under a root view and assigns them to the
 * sub-viewer's package-visible fields. Clicks on the back icon are routed to onViewClicked. unbind
 * clears those fields and the click listener once, so this object stops holding the activity.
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

public class BigPictureSubActivity_ViewBinding implements Unbinder {
    private BigPictureSubActivity target;

    private View bigReturnView;

    @UiThread
    public BigPictureSubActivity_ViewBinding(BigPictureSubActivity target) {
        // The decor view serves as the search root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BigPictureSubActivity_ViewBinding(final BigPictureSubActivity target, View source) {
        this.target = target;

        View view;
        // Throws if big_return is missing under source, naming the field and method in the
        // message.
        view = Utils.findRequiredView(source, R.id.big_return, "field 'bigReturn' and method 'onViewClicked'");
        target.bigReturn = Utils.castView(view, R.id.big_return, "field 'bigReturn'", ImageView.class);
        bigReturnView = view;
        // Debouncing drops clicks until the listener re-enables itself on the main thread, so
        // rapid taps reach onViewClicked once.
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
        BigPictureSubActivity target = this.target;
        // Guards against unbinding twice by throwing instead of ignoring the call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bigReturn = null;
        target.bigImageSum = null;
        target.bigImageList = null;

        bigReturnView.setOnClickListener(null);
        bigReturnView = null;
    }
}
