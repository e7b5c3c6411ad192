package com.tallania.jht.modules.query.entity;

import java.util.List;

/**
 * One page of the user's points records. totalElement (the points total) and totalPage come as
 * text.
 */
public class IntegralEntity {

    private int code;
    /**
     * Kept as text; Integer.parseInt on it throws when it is null or not numeric.
     */
    private String totalElement;
    private String totalPage;
    private List<IntergalBean> data;

    public int getCode() {
        return code;
    }

    public String getTotalElement() {
        return totalElement;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public List<IntergalBean> getData() {
        return data;
    }
}
