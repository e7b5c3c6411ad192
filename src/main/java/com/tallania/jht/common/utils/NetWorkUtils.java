package com.tallania.jht.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tallania.jht.common.app.MyApp;

/**
 * Network state through the application context.
 */
public class NetWorkUtils {

    /**
     * True when a network is connected (or connecting).
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MyApp.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager is treated as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A connection that is still connecting counts too, so a request may still fail.
        return info != null && info.isConnectedOrConnecting();
    }
}
