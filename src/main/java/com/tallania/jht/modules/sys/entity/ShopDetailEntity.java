package com.tallania.jht.modules.sys.entity;

/**
 * Reply of a purchase request. returnCode is text: "0" success, "501" short token expired, "502"
 * log in again.
 */
public class ShopDetailEntity {

    /**
     * Text: compare it with "0", "501" or "502" through equals, not as a number.
     */
    private String returnCode;
    private String returnMessage;
    private ShopDetailBean object;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public ShopDetailBean getObject() {
        return object;
    }
}
