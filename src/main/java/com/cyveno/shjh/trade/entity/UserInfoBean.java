package com.cyveno.shjh.trade.entity;

/**
 * Reply of the WeChat user-info request, read with Gson. Callers treat errcode 200 as success and
 * bind the account with the unionid.
 */
public class UserInfoBean {

    /**
     * A reply without errcode reads as 0, which callers treat as failure, not success.
     */
    private int errcode;
    private String errmsg;
    private String unionid;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getUnionid() {
        return unionid;
    }
}
