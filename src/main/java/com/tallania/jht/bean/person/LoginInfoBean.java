package com.tallania.jht.bean.person;

import com.tallania.jht.common.api.http.httpresponse.BaseResponse;

/**
 * Reply of the WeChat login and of the WeChat phone binding. data is the signed-in user, handed
 * whole to SavePersonDataUtil.saveData; its fields are those the app keeps in its preferences.
 */
public class LoginInfoBean extends BaseResponse {

    /**
     * Gson leaves data null when the reply has none. saveData gets it whole, and any field may be
     * null.
     */
    public Data data;

    public static class Data {
        /**
         * 0 when the WeChat account is not bound to a phone account yet.
         */
        public int isBinding;
        public String userId;
        /**
         * The phone number the user signs in with.
         */
        public String userAccount;
        public String authToken;
        public String accessToken;
        /**
         * Field names follow the reply's keys exactly, e.g. unionId here but unionid in
         * UserInfoBean.
         */
        public String unionId;
        public String nickName;
        public String headIcon;
        public String realName;
        public String idCard;
        public String userAuthentication;
        public String invitationCode;
        public String qrcodeUrl;
        public String userLabel;
    }
}
