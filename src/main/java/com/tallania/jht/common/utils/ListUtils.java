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
        return list == null || list.isEmpty();
    }

    /**
     * A QueryBean for the product: code, name, picture, guide price, rate, flags and the product
     * itself as infoDetail. Quantities and holding prices stay 0.
     */
    public static QueryBean HomeBeanToQueryBean(HomeBean homeBean) {
        QueryBean queryBean = new QueryBean();
        queryBean.setId(homeBean.getId());
        queryBean.setProdSymbol(homeBean.getProNum());
        queryBean.setProdName(homeBean.getProName());
        queryBean.setPic(homeBean.getPic());
        queryBean.setGuidePrice(homeBean.getGuidePrice());
        queryBean.setTransferRate(homeBean.getTransferRate());
        queryBean.setOrHot(homeBean.getOrHot());
        queryBean.setOrderStatus(homeBean.getOrderStatus());
        queryBean.setInfoDetail(homeBean);
        return queryBean;
    }
}
