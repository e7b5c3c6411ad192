/*
 * Extends BaseView with callbacks for a goods detail screen: collecting, loading detail,
 * transferring an order, posting an evaluation, loading prices and committing an order. Each
 * action pairs a success method with a token-failure method; onCollectSuccess gets a string and
 * commitOrderSuccess gets a ShopDetailBean.
 */
package com.tallania.jht.infterface.ivew;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.my.entity.GoodsDetailEntity;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;
import com.tallania.jht.modules.sys.fragment.query.UserEqBean;

import java.util.List;

public interface IShopDetailView extends BaseView {

    void onCollectTokenFail();

    void onCollectSuccess(String collected);

    void onGoodsDetailSuccess(GoodsDetailEntity goodsDetailEntity);

    void onGoodsDetailTokenFail();

    void transferOrderSuccess(UserEqBean userEqBean);

    void transferOrderTokenFail();

    void onEvaluationSuccess();

    void onEvaluationShortTokenFail();

    void onGoodsPriceSuccess(List<GoodsPriceBean> goodsPriceBeans);

    void onGoodsPriceToken();

    void onCommitOrderFailToken();

    void commitOrderSuccess(ShopDetailBean shopDetailBean);
}
