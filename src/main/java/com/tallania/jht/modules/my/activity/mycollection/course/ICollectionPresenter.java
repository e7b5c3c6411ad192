/*
 * Turns the collection screen's actions into network requests and sends each outcome to a callback
 * on the ICollectionView. There are four requests: a paged fetch of collected items, a collection
 * toggle, a goods price lookup sent as a JSON body, and a shop detail request. Each is registered
 * through httpManager.addSubscription using the inherited mApiService and mView. Success, failure
 * and the two token failures each map to their own view method, so the view decides what to show.
 * The price lookup is the one request whose finish callback does not hide the loading indicator.
 */
package com.tallania.jht.modules.my.activity.mycollection.course;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.home.entity.HomeEntity;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ICollectionPresenter extends BasePresenter<ICollectionView> {
    public ICollectionPresenter(ICollectionView iView) {
        super(iView);
    }

    /**
     * 获取收藏数据
     * @param page
     */
    public void getCollectionSuccess(int page) {
        // pageNum is the caller's page number as an int, while the page size is fixed at 20 and
        // sent as a string; this presenter keeps no page count of its own.
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("pageNum", page);
        params.put("pageSize", "20");

        httpManager.addSubscription(mApiService.getCollection(params), new StringCallBack(new ResponseCallBack<String>() {
            @Override
            public void onSucceed(String result) {
                Gson gson = new Gson();
                // The raw response string is parsed into a HomeEntity with a fresh Gson before the
                // view sees it, so the view only receives typed data.
                HomeEntity homeEntity = gson.fromJson(result, HomeEntity.class);
                mView.getCollectionData(homeEntity);
            }

            @Override
            public void onFinished() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                mView.onErrorMsg(msg);
            }

            @Override
            public void onShortTokenFail() {
                // A short-token failure on the list fetch has its own view callback, separate from
                // the cancel request's one; long-token failures of both go to the shared
                // onLongToken.
                mView.getCollectionListTokenFail();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongToken();
            }
        }));
    }

    /**
     * 点击取消收藏
     */
    public void getCollectCancel(String goodsNum,String followFlag)
    {

        Map<String, Object> params = BasicMapParams.getParams();
        params.put("goodsNum", goodsNum);
        // followFlag is passed through unchanged, so the caller chooses which way the collection
        // state is set.
        params.put("followFlag", followFlag);

        httpManager.addSubscription(mApiService.getCollectSuccess(params), new StringCallBack(
                new ResponseCallBack<String>() {
            @Override
            public void onSucceed(String result) {
                // The response string is handed to the view unparsed.
                mView.onCancelCollectionSuccess(result);
            }

            @Override
            public void onFinished() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                mView.onErrorMsg(msg);
            }

            @Override
            public void onShortTokenFail() {
                mView.onCancelCollectionTokenFail();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongToken();
            }
        }));
    }



    /**
     * 获取商品价格
     */
    public void getGoodsPriceSuccess(String userPhone,String authToken,String memberId,String orderList)
    {

        // Unlike the map-based requests, the price lookup builds a JSON object; orderList goes out
        // under the key productSymbol. A JSONException is only printed, so the body is still sent
        // with whatever fields were added before it.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("userPhone",userPhone);
            jsonObject.put("authToken",authToken);
            jsonObject.put("memberId",memberId);
            jsonObject.put("productSymbol",orderList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        httpManager.addSubscription(mApiService.getGoodsPrice(body), new BeanCallBack<List<GoodsPriceBean>>(
                new ResponseCallBack<List<GoodsPriceBean>>() {
                    @Override
                    public void onSucceed(List<GoodsPriceBean> goodsPriceBean) {
                        mView.onSubmitOrderSuccess(goodsPriceBean);
                    }

                    // Left empty, so this request never hides the loading indicator on completion.
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onSubmitOrderFail(msg);
                    }

                    @Override
                    public void onShortTokenFail() {
                        mView.onSubmitOrderTokenFail();
                    }

                    @Override
                    public void onLongTokenFail() {
                        // Long-token failure here calls onLongTokenFail, declared in
                        // ICollectionView, rather than the onLongToken used by the other requests.
                        mView.onLongTokenFail();
                    }
                }));
    }


    public void getShopDetail(String goodsId,String goodsName,String mode,String amount,String price)
    {

        Map<String, Object> params = BasicMapParams.getParams();
        params.put("goodsId", goodsId);
        params.put("goodsName",goodsName);
        params.put("mode", mode);
        params.put("amount",amount);
        params.put("price",price);
        // payType is always sent as 0 for the shop detail request.
        params.put("payType", 0);

        // This uses BeanCallBack's own onSuccess, onFailure and onFinish, so the return code is
        // checked by hand: "0" is success, "501" the short-token case, "502" the long-token case,
        // and any other code shows returnMessage.
        httpManager.addSubscription(mApiService.getShopDetail(params), new BeanCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty body is reported as a server error, and onFinish is called directly so
                // the loading indicator is hidden.
                if (TextUtils.isEmpty(result)) {
                    mView.onShopError("服务器数据返回错误");
                    onFinish();
                }else{
                    ShopDetailEntity shopDetailEntity = new Gson().fromJson(result,
                            new TypeToken<ShopDetailEntity>() {
                            }.getType());
                    if (shopDetailEntity.getReturnCode().equals("0")) {
                        mView.onShopSuccess2(shopDetailEntity.getObject());
                    } else if (shopDetailEntity.getReturnCode().equals("501")) {
                        mView.onShopToken();
                    } else if (shopDetailEntity.getReturnCode().equals("502")) {
                        mView.onLongTokenFail();
                    } else {
                        mView.onShopError(shopDetailEntity.getReturnMessage());
                    }
                    // Called after every return-code branch so loading is hidden whichever view
                    // method ran.
                    onFinish();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onShopError(msg);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });

    }
}
