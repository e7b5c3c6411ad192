package com.tallania.jht.common.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A short tip line over a list: hidden until show is called, then visible for two seconds.
 */
public class TipView extends TextView {

    private static final long SHOW_TIME = 2000;
    /** Shown by show() without a text; the callers use it when there is no network. */
    private static final String NO_NETWORK_TIP = "网络不可用，请检查网络设置";

    /**
     * removeCallbacks needs this same instance, so the task is a field and not a new Runnable on
     * each show.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The view starts hidden whatever visibility the XML sets.
        setVisibility(GONE);
    }

    public void show() {
        show(NO_NETWORK_TIP);
    }

    public void show(String tip) {
        setText(tip);
        setVisibility(VISIBLE);
        // A new tip restarts the two seconds.
        removeCallbacks(hideTask);
        postDelayed(hideTask, SHOW_TIME);
    }
}
