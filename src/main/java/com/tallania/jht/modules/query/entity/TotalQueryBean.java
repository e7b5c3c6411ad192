package com.tallania.jht.modules.query.entity;

import java.util.List;

/**
 * The object of QueryOrderEntity: the total number of orders and this page's orders.
 */
public class TotalQueryBean {

    /**
     * The count of all orders, not of this page; wesOrderDtos holds only this page.
     */
    private int totalElement;
    private List<QueryOrderBean> wesOrderDtos;

    public int getTotalElement() {
        return totalElement;
    }

    public List<QueryOrderBean> getWesOrderDtos() {
        return wesOrderDtos;
    }
}
