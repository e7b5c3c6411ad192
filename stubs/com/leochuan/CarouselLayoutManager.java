// Stand-in for the leochuan ViewPagerLayoutManager library (com.leochuan): only the members this app calls.
package com.leochuan;

import android.content.Context;
import android.view.View;

/**
 * Carousel pager: the middle item at full size, the others shrinking towards {@code minScale} as
 * they move one interval away, with {@code itemSpace} pixels between the edge of the middle item
 * and the edge of a (shrunken) neighbour.
 */
public class CarouselLayoutManager extends ViewPagerLayoutManager {

    private final int itemSpace;
    private float minScale = 0.8f;

    public CarouselLayoutManager(Context context, int itemSpace) {
        this.itemSpace = itemSpace;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        requestLayout();
    }

    /**
     * Endless paging is not part of this stand-in: the app switches it off, and the carousel here
     * always ends at the first and the last item.
     */
    public void setInfinite(boolean enable) {
    }

    @Override
    protected float getInterval(int itemWidth) {
        return itemWidth * (1 + minScale) / 2f + itemSpace;
    }

    @Override
    protected void setItemViewProperty(View itemView, float distance, float interval) {
        float fraction = interval <= 0 ? 0 : Math.min(1f, Math.abs(distance) / interval);
        float scale = 1f - (1f - minScale) * fraction;
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }
}
