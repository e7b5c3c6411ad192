package com.tallania.jht.modules.query.entity;

import java.util.List;

/**
 * Reply of order/orderListDetail: the fund movements of one purchase order, as listed by
 * OrderDetailsActivity.
 */
public class OrderDetailsEntity {

    /**
     * Success is the text "0"; OrderDetailsActivity compares it with equals, not as a number.
     */
    private String returnCode;
    private String returnMessage;
    private List<OrderTrDetailsBean> object;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public List<OrderTrDetailsBean> getObject() {
        return object;
    }
}
