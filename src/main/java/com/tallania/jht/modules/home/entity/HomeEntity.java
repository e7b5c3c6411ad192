package com.tallania.jht.modules.home.entity;

import java.util.List;

/**
 * One page of courses, parsed from the whole response body (by fastjson in some callers, by Gson
 * in others), so it has getters and setters.
 */
public class HomeEntity {

    /**
     * Paging callers stop loading more once their page number goes past this count.
     */
    private int totalPage;
    private List<HomeBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<HomeBean> getData() {
        return data;
    }

    public void setData(List<HomeBean> data) {
        this.data = data;
    }
}
