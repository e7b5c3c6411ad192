package com.tallania.jht.common.uikit;

import android.content.Context;

/**
 * Size helpers for the views.
 */
public class UIUtils {

    /**
     * Converts dp to whole pixels for the given context's screen density, rounded.
     */
    public static int dip2Px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
