package com.tallania.jht.modules.my.entity;

import java.util.List;

/**
 * One page of the user's customers, read with Gson from the whole response body.
 */
public class MyCustomerEntity {

    private int code;
    private String message;
    /**
     * A plain int, unlike the text page counts of IntegralEntity and SpeedDetailedEntity.
     */
    private int totalCount;
    private List<MyCustomerBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<MyCustomerBean> getData() {
        return data;
    }
}
