// Stand-in for the nukc StateView library (com.github.nukc.stateview): only the members this app calls.
package com.github.nukc.stateview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A hidden placeholder view put into a page's root; it remembers the layouts the page chose for
 * its loading and retry states.
 */
public class StateView extends View {

    private int mLoadingResource;
    private int mRetryResource;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** Adds a hidden StateView to {@code view} (a ViewGroup) and returns it. */
    public static StateView inject(View view) {
        ViewGroup parent = (ViewGroup) view;
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    public void setLoadingResource(@LayoutRes int loadingResource) {
        mLoadingResource = loadingResource;
    }

    public void setRetryResource(@LayoutRes int retryResource) {
        mRetryResource = retryResource;
    }
}
