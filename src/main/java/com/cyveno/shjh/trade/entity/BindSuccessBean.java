package com.cyveno.shjh.trade.entity;

/**
 * The data of a successful WeChat binding: the bound unionid and the account (phone number) it
 * was bound to.
 */
public class BindSuccessBean {

    /**
     * There are no setters, so both values come only from the parsed reply.
     */
    private String unionid;
    private String userAccount;

    public String getUnionid() {
        return unionid;
    }

    public String getUserAccount() {
        return userAccount;
    }
}
