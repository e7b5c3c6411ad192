package com.cyveno.shjh.trade.entity;

/**
 * Reply of the WeChat OAuth access-token request, read with Gson. Callers treat errcode 200 as
 * success and pass access_token and openid on to the user-info request.
 */
public class AccessTokenBean {

    /**
     * Gson leaves errcode at 0 when the reply has no such key, so a reply without it never counts
     * as success.
     */
    private int errcode;
    private String errmsg;
    /**
     * The underscore stays because Gson matches fields to the reply's keys by name, so renaming
     * the field stops it being read.
     */
    private String access_token;
    private String openid;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
