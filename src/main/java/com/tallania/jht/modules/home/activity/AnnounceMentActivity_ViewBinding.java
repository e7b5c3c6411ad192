/*
 * Binds the announcement screen's views by id into the activity's fields and connects the return
 * button to onViewClicked through a debounced click listener. unbind reverses this: it clears
 * every bound field, detaches the listener and rejects a second call.
 */
package com.tallania.jht.modules.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class AnnounceMentActivity_ViewBinding implements Unbinder {
    private AnnounceMentActivity target;

    private View announceReturnView;

    @UiThread
    public AnnounceMentActivity_ViewBinding(AnnounceMentActivity target) {
        // The window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnnounceMentActivity_ViewBinding(final AnnounceMentActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.announce_return, "field 'announceReturn' and method 'onViewClicked'");
        target.announceReturn = Utils.castView(view, R.id.announce_return, "field 'announceReturn'", ImageView.class);
        // The return view is kept so that unbind can remove its click listener later.
        announceReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.annunceTitle = Utils.findRequiredViewAsType(source, R.id.annunce_title, "field 'annunceTitle'", TextView.class);
        target.announceRel1 = Utils.findRequiredViewAsType(source, R.id.announce_rel1, "field 'announceRel1'", RelativeLayout.class);
        target.annunceTime = Utils.findRequiredViewAsType(source, R.id.annunce_time, "field 'annunceTime'", TextView.class);
        target.annunceContent = Utils.findRequiredViewAsType(source, R.id.annunce_content, "field 'annunceContent'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnounceMentActivity target = this.target;
        // target is cleared before the fields, so any later unbind call hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.announceReturn = null;
        target.annunceTitle = null;
        target.announceRel1 = null;
        target.annunceTime = null;
        target.annunceContent = null;

        announceReturnView.setOnClickListener(null);
        announceReturnView = null;
    }
}
