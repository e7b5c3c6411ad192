package com.tallania.jht.modules.query.entity;

/**
 * One points record. integralType: 1 = given for an order, 2 = given for an unsubscription.
 * createDate is "yyyy-MM-dd HH:mm:ss" (possibly followed by more).
 */
public class IntergalBean {

    private String integralValue;
    /**
     * The first 19 characters (10 for the date, 1 space, 8 for the time) hold the date and time.
     */
    private String createDate;
    private int integralType;

    public String getIntegralValue() {
        return integralValue;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getIntegralType() {
        return integralType;
    }
}
