/*
 * Callbacks the presenter invokes: show and hide loading, plus, for each request, one success, one
 * error and one short-token method, with onLongTokenFail shared by all four requests.
 */
package com.tallania.jht.modules.sys.fragment.selcourse;

import com.tallania.jht.modules.home.entity.HomeEntity;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;

import java.util.List;

public interface ISelCourseView {
    void showloading();

    void hideloading();

    /**
     * 我的精选返回成功
     *
     * @param entity
     */
    void onGetSelSuccess(HomeEntity entity);

    /**
     * 精选错误的回调
     *
     * @param tip
     */
    void onSelError(String tip);

    /**
     * 首页token过期
     */
    void onGetSelTokenFail();

    void onColleError(String msg);

    //长token过期 ，登录
    void onLongTokenFail();

    /**
     * Receives only the object payload of a ShopDetailEntity response, not the wrapper around it.
     */
    void onShopSuccess2(ShopDetailBean detailEntity);

    void onShopError(String msg);

    void onShopToken();


    void onGoodsPriceSuccess(List<GoodsPriceBean> entity);

    void onGoodsPriceError(String msg);

    void onGoodsPriceToken();

    void onGetCate(List<CateBean> entity);

    void onGetCateError(String msg);

    void onGetCateToken();
}
