/*
 * String key constants for stored user and session values: auth and access tokens, invitation
 * code, device token, account, user id, VIP level, phone, avatar, nickname, binding and
 * verification status. The unionId value is the same string as BundleKey.UNION_ID.
 */
package com.tallania.jht.constant;

public interface SpKey {

    String AUTH_TOKEN = "authToken";

    String ACCESS_TOKEN = "accessToken";

    /**
     * 邀请码
     */
    String INVITE_CODE = "invitationCode";

    /**
     * 设备token
     */
    String DEVICE_TOKEN = "deviceToken";

    /**
     * 用户名
     */
    String USER_ACCOUNT = "userAccount";

    String UNION_ID = "unionId";

    String USER_ID = "userId";

    String VIP_LEVEL_KEY_INT = "VIP_LEVEL_KEY";

    String PHONE_STR = "phoneStr";

    String HEAD_ICON = "headIcon";

    String NICK_NAME = "nickName";

    String IS_BINDING_WX_INT = "isBinding";

    /**
     * 实名状态
     */
    String USER_AUTHENTICATION_STATUS_INT = "authenticationStatus";
}
