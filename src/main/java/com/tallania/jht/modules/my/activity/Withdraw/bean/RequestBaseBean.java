package com.tallania.jht.modules.my.activity.Withdraw.bean;

import com.tallania.jht.common.utils.PreUtils;

/**
 * JSON body carrying only the signed-in user's credentials, the same values BasicMapParams puts
 * into map bodies. They are read from the preferences when the object is made, so a request
 * repeated after a token refresh sends the new token.
 */
public class RequestBaseBean {

    private String userId;
    private String userPhone;
    private String authToken;
    private String device_type;
    private String device_token;

    public RequestBaseBean() {
        // Missing keys fall back to the empty default passed here.
        userId = PreUtils.getString("userId", "");
        userPhone = PreUtils.getString("phoneStr", "");
        authToken = PreUtils.getString("authToken", "");
        // The device type is fixed at "1" for every request built from this class.
        device_type = "1";
        device_token = PreUtils.getString("deviceToken", "");
    }
}
