// Stand-in for the Umeng common SDK's MLog (com.umeng.commonsdk.statistics.common): writes to the
// Android log.
package com.umeng.commonsdk.statistics.common;

import android.util.Log;

public class MLog {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
