/*
 * Mutable holder of a row key and the searched text, with a getter and a setter for each.
 */
package com.tallania.jht.modules.sys.entity;

/**
 * One saved institution search (greenDAO entity, table HISTORY_ADDRESS_BEAN).
 */
public class HistoryAddressBean {

    /**
     * Boxed Long, so a new row can carry null here until a key is set.
     */
    private Long id;
    private String search;

    public HistoryAddressBean(Long id, String search) {
        this.id = id;
        this.search = search;
    }

    public HistoryAddressBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
