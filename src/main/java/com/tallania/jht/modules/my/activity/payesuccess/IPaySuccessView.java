/*
 * Declares the callbacks the payment-result screen gets from its presenter: a list of hot
 * products, the price list for one product, the result of a sell order, and one token-refresh hook
 * for each of those three requests.
 */
package com.tallania.jht.modules.my.activity.payesuccess;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;

import java.util.List;

public interface IPaySuccessView extends BaseView {
    /**
     * 过滤后的最热获取成功
     */
    void onHotListSuccess(List<HomeBean> mHomeBean);

    /**
     * 获取商品最低成功
     */
    void onGoodsPriceSuccess(List<GoodsPriceBean> mBeanList);


    /**
     * 商品卖出成功
     */
    void onShopSuccess2(ShopDetailBean mShopDetailBean);

    void onHotShortToken();

    void onGoodsPriceTokenFail();

    void onShopToken();
}
