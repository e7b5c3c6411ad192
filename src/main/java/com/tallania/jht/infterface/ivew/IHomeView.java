/*
 * Callbacks IHomePresenter drives for the home screen: the announcement, banner, recommended list,
 * category, shop detail, token, dialog and goods price requests each report success, an error
 * string or a token failure, while show and hideloding bracket loading.
 */
package com.tallania.jht.infterface.ivew;

import com.tallania.jht.modules.home.entity.BannerEntity;
import com.tallania.jht.modules.home.entity.CateEntity;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.home.entity.NewEntity;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;

import java.util.List;

public interface IHomeView {

    /*
     * 短效签名token
     * */
    void onTokenSuccess(String success);

    void onTokenError(String message);



    void show();

    void hideloding();

    void onError(String message);

    /*公告*/
    void onAdvertisementSuccess(NewEntity newEntity);

    /**
     * IHomePresenter calls this for shop detail code "502" and for long-token failure of the
     * dialog and goods price requests; the recommended list uses onLongToken instead.
     */
    void onLongTokenFail();

    /*banner图*/
    void onBannerShortToken();//短效失效

    void onBannerSuccess(BannerEntity bannerEntity);

    /*热门课程*/
    void onHotError(String message);

    void onHotListSuccess(List<HomeBean> list);

    void onHotShortToken();

    void onCateListSuccess(CateEntity cateEntity);

    //商品详情
    void onShopError(String message);

    void onShopSuccess2(ShopDetailBean shopdetail);

    void onLongToken();//长效签名

    void onShopToken();

    void isShowDialog();//是否显示弹框

    void isShowDialogTokenFail();

    /*课程商品价格*/
    void onGoodsPriceSuccess(List<GoodsPriceBean> list);

    void onGoodsPriceError(String message);

    void onGoodsPriceTokenFail();

    void onPriceShortToken();//短效失效

    void onOrderShortToken();

}
