package com.tallania.jht.modules.my.entity;

import java.util.List;

/**
 * The courses that can be exchanged, shown in the exchange screen's pop-up list.
 */
public class PopEntity {

    /**
     * Stays null when the reply carries no data field.
     */
    private List<PopBean> data;

    public List<PopBean> getData() {
        return data;
    }
}
