// Stand-in for the Umeng common SDK's UMConfigure (com.umeng.commonsdk). The Umeng services are
// not rebuilt: init only keeps the keys it is given and starts nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;

    /**
     * The stub drops pushSecret, which Umeng's push setup uses.
     */
    public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
        appKey = appkey;
        channel = channelName;
        Log.d("UMConfigure", "init " + appKey + " channel " + channel + " device type " + deviceType);
    }
}
