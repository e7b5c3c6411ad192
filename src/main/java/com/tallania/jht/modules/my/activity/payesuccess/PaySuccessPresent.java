/*
 * Runs the three network requests for the payment-result screen and reports each outcome through
 * IPaySuccessView: the hot product list, one product's price list, and the sell order. Each
 * request shows loading first. The first two send a JSON body and use a ResponseCallBack that
 * routes success, failure and short- and long-token failures to view callbacks, and hides loading
 * in onFinished. The order request sends map parameters, parses the raw string with Gson,
 * dispatches on the return code itself and hides loading in each branch.
 */
package com.tallania.jht.modules.my.activity.payesuccess;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailEntity;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySuccessPresent extends BasePresenter<IPaySuccessView> {

    public PaySuccessPresent(IPaySuccessView pView) {
        super(pView);
    }

    /**
     * 获取首页热门数据
     */
    public void getHotCourseSuccess(int limit, String orHot, String category, int page, String keyword, String sort) {
        // Hidden again by onFinished in the callback below.
        mView.showLoading();
        JSONObject jsonReq = new JSONObject();
        try {
            // Only limit, orHot and page go into the body; category, keyword and sort are accepted
            // but not sent.
            jsonReq.put("limit", limit);
            jsonReq.put("orHot", orHot);
            jsonReq.put("page", page);
        } catch (JSONException e) {
            // The error is only logged, and the request still goes out with whatever fields were
            // put before it.
            e.printStackTrace();
        }
        // The JSON text is sent as the request body with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonReq.toString());
        httpManager.addSubscription(mApiService.getHomeList(requestBody),
                new BeanCallBack<List<HomeBean>>(new ResponseCallBack<List<HomeBean>>() {
                    @Override
                    public void onSucceed(List<HomeBean> data) {

                        mView.onHotListSuccess(data);
                    }

                    @Override
                    public void onFinished() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mView.onErrorMsg(errorMsg);
                    }

                    @Override
                    public void onShortTokenFail() {
                        // The view refreshes the token and repeats this same request.
                        mView.onHotShortToken();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                }));
    }

    public void getGoodsPriceSuccess(String symbol) {
        mView.showLoading();
        // Phone, user id and token come from stored preferences and default to "" if never saved.
        String phone = PreUtils.getString("phoneStr", "");//用户手机号
        String userid = PreUtils.getString("userId", "");//用户名userid
        String m_token = PreUtils.getString("authToken", "");//该用户的token
        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq.put("userPhone", phone);
            jsonReq.put("authToken", m_token);
            jsonReq.put("userId", userid);
            // The same user id is sent under both userId and memberId.
            jsonReq.put("memberId", userid);
            // The activity passes the product number (getProNum) as the symbol.
            jsonReq.put("productSymbol", symbol);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonReq.toString());
        httpManager.addSubscription(mApiService.getGoodsPrice(requestBody),
                new BeanCallBack<List<GoodsPriceBean>>(new ResponseCallBack<List<GoodsPriceBean>>() {
                    @Override
                    public void onSucceed(List<GoodsPriceBean> data) {
                        mView.onGoodsPriceSuccess(data);
                    }

                    @Override
                    public void onFinished() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mView.onErrorMsg(errorMsg);
                    }

                    @Override
                    public void onShortTokenFail() {
                        // The view refreshes the token and repeats the lookup for the product on
                        // its card.
                        mView.onGoodsPriceTokenFail();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                }));
    }

    public void getShopDetail(String goodsId, String goodsName, String mode, String amount, String price) {
        mView.showLoading();
        Map<String, Object> mapParams = BasicMapParams.getParams();
        mapParams.put("goodsId", goodsId);
        mapParams.put("goodsName", goodsName);
        mapParams.put("mode", mode);
        mapParams.put("amount", amount);
        mapParams.put("price", price);
        // The pay type is always sent as 0.
        mapParams.put("payType", 0);
        // This callback gets the raw response string and parses it itself, so hideLoading is
        // called in every branch below.
        httpManager.addSubscription(mApiService.getShopDetail(mapParams), new BeanCallBack() {
            @Override
            public void onSuccess(String str) {
                // An empty response hides loading and shows a fixed 服务器数据返回错误 message.
                if (TextUtils.isEmpty(str)) {
                    mView.onErrorMsg("服务器数据返回错误");
                    mView.hideLoading();
                } else {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ShopDetailEntity>() {
                    }.getType();
                    // The TypeToken gives Gson the ShopDetailEntity type to parse into.
                    ShopDetailEntity mShopDetailEntity = gson.fromJson(str, type);
                    // Return code "0" is success and passes the inner object on; "501" asks the
                    // view to refresh the token and retry; "502" sends the user to log in; any
                    // other code shows the server's return message.
                    if (mShopDetailEntity.getReturnCode().equals("0")) {
                        mView.hideLoading();
                        mView.onShopSuccess2(mShopDetailEntity.getObject());
                    } else if (mShopDetailEntity.getReturnCode().equals("501")) {
                        mView.hideLoading();
                        mView.onShopToken();
                    } else if (mShopDetailEntity.getReturnCode().equals("502")) {//登陆超时
                        mView.hideLoading();
                        mView.onLongToken();
                    } else {
                        mView.hideLoading();
                        mView.onErrorMsg(mShopDetailEntity.getReturnMessage());
                    }
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                // A transport failure hides loading and shows the error text.
                mView.hideLoading();
                mView.onErrorMsg(errorMsg);
            }
        });
    }
}
