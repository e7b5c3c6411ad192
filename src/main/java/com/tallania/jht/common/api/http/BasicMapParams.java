/*
 * Builds the common request fields from stored preferences: user id, phone, auth token and device
 * token, with device_type fixed to "1". Each call returns a new map that callers can add to.
 */
package com.tallania.jht.common.api.http;

import android.util.ArrayMap;

import com.tallania.jht.common.utils.PreUtils;

import java.util.Map;

public class BasicMapParams {
    /**
     * 获取公共的参数集合
     */
    public static Map<String, Object> getParams() {
        Map<String, Object> mapBean = new ArrayMap<>();
        String phoneStr = PreUtils.getString("phoneStr", "");
        String id = PreUtils.getString("userId", "");
        String authToken = PreUtils.getString("authToken", "");
        String deviceToken = PreUtils.getString("deviceToken", "");
        PreUtils.getBoolean("isLogin", false);
        mapBean.put("userId", id);
        mapBean.put("userPhone", phoneStr);
        mapBean.put("authToken", authToken);
        mapBean.put("device_type", "1");
        mapBean.put("device_token", deviceToken);
        return mapBean;
    }
}
