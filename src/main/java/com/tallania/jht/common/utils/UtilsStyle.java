package com.tallania.jht.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar appearance.
 */
public class UtilsStyle {

    /**
     * dark true gives dark status-bar icons and text (for a light background), false light ones;
     * Android 6 and later.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // The light-status-bar flag exists from Android 6; earlier versions keep their default
        // icons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starting from the current flags changes only the light-status-bar bit, so fullscreen or
        // layout flags set earlier are kept.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
