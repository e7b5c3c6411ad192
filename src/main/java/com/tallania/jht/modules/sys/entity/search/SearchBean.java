/*
 * Holds a followList of entries with string id, logo and name.
 */
package com.tallania.jht.modules.sys.entity.search;

import java.util.List;

public class SearchBean {

    public List<Item> followList;

    /**
     * Item is an inner class, not static, so creating one needs an enclosing SearchBean instance.
     */
    public class Item {
        public String organId;
        public String logo;
        public String organName;
    }
}
