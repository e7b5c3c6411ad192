/*
 * Writes the user's profile fields into preferences through PreUtils, and resets the stored
 * session and identity values on logout.
 */
package com.tallania.jht.modules.util;

import com.tallania.jht.bean.person.PersonInfoBean;
import com.tallania.jht.common.utils.PreUtils;

public class SavePreferenceUtil {
    /**
     * Copies binding state, VIP level, nickname, avatar and authentication status from bean.data.
     * The bean and its data must be non-null, or the first read fails.
     */
    public static void saveUserInfo(PersonInfoBean bean) {
        PreUtils.putInt("isBinding", bean.data.isBinding);
        PreUtils.putInt("VIP_LEVEL_KEY", bean.data.isVip);
        PreUtils.putString("nickName", bean.data.nickName);
        PreUtils.putString("headIcon", bean.data.headIcon);

        PreUtils.putInt("authenticationStatus",bean.data.authenticationStatus);
    }

    /**
     * Overwrites each session and identity key with an empty string, sets isBinding to 0 and sets
     * isLogin to false.
     */
    public static void clearUserInfo() {
        PreUtils.putString("accessToken", "");
        PreUtils.putString("authToken", "");
        PreUtils.putString("openId", "");
        PreUtils.putString("realName", "");
        PreUtils.putString("idCard", "");
        PreUtils.putString("userAuthentication", "");
        PreUtils.putString("userLabel", "");
        PreUtils.putString("qrcodeUrl", "");
        PreUtils.putString("invitationCode", "");
        PreUtils.putString("registerDate", "");
        PreUtils.putString("deviceType", "");
        PreUtils.putString("registerDate", "");
        PreUtils.putInt("isBinding", 0);
        PreUtils.putString("unionId", "");
        PreUtils.putString("headIcon", "");
        PreUtils.putBoolean("isLogin", false);
    }
}
