package com.tallania.jht.bean.person;

import com.tallania.jht.common.api.http.httpresponse.BaseResponse;

/**
 * Reply of /user/personal/info; SavePreferenceUtil stores data in the preferences.
 */
public class PersonInfoBean extends BaseResponse {

    public Data data;

    public static class Data {
        /**
         * 1 when a WeChat account is bound.
         */
        public int isBinding;
        /**
         * As with isBinding, a missing key here reads as 0.
         */
        public int isVip;
        public String nickName;
        public String headIcon;
        public int authenticationStatus;
    }
}
