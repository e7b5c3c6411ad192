package com.tallania.jht.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tallania.jht.common.app.MyApp;

/**
 * Size of the screen in pixels.
 */
public class ScreenUtils {

    /**
     * "width" gives the screen width, anything else ("height") the height.
     */
    public int getScreenSize(String type) {
        // The application context is used, so callers need no activity.
        WindowManager windowManager = (WindowManager) MyApp.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The comparison is case-sensitive: null or "Width" gives the height.
        return "width".equals(type) ? metrics.widthPixels : metrics.heightPixels;
    }
}
