package com.tallania.jht.common.utils;

import android.content.Context;

import com.tallania.jht.common.app.MyApp;

/**
 * dp to pixels and the screen width.
 */
public class DensityUtil {

    /**
     * dp to whole pixels, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds positive values: 3 dp at density 1.5 is 4.5, which becomes 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth() {
        return MyApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
