package com.tallania.jht.modules.sys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tallania.jht.modules.sys.adapter.JDViewAdapter;

/**
 * One-line notice ticker: shows one JDViewAdapter row at a time and every three seconds slides it
 * up to make room for the next, going round the list. It ticks only while attached to a window and
 * only with more than one row.
 */
public class JDAdverView extends FrameLayout {

    private static final long INTERVAL = 3000;
    private static final long SLIDE = 500;

    private JDViewAdapter adapter;
    private View current;
    private View next;
    private int position;
    private boolean attached;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int height = getHeight();
            current.animate().translationY(-height).setDuration(SLIDE).start();
            next.animate().translationY(0).setDuration(SLIDE).withEndAction(new Runnable() {
                @Override
                public void run() {
                    View gone = current;
                    current = next;
                    next = gone;
                    position = (position + 1) % adapter.getCount();
                    adapter.setItem(next, adapter.getItem((position + 1) % adapter.getCount()));
                    next.setTranslationY(getHeight());
                    postDelayed(tick, INTERVAL);
                }
            }).start();
        }
    };

    public JDAdverView(Context context) {
        super(context);
    }

    public JDAdverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the adapter's first row and starts ticking through the rest. */
    public void setAdapter(JDViewAdapter adapter) {
        removeCallbacks(tick);
        removeAllViews();
        this.adapter = adapter;
        position = 0;
        current = adapter.getView(this);
        adapter.setItem(current, adapter.getItem(0));
        addView(current, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        next = adapter.getView(this);
        adapter.setItem(next, adapter.getItem(1 % adapter.getCount()));
        addView(next, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        next.setTranslationY(getHeight());
        start();
    }

    private void start() {
        removeCallbacks(tick);
        if (attached && adapter != null && adapter.getCount() > 1) {
            postDelayed(tick, INTERVAL);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (next != null) {
            next.setTranslationY(h);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(tick);
        if (current != null) {
            current.animate().cancel();
            next.animate().cancel();
        }
        super.onDetachedFromWindow();
    }
}
