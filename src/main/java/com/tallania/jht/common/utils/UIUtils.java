package com.tallania.jht.common.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.Toast;

import com.tallania.jht.common.app.MyApp;

/**
 * Toasts, resources and size conversions through the application context. Toasts asked for
 * from another thread are posted to the main thread.
 */
public class UIUtils {

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void showToast(final String msg, final int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The application context is used, so callers need no activity.
                Toast.makeText(MyApp.getContext(), msg, duration).show();
            }
        });
    }

    public static void showToastCenter(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    public static Resources getResource() {
        return MyApp.getContext().getResources();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApp.getContext(), colorRes);
    }

    public static String getString(int strRes) {
        return getResource().getString(strRes);
    }

    /**
     * dp to whole pixels, rounded.
     */
    public static int dp2px(float dp) {
        return DensityUtil.dip2px(MyApp.getContext(), dp);
    }

    /**
     * dp to whole pixels, rounded.
     */
    public static int dip2Px(int dip) {
        // Same result as dp2px for whole dp.
        return dp2px(dip);
    }

    /**
     * Pixels to sp (scaled pixels), rounded.
     */
    public static int px2sp(int px) {
        // scaledDensity includes the user's font-size setting: 42 px at 3.0 gives 14.
        return (int) (px / getResource().getDisplayMetrics().scaledDensity + 0.5f);
    }

    private static void runOnUiThread(Runnable runnable) {
        // On the main thread the toast shows at once. Elsewhere it is posted and shows after the
        // main thread's current work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
