/*
 * Both calls go through UIUtils, so they can be made from any thread.
 */
package com.tallania.jht.common.utils;

import android.widget.Toast;

/**
 * Short and long toasts (UIUtils.showToast).
 */
public class ToastUtil {

    public static void toastShort(String msg) {
        UIUtils.showToast(msg);
    }

    public static void toastLong(String msg) {
        UIUtils.showToast(msg, Toast.LENGTH_LONG);
    }
}
