/*
 * Presenter for the course-selection screen: each public method builds one request, passes it to
 * httpManager with a callback, and reports the outcome to the ISelCourseView given to the
 * constructor. getHomeList, getGoodsPriceSuccess and getCate send a JSON body, while getShopDetail
 * sends a parameter map. getHomeList and getShopDetail read the response code themselves: 0 goes
 * to a success callback, 501 to a short-token callback, 502 to onLongTokenFail, and any other code
 * to an error callback. The other two methods leave that sorting to a ResponseCallBack wrapped in
 * BeanCallBack.
 */
package com.tallania.jht.modules.sys.fragment.selcourse;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.HttpUtil;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.ResultResponse;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.home.entity.HomeEntity;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; mView, mApiService and httpManager are inherited from BasePresenter.
 */
public class ISelCoursePresenter extends BasePresenter<ISelCourseView> {
    public ISelCoursePresenter(ISelCourseView view) {
        super(view);
    }

    /**
     * Posts all filters as one JSON object, with the JSONArray arguments nested as arrays; on
     * Android, JSONObject.put with a null value removes the key, so null arguments are left out of
     * the body.
     */
    public void getHomeList(int limit, String orHot, String orderStatus, JSONArray organizationIds,
                            int page, String proName, JSONArray proNums, JSONArray productCates,
                            JSONArray productIds, String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("limit", limit);
            jsonObject.put("orHot", orHot);
            jsonObject.put("orderStatus", orderStatus);
            jsonObject.put("organizationIds", organizationIds);
            jsonObject.put("page", page);
            jsonObject.put("proName", proName);
            jsonObject.put("proNums", proNums);
            jsonObject.put("productCates", productCates);
            jsonObject.put("productIds", productIds);
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        httpManager.addSubscription(mApiService.getHomeList(body), new BeanCallBack() {
            @Override
            public void onSuccess(String t) {
                if (t != null && !t.isEmpty()) {
                    // Parses the body twice: first into ResultResponse just to read code and
                    // message, then, for code 0 only, the whole text into HomeEntity with
                    // fastjson.
                    ResultResponse resultResponse = HttpUtil.parseObject(t,
                            ResultResponse.class);
                    // If parsing yields null, the callback returns without calling the view.
                    if (resultResponse == null) return;
                    // For example, a body with code 501 goes to onGetSelTokenFail and never
                    // reaches onSelError; code 7 goes to onSelError with the server's message.
                    if (resultResponse.code == 0) {
                        HomeEntity homeEntity = JSON.parseObject(t, HomeEntity.class);
                        mView.onGetSelSuccess(homeEntity);

                    } else if (resultResponse.code == 501) {
                        mView.onGetSelTokenFail();
                    } else if (resultResponse.code == 502) {
                        mView.onLongTokenFail();
                    } else {
                        mView.onSelError(resultResponse.message);
                        onFinish();
                    }
                } else {
                    // A null or empty body is reported as a malformed server response.
                    mView.onSelError("服务器返回的数据格式异常");
                    onFinish();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onSelError(msg);
                onFinish();
            }

            @Override
            public void onFinish() {
                // Runs the base class's finish handling before hiding the loading indicator.
                super.onFinish();
                mView.hideloading();
            }
        });
    }

    //商城
    public void getShopDetail(String goodsId, String goodsName, String mode, String amount, String price) {

        // Starts from the map BasicMapParams.getParams() returns and adds the order fields;
        // payType is always put as the Integer 0, while the others are Strings.
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("goodsId", goodsId);
        params.put("goodsName", goodsName);
        params.put("mode", mode);
        params.put("amount", amount);
        params.put("price", price);
        params.put("payType",0);


        // Shows loading before the call; onFinish hides it.
        mView.showloading();
        httpManager.addSubscription(mApiService.getShopDetail(params), new BeanCallBack() {
            @Override
            public void onSuccess(String t) {
                // A null or empty body is reported as a server error and ends the request here.
                if (TextUtils.isEmpty(t)) {
                    mView.onShopError("服务器数据返回错误");
                    onFinish();
                    return;
                }
                Gson gson = new Gson();
                // The return code is compared as a string here, unlike getHomeList's numeric code,
                // so "0" succeeds but a value such as "00" falls through to onShopError.
                ShopDetailEntity shopDetailEntity = gson.fromJson(t, new TypeToken<ShopDetailEntity>() {
                }.getType());
                if (shopDetailEntity.getReturnCode().equals("0")) {
                    // The view receives only the object payload, not the response wrapper.
                    mView.onShopSuccess2(shopDetailEntity.getObject());
                } else if (shopDetailEntity.getReturnCode().equals("501")) {
                    mView.onShopToken();
                } else if (shopDetailEntity.getReturnCode().equals("502")) {
                    mView.onLongTokenFail();
                } else {
                    mView.onShopError(shopDetailEntity.getReturnMessage());
                }
                // Every non-empty response, whatever its code, ends here in onFinish and so hides
                // loading.
                onFinish();
            }

            @Override
            public void onFailure(String msg) {
                mView.onShopError(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideloading();
            }
        });

    }

    /**
     * Sends the user's phone, auth token, member id and a product symbol as JSON and reports the
     * price list; the BeanCallBack around the ResponseCallBack decides which method runs, and this
     * code only maps each outcome to a view callback.
     */
    public void getGoodsPriceSuccess(String userPhone, String authToken, String memberId
            , String productSymbol) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userPhone", userPhone);
            jsonObject.put("authToken", authToken);
            jsonObject.put("memberId", memberId);
            jsonObject.put("productSymbol", productSymbol);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Loading is shown before the request, and onFinished hides it.
        mView.showloading();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        httpManager.addSubscription(mApiService.getGoodsPrice(body),
                new BeanCallBack<>(new ResponseCallBack<List<GoodsPriceBean>>() {
                    @Override
                    public void onSucceed(List<GoodsPriceBean> entity) {
                        mView.onGoodsPriceSuccess(entity);
                    }

                    @Override
                    public void onFinished() {
                        mView.hideloading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onGoodsPriceError(msg);
                    }

                    @Override
                    public void onShortTokenFail() {
                        mView.onGoodsPriceToken();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongTokenFail();
                    }
                }));
    }

    /**
     * Unlike the other requests, the caller supplies the whole JSON body, which is serialized as
     * it stands; a null jsonObject throws NullPointerException at toString.
     */
    public void getCate(JSONObject jsonObject) {

        mView.showloading();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        httpManager.addSubscription(mApiService.getGoodsCate(body),
                new BeanCallBack<>(new ResponseCallBack<List<CateBean>>() {
                    @Override
                    public void onSucceed(List<CateBean> entity) {
                        mView.onGetCate(entity);
                    }

                    @Override
                    public void onFinished() {
                        mView.hideloading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onGetCateError(msg);
                    }

                    @Override
                    public void onShortTokenFail() {
                        mView.onGetCateToken();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongTokenFail();
                    }
                }));

    }
}
