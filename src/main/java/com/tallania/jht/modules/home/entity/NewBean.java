package com.tallania.jht.modules.home.entity;

import java.io.Serializable;

/**
 * One announcement of the notice ticker; passed to AnnounceMentActivity as the extra "bean".
 */
public class NewBean implements Serializable {

    private int id;
    private String title;
    private String imgUrl;
    private String createTime;
    /**
     * The content is serialized with the bean, so the whole text travels inside the intent extra.
     */
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
