package com.tallania.jht.modules.home.entity;

/**
 * One banner: the URL of its picture.
 */
public class BeanAssObjBean {

    private String url;

    /**
     * Returned exactly as the reply gave it, and null when the field is absent.
     */
    public String getUrl() {
        return url;
    }
}
