package com.tallania.jht.common.uikit;

import android.content.Context;

import com.tallania.jht.common.utils.DensityUtil;

/**
 * Size helpers for the views.
 */
public class UIUtils {

    /**
     * Converts dp to whole pixels for the given context's screen density, rounded.
     */
    public static int dip2Px(Context context, int dip) {
        // DensityUtil does the rounding, e.g. 10dp at density 2.75 gives 28px.
        return DensityUtil.dip2px(context, dip);
    }
}
