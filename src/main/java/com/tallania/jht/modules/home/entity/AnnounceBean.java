package com.tallania.jht.modules.home.entity;

/**
 * One announcement: title, creation time and HTML content.
 */
public class AnnounceBean {

    private String title;
    private String createTime;
    private String content;

    public String getTitle() {
        return title;
    }

    /**
     * createTime is kept as the string the server sends and is never parsed here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
