package com.tallania.jht.bean.search;

/**
 * Institution search result; HomeSearchAdapter shows each Item's name and logo.
 */
public class HomeSearchBean {

    /**
     * The outer class has no fields; only Item is read from replies.
     */
    public static class Item {
        public String organName;
        public String logo;
    }
}
