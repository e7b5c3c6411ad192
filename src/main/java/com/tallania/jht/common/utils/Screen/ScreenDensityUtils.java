package com.tallania.jht.common.utils.Screen;

import android.content.Context;

import com.tallania.jht.common.app.MyApp;
import com.tallania.jht.common.utils.DensityUtil;

/**
 * dp and pixel conversions.
 */
public class ScreenDensityUtils {

    /**
     * dp to whole pixels (application context), rounded.
     */
    public static int dpTopx(int dp) {
        return DensityUtil.dip2px(MyApp.getContext(), dp);
    }

    /**
     * Pixels to whole dp, rounded.
     */
    public static int pxTodp(Context context, int px) {
        // Adding 0.5 before the cast rounds to nearest: 45 px at density 2.0 gives 22.5 + 0.5, so
        // 23.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
