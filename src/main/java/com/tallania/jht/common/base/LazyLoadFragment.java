package com.tallania.jht.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment that reports when it first becomes visible and each later visibility change, as set by
 * a ViewPager adapter through setUserVisibleHint. Nothing is reported before the view exists; a
 * fragment that is already visible then reports once its view is created.
 */
public abstract class LazyLoadFragment extends Fragment {

    private boolean isViewCreated;
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The adapter may call this before the view exists. Then only the hint is stored, and
        // onViewCreated reports it.
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated) {
            changeVisible(isVisibleToUser);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view recreated from the back stack does not report again, because isViewCreated is
        // never reset.
        if (!isViewCreated) {
            isViewCreated = true;
            // A fragment added outside a ViewPager keeps the default hint true and counts as visible.
            if (getUserVisibleHint()) {
                changeVisible(true);
            }
        }
    }

    private void changeVisible(boolean visible) {
        // The first-visible call comes first, e.g. the first show gives onFragmentFirstVisible and
        // then onFragmentVisibleChange(true).
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        // A repeated hint with the same value is ignored.
        if (visible != isFragmentVisible) {
            isFragmentVisible = visible;
            onFragmentVisibleChange(visible);
        }
    }

    /**
     * Called once, the first time the fragment is visible with its view created.
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * Called when the fragment turns visible or hidden, after its view is created.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
