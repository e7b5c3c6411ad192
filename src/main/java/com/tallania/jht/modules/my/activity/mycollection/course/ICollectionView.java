/*
 * Callbacks the collection presenter reports through, grouped by request: list fetch, collection
 * cancel, price lookup and shop detail. Short-token failures have a method per request, and
 * long-token failure comes through onLongTokenFail or the inherited onLongToken.
 */
package com.tallania.jht.modules.my.activity.mycollection.course;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.home.entity.HomeEntity;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;

import java.util.List;

public interface ICollectionView extends BaseView {
    void getCollectionData(HomeEntity homeEntity);
    void getCollectionListTokenFail();
    void onCancelCollectionSuccess(String result);
    void onCancelCollectionTokenFail();

    void onSubmitOrderSuccess(List<GoodsPriceBean> goodsPriceBean);
    void onSubmitOrderFail(String msg);
    void onSubmitOrderTokenFail();

    void onLongTokenFail();

    void onShopSuccess2(ShopDetailBean shopDetail);
    void onShopToken();
    void onShopError(String msg);
}
