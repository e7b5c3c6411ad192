// Stand-in for the Umeng share SDK's PlatformConfig (com.umeng.socialize): keeps the WeChat app
// id and secret that the app sets.
package com.umeng.socialize;

public class PlatformConfig {

    static String weixinAppId;
    static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
