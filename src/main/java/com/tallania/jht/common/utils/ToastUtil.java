package com.tallania.jht.common.utils;

import android.widget.Toast;

import com.tallania.jht.common.app.MyApp;

/**
 * Short and long toasts through the application context.
 */
public class ToastUtil {

    public static void toastShort(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
