package com.tallania.jht.common.utils;

import com.tallania.jht.bean.person.LoginInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the signed-in user after login, registration or WeChat binding: the tokens, the user id,
 * the phone number and the profile fields that the screens read back from PreUtils. Keys:
 * accessToken (long-lived; an empty one means logged out), authToken (short-lived, refreshed by
 * TokenUtil), userId, phoneStr and userAccount (both the phone number, JSON userAccount), unionId,
 * nickName, headIcon, realName, idCard, userAuthentication, invitationCode, qrcodeUrl, userLabel,
 * isBinding (int) and isLogin (true).
 */
public class SavePersonDataUtil {

    /**
     * json is a whole reply, {"code":0,"message":"","data":{...}}; the fields are read from data.
     * Text that is not such an object stores nothing. A JSON null is stored as the text "null".
     */
    public static void saveData(String json) {
        JSONObject data;
        try {
            // getJSONObject throws when "data" is missing or is not an object, so such a reply
            // returns here and leaves the saved user as it was.
            data = new JSONObject(json).getJSONObject("data");
        } catch (JSONException e) {
            return;
        }
        // optString gives "" for a missing key, so a reply without accessToken saves an empty one,
        // which reads as logged out. optInt gives 0 for a missing or non-numeric isBinding.
        save(data.optString("accessToken"), data.optString("authToken"), data.optString("userId"),
                data.optString("userAccount"), data.optString("unionId"), data.optString("nickName"),
                data.optString("headIcon"), data.optString("realName"), data.optString("idCard"),
                data.optString("userAuthentication"), data.optString("invitationCode"),
                data.optString("qrcodeUrl"), data.optString("userLabel"), data.optInt("isBinding"));
    }

    /**
     * The data of a LoginInfoBean reply (WeChat login or WeChat phone binding).
     */
    public static void saveData(LoginInfoBean.Data data) {
        save(data.accessToken, data.authToken, data.userId, data.userAccount, data.unionId,
                data.nickName, data.headIcon, data.realName, data.idCard, data.userAuthentication,
                data.invitationCode, data.qrcodeUrl, data.userLabel, data.isBinding);
    }

    private static void save(String accessToken, String authToken, String userId, String userAccount,
                             String unionId, String nickName, String headIcon, String realName,
                             String idCard, String userAuthentication, String invitationCode,
                             String qrcodeUrl, String userLabel, int isBinding) {
        PreUtils.putString("accessToken", accessToken);
        PreUtils.putString("authToken", authToken);
        PreUtils.putString("userId", userId);
        // phoneStr holds the same number as userAccount; TokenUtil sends phoneStr as userPhone
        // when it asks for a new authToken.
        PreUtils.putString("phoneStr", userAccount);
        PreUtils.putString("userAccount", userAccount);
        PreUtils.putString("unionId", unionId);
        PreUtils.putString("nickName", nickName);
        PreUtils.putString("headIcon", headIcon);
        PreUtils.putString("realName", realName);
        PreUtils.putString("idCard", idCard);
        PreUtils.putString("userAuthentication", userAuthentication);
        PreUtils.putString("invitationCode", invitationCode);
        PreUtils.putString("qrcodeUrl", qrcodeUrl);
        PreUtils.putString("userLabel", userLabel);
        PreUtils.putInt("isBinding", isBinding);
        // Set to true on every save, whatever the values above hold.
        PreUtils.putBoolean("isLogin", true);
    }
}
