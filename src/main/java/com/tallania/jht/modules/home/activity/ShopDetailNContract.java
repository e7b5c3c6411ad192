/*
 * Pairs the product detail screen with a presenter that makes four server calls: favorite toggle,
 * price lookup, order commit and product detail. Each call first shows loading, then reports back
 * through View: a success callback, a toast with the error message, onLongToken(1) or (2) on token
 * failure, and hideLoading. The favorite and price calls rely on ResponseCallBack for that
 * routing, while the order and detail calls parse raw JSON with Gson and map return codes
 * themselves. The price call sends a JSON body; the others send form maps built from
 * BasicMapParams.
 */
package com.tallania.jht.modules.home.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.my.entity.GoodsDetailEntity;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;
import com.tallania.jht.modules.sys.entity.ShopDetailEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailNContract {

    public interface View extends IBaseView {

        void onGoodsPriceSuccess(List<GoodsPriceBean> data);

        void commitOrderSuccess(ShopDetailBean entity);

        void onCollectSuccess(String entity);

        void onGoodsDetailSuccess(GoodsDetailEntity entity);

    }


    public static class Present extends BasePresenter<View> {

        public Present(View view) {
            super(view);
        }



        /**
         * followFlag "1" adds the favorite and "0" removes it, as the activity passes them.
         */
        public void getCollectOrCancelSuccess(String goodsNum,String followFlag) {
            mView.showLoading();
            Map<String, Object> map = BasicMapParams.getParams();
            map.put("goodsNum", goodsNum);
            map.put("followFlag", followFlag);
            httpManager.addSubscription(mApiService.getCollectSuccess(map), new StringCallBack(new ResponseCallBack<String>() {
                // The response string is handed to the view unchanged.
                @Override public void onSucceed(String data) {
                    ((View) mView).onCollectSuccess(data);
                }

                @Override public void onFinished() {
                    ((View) mView).hideLoading();
                }

                @Override public void onFailure(String msg) {
                    ((View) mView).ToastErrorMessage(msg);
                }

                // 1 marks a short-token failure and 2 a long-token failure, the same codes the
                // other calls use.
                @Override public void onShortTokenFail() {
                    ((View) mView).onLongToken(1);

                }

                @Override public void onLongTokenFail() {
                    ((View) mView).onLongToken(2);

                }
            }));
        }


        public void getGoodsPriceSuccess(String userPhone, String authToken, String memberId, String productSymbol) {
            mView.showLoading();
            JSONObject jsonObject = new JSONObject();
            // A JSONException is only logged; the request still goes out with whatever fields were
            // put before it.
            try {
                jsonObject.put("userPhone", userPhone);
                jsonObject.put("authToken", authToken);
                jsonObject.put("memberId", memberId);
                jsonObject.put("productSymbol", productSymbol);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

            httpManager.addSubscription(mApiService.getGoodsPrice(body), new BeanCallBack<List<GoodsPriceBean>>(new ResponseCallBack<List<GoodsPriceBean>>() {
                @Override public void onSucceed(List<GoodsPriceBean> data) {
                    ((View) mView).onGoodsPriceSuccess(data);
                }

                @Override public void onFinished() {
                    ((View) mView).hideLoading();
                }

                @Override public void onFailure(String msg) {
                    ((View) mView).ToastErrorMessage(msg);
                }

                @Override public void onShortTokenFail() {
                    ((View) mView).onLongToken(1);

                }

                @Override public void onLongTokenFail() {
                    ((View) mView).onLongToken(2);

                }
            }));
        }


        /**
         * mode and amount are the dialog's model and quantity as strings; payType is always 0.
         */
        public void commitOrder(String goodsId, String goodsName, String mode, String amount, String price) {
            mView.showLoading();
            Map<String, Object> map = BasicMapParams.getParams();
            map.put("goodsId", goodsId);
            map.put("goodsName", goodsName);
            map.put("mode", mode);
            map.put("amount", amount);
            map.put("price", price);
            map.put("payType", 0);
            httpManager.addSubscription(mApiService.getShopDetail(map), new BeanCallBack() {

                @Override public void onSuccess(String response) {
                    ((View) mView).hideLoading();

                    if (TextUtils.isEmpty(response)) {
                        ((View) mView).ToastErrorMessage("服务器数据返回错误");
                        return;
                    }

                    Gson gson = new Gson();
                    ShopDetailEntity entity = gson.fromJson(response, new TypeToken<ShopDetailEntity>() {}.getType());

                    // "0" delivers the order object, "501"/"502" map to token codes 1/2, and any
                    // other code shows the server's message.
                    if (entity.getReturnCode().equals("0")) {
                        ((View) mView).commitOrderSuccess(entity.getObject());
                    } else if (entity.getReturnCode().equals("501")) {
                        ((View) mView).onLongToken(1);
                    } else if (entity.getReturnCode().equals("502")) {
                        ((View) mView).onLongToken(2);
                    } else {
                        ((View) mView).ToastErrorMessage(entity.getReturnMessage());
                    }
                }

                @Override public void onFailure(String msg) {
                    ((View) mView).hideLoading();
                    ((View) mView).ToastErrorMessage(msg);
                }
            });
        }


        /**
         * The same product code is sent under both productSymbol and goodsCode, together with the
         * stored member id.
         */
        public void getGoodsDetailSuccess(String goodsCode) {
            mView.showLoading();
            String userId=PreUtils.getString("userId","");
            Map<String, Object> map = BasicMapParams.getParams();
            map.put("productSymbol",goodsCode);
            map.put("goodsCode",goodsCode);
            map.put("memberId",userId);
            httpManager.addSubscription(mApiService.getGoodsDetail(map),new BeanCallBack() {
                @Override
                public void onSuccess(String ob) {
                    // An empty body is turned into a failure toast, and onFinish is called
                    // directly so loading is hidden before returning.
                    if (TextUtils.isEmpty(ob)) {
                        onFailure("服务器数据返回错误");
                        onFinish();
                        return;
                    }

                    Gson gson = new Gson();
                    GoodsDetailEntity entity = gson.fromJson(ob, new TypeToken<GoodsDetailEntity>() {}.getType());

                    // Numeric codes follow the same scheme as commitOrder: 0 success, 501/502
                    // token failures, anything else shows the server's message.
                    switch (entity.code) {
                        case 0:
                            ((View) mView).onGoodsDetailSuccess(entity);
                            break;
                        case 501:
                            mView.onLongToken(1);
                            break;
                        case 502:
                            mView.onLongToken(2);
                            break;
                        default://自定义msg
                            onFailure(entity.message);
                            break;
                    }
                    // Called after every branch so loading is hidden whatever the code was.
                    onFinish();
                }

                @Override
                public void onFinish() {
                    mView.hideLoading();
                }

                @Override
                public void onFailure(String msg) {
                    // Runs the base failure handling first, then shows the message to the user.
                    super.onFailure(msg);
                    ((View) mView).ToastErrorMessage(msg);
                }
            });
        }
    }

}
