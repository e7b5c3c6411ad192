package com.tallania.jht.modules.query.entity;

import java.util.List;

/**
 * Reply of the transfer order detail request: the return code and message, and the fund movements
 * of the resale that OrderTrDetailsActivity lists.
 */
public class OrderTrDetailsEntity {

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
