package com.tallania.jht.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Base screen for pages that draw their own title bar: the same frame and API as BaseActivityNew,
 * with the shared toolbar hidden and the screen's context kept in mContext.
 */
public abstract class BaseActivity<T extends BasePresenter> extends BaseActivityNew<T> {

    /**
     * This is null until onCreate runs, so code that runs at construction must not use it.
     */
    protected Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, because the init hooks run inside it and read mContext.
        mContext = provideContentActivity();
        super.onCreate(savedInstanceState);
        // These screens bring their own back button and title, so the shared toolbar stays hidden,
        // as MyBaseFragment does for fragments.
        mTitleBar.setVisibility(View.GONE);
    }
}
