package com.tallania.jht.modules.home.entity;

import java.io.Serializable;

/**
 * One category tag of a course. Serializable because HomeBean, which holds a list of these, is
 * passed between screens; it has a setter because HomeBean is also read with fastjson.
 */
public class CateListBean implements Serializable {

    /**
     * The field name must match the JSON key, because both parsers bind by name.
     */
    private String cateName;

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }
}
