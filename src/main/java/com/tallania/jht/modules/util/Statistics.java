/*
 * Sends an analytics event through MobclickAgent.onEvent, carrying a single key-value attribute in
 * a one-entry map.
 */
package com.tallania.jht.modules.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class Statistics {

    public static void statistics(Context context,String key,String value,String eventId){
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(context, eventId, map);
    }

}
