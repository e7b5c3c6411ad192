package com.tallania.jht.modules.sys.entity;

import java.util.List;

/**
 * One page of the user's added-service orders.
 */
public class AddserviceENtity {

    /**
     * 0 when the reply omits it; data then stays null.
     */
    private int totalPage;
    private List<AddserviceBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public List<AddserviceBean> getData() {
        return data;
    }
}
