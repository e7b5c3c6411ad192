/*
 * Binds the completion screen's back icon, countdown text and confirm button by id under a root
 * view and stores them in the activity's fields. Both clickable views share the single
 * onViewClicked(View) handler, which tells them apart by id. unbind releases the fields and both
 * click listeners exactly once.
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

public class CompleteActivity_ViewBinding implements Unbinder {
    private CompleteActivity target;

    private View completeReturnView;
    private View completeBtnView;

    @UiThread
    public CompleteActivity_ViewBinding(CompleteActivity target) {
        // Searches the window's decor view, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteActivity_ViewBinding(final CompleteActivity target, View source) {
        this.target = target;

        View view;
        // Throws if complete_return is absent under source; the description names the field and
        // handler in the error.
        view = Utils.findRequiredView(source, R.id.complete_return, "field 'completeReturn' and method 'onViewClicked'");
        target.completeReturn = Utils.castView(view, R.id.complete_return, "field 'completeReturn'", ImageView.class);
        completeReturnView = view;
        // Passes the clicked view through so onViewClicked can switch on its id; debouncing drops
        // repeat taps until the main thread re-enables the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The countdown text has no click handler, so only its field is bound.
        target.completeCount = Utils.findRequiredViewAsType(source, R.id.complete_count, "field 'completeCount'", TextView.class);
        // The same local view variable is reused for the second clickable view; its own field,
        // completeBtnView, is kept for unbind.
        view = Utils.findRequiredView(source, R.id.complete_btn, "field 'completeBtn' and method 'onViewClicked'");
        target.completeBtn = Utils.castView(view, R.id.complete_btn, "field 'completeBtn'", TextView.class);
        completeBtnView = view;
        // Routes to the same handler as the back icon; the id check there picks the confirm
        // branch.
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
        CompleteActivity target = this.target;
        // Unbinding twice throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.completeReturn = null;
        target.completeCount = null;
        target.completeBtn = null;

        // Removing both listeners drops the anonymous listeners' references to the activity.
        completeReturnView.setOnClickListener(null);
        completeReturnView = null;
        completeBtnView.setOnClickListener(null);
        completeBtnView = null;
    }
}
