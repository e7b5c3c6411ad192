package com.tallania.jht.modules.sys.fragment.query;

/**
 * Reply of the holding transfer request; object is the transferred holding.
 */
public class UserEqEntity {

    /**
     * An int here, unlike the text return codes of ShopDetailEntity and OrderDetailsEntity.
     */
    private int returnCode;
    private String returnMessage;
    private UserEqBean object;

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public UserEqBean getObject() {
        return object;
    }
}
