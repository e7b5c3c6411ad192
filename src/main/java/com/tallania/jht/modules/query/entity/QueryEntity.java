package com.tallania.jht.modules.query.entity;

import java.util.List;

/**
 * One page of the user's holdings (QueryBean rows), read with Gson from the whole response body.
 */
public class QueryEntity {

    private int code;
    private String message;
    /**
     * A plain int that defaults to 0 when absent, so a missing count reads as no pages.
     */
    private int totalPage;
    private List<QueryBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<QueryBean> getData() {
        return data;
    }
}
