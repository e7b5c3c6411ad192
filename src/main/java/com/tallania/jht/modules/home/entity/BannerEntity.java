package com.tallania.jht.modules.home.entity;

import java.util.List;

/**
 * Reply of the banner request: one BeanAssObjBean per banner picture.
 */
public class BannerEntity {

    private List<BeanAssObjBean> data;

    /**
     * Null when the reply has no data field, so check before iterating.
     */
    public List<BeanAssObjBean> getData() {
        return data;
    }
}
