package com.tallania.jht.modules.query.entity;

/**
 * One page of orders or transfers; returnCode is numeric text ("0" = success).
 */
public class QueryOrderEntity {

    private String returnCode;
    private int totalPage;
    /**
     * The orders sit one level down, in object.wesOrderDtos, with their total count beside them.
     */
    private TotalQueryBean object;

    public String getReturnCode() {
        return returnCode;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public TotalQueryBean getObject() {
        return object;
    }
}
