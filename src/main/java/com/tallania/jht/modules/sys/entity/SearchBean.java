package com.tallania.jht.modules.sys.entity;

import org.litepal.crud.DataSupport;

/**
 * One saved search of SearchActivity (LitePal row): the text and when it was searched.
 */
public class SearchBean extends DataSupport {

    private String content;
    /**
     * There is no getter, but LitePal still stores the value as a column that queries can sort by.
     */
    private long date;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
