// Stand-in for the RecyclerView banner library (com.example.library.banner): only the members this app calls.
package com.example.library.banner;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Banner strip: a horizontal list of the adapter's pages, {@link #setItemSpace} pixels apart,
 * that stops with one page centred after each swipe.
 */
public class BannerLayout extends FrameLayout {

    private final RecyclerView mRecyclerView;
    private int mItemSpace;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = mItemSpace / 2;
                outRect.right = mItemSpace - mItemSpace / 2;
            }
        });
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Space between neighbouring pages, in pixels. */
    public void setItemSpace(int itemSpace) {
        mItemSpace = itemSpace;
        mRecyclerView.invalidateItemDecorations();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
