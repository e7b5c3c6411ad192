/*
 * Read-only holder for one reply page: code and message give the outcome, and data carries the
 * SpeedDetailedBean rows.
 */
package com.tallania.jht.modules.query.entity;

import java.util.List;

/**
 * One page of accelerated-earnings records; totalPage comes as text.
 */
public class SpeedDetailedEntity {

    private int code;
    private String message;
    /**
     * Because it is a String, a caller must parse it to a number before comparing it with the
     * current page.
     */
    private String totalPage;
    private List<SpeedDetailedBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public List<SpeedDetailedBean> getData() {
        return data;
    }
}
