/*
 * Holds one page of notice messages as Gson fills it: a result code and message, the page and item
 * counts, and the list of NoticeMsgBean items.
 */
package com.tallania.jht.modules.home.entity;

import java.util.List;

/**
 * One page of notice messages (POST common/msg), read with Gson.
 */
public class NoticeMsgEntity {

    private int code;
    private String message;
    public int totalPage;
    private int totalCount;
    private List<NoticeMsgBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<NoticeMsgBean> getData() {
        return data;
    }
}
