/*
 * Extends BaseView with callbacks for a query screen that loads the user's orders, shop detail,
 * UserEqBean data and goods prices, and posts comments. Each request has a success method carrying
 * its result and a token-failure method; only commenting also has a failure method that takes an
 * error string.
 */
package com.tallania.jht.infterface.ivew;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.query.entity.QueryEntity;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;
import com.tallania.jht.modules.sys.fragment.query.UserEqBean;

import java.util.List;

public interface IQueryView extends BaseView {
    void onGetUserOrderTokenFail();
    void onUserOrderSuccess(QueryEntity queryEntity);
    void onShopSuccess(ShopDetailBean shopDetailBean);
    void onGetShopDetailTokenFail();
    void onGetUserEquityTranTokenFail();
    void onUserEquityTranSuccess(UserEqBean userEqBean);

    void onCommentSuccess();

    void onCommentShortTokenFail();

    void onCommentFail(String error);


    void onGetGoodsPriceSuccessTokenFail();

    void onGoodsPriceSuccess(List<GoodsPriceBean> goodsPriceBeans);
}
