/*
 * Draws a centred row of page dots and redraws it from pager events received through
 * IPagerNavigator. The radii and spacing are fixed in pixels from the screen density when the view
 * is built. onMeasure sizes the view to the row plus padding. onPageScrolled and onPageSelected
 * store the page and drag offset, clamped to the last dot, and then invalidate. onDraw turns those
 * two fields into a weight per dot, and each dot's colour and radius follow from its weight. Until
 * setCircleCount gives a positive count, all page events are ignored and nothing is drawn.
 */
package com.tallania.jht.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Page dots for a MagicIndicator: one circle per page in a centred row. The current page's dot is
 * larger and in the selected colour; while a page is being dragged, the two neighbouring dots trade
 * size and colour by the scroll offset.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Pixel sizes come from dp times density; at density 2 the min radius is 6 px, the max radius
     * is 8 px and the spacing is 16 px.
     */
    private final float minRadius;
    private final float maxRadius;
    private final float spacing;
    private int circleCount;
    private int normalCircleColor = Color.LTGRAY;
    private int selectedCircleColor = Color.GRAY;
    /**
     * position and positionOffset are written by the pager callbacks and read by onDraw, which
     * recomputes every dot from them.
     */
    private int position;
    private float positionOffset;

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = 3 * density;
        maxRadius = 4 * density;
        spacing = 8 * density;
    }

    public void setCircleCount(int count) {
        circleCount = count;
        // If the stored page is beyond the new count, no dot would match position or position + 1
        // and none would be highlighted, so the highlight moves back to the first dot.
        if (position >= count) {
            position = 0;
            positionOffset = 0;
        }
        // The measured width depends on the count, so a new layout pass is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        selectedCircleColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes the max diameter, whatever its current size. For example, 3 dots at
        // density 2 give 3 × 16 + 2 × 16 = 80 px plus padding. Math.max keeps a zero count from
        // subtracting one spacing.
        int width = (int) (circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * spacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (maxRadius * 2) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps an exact size from the parent and caps the wanted size at an AT_MOST
        // limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCount <= 0) {
            return;
        }
        float rowWidth = circleCount * maxRadius * 2 + (circleCount - 1) * spacing;
        // x starts at the first dot's centre, with the free width split evenly on both sides.
        // Padding is not used here.
        float x = (getWidth() - rowWidth) / 2 + maxRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            // 1 for the current page, 0 for the others, in between for the two dots of a drag.
            float weight = 0;
            if (i == position) {
                // For example, at page 1 with offset 0.25, dot 1 gets weight 0.75 and dot 2 gets
                // weight 0.25.
                weight = 1 - positionOffset;
            } else if (i == position + 1) {
                weight = positionOffset;
            }
            // Weight 0 gives the normal colour and weight 1 the selected colour. The evaluator
            // returns a boxed int, which is why the cast is needed.
            paint.setColor((Integer) argbEvaluator.evaluate(weight, normalCircleColor, selectedCircleColor));
            // At density 2, weight 0.75 gives a radius of 6 + 2 × 0.75 = 7.5 px.
            canvas.drawCircle(x, y, minRadius + (maxRadius - minRadius) * weight, paint);
            x += maxRadius * 2 + spacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (circleCount <= 0) {
            return;
        }
        // A page past the last dot is drawn as the last dot. A drag beyond it only shrinks that
        // dot, because position + 1 has no dot.
        this.position = Math.min(position, circleCount - 1);
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (circleCount <= 0) {
            return;
        }
        this.position = Math.min(position, circleCount - 1);
        // Clearing the offset shows the selected dot at full weight even if no scroll callback
        // with offset 0 follows.
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
