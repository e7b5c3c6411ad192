// Stand-in for the Umeng share SDK's UMShareAPI (com.umeng.socialize). WeChat sign-in is a sign-in
// service that is not rebuilt: getPlatformInfo answers as that service would for a user who signs
// in. The user is this installation's WeChat user: its ids are random ids made on first use and
// kept in preferences, so the same user comes back on each sign-in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final String PREFS = "umeng_socialize_stand_in";
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /**
     * Calls onStart at once, then onComplete on the main thread once the caller's code has run,
     * with the user's "uid", "openid" and "unionid" ("uid" is the union id).
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        // The activity is not used here, while the real SDK needs it to open WeChat for sign-in.
        listener.onStart(platform);
        String unionId = userId(platform, "unionid");
        final Map<String, String> data = new HashMap<>();
        data.put("uid", unionId);
        data.put("unionid", unionId);
        data.put("openid", userId(platform, "openid"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    private String userId(SHARE_MEDIA platform, String kind) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = platform.name().toLowerCase() + "_" + kind;
        String id = prefs.getString(key, null);
        if (id == null) {
            id = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
