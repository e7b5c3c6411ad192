/*
 * Declares the callbacks the order-query presenter drives: loading show and hide, the two token
 * outcomes, and delivery of a parsed payment reply, on top of the inherited list callbacks.
 */
package com.tallania.jht.modules.sys.fragment.orderquery;

import com.tallania.jht.infterface.ivew.IOrderQueryView;
import com.tallania.jht.modules.sys.entity.PayBean;

/**
 *  持仓权益View
 */
public interface INewOrderQueryView extends IOrderQueryView {


    /**
     * 显示加载提示
     */
    void showLoading();

    /**
     * 隐藏加载提示
     */
    void hideLoading();

    /**
     * token失效，需要重新登录
     * 
     */
    void onLongToken();


    /**
     * token过期，需要刷新token
     */
    void onShortToken();


    void getPayResult(PayBean payBean);
}
