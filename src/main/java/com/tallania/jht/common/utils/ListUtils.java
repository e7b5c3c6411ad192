package com.tallania.jht.common.utils;

import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.query.entity.QueryBean;

import java.util.List;

/**
 * List checks and the product-to-holding conversion used when an order goes to payment.
 */
public class ListUtils {

    /**
     * True for a null or empty list.
     */
    public static boolean isEmpty(List list) {
        // The raw List type accepts a list of any element type.
        return list == null || list.isEmpty();
    }

    /**
     * A QueryBean that carries the product as infoDetail.
     */
    public static QueryBean HomeBeanToQueryBean(HomeBean homeBean) {
        // Only infoDetail is set; every other field keeps its default.
        QueryBean queryBean = new QueryBean();
        queryBean.setInfoDetail(homeBean);
        return queryBean;
    }
}
