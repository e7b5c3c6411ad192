// Stand-in for the 7moor customer-service SDK's LogUtils (com.moor.imkf.utils): writes to the
// Android log.
package com.moor.imkf.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String msg) {
        Log.d("LogUtils", msg);
    }
}
