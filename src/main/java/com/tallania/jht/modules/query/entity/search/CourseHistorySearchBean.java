package com.tallania.jht.modules.query.entity.search;

import org.litepal.crud.DataSupport;

/**
 * One saved course search (LitePal row, column search).
 */
public class CourseHistorySearchBean extends DataSupport {

    /**
     * LitePal stores this field as the column search; renaming it changes the table.
     */
    private String search;

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
