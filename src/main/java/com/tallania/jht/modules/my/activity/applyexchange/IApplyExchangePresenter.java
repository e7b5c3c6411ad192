/*
 * Issues the four network calls of the exchange-application screen and hands each outcome to the
 * view. Every call shows the loading indicator first and leaves hiding it to the callback's
 * onFinished. Three calls post a JSON body with the stored userId, phone and authToken plus their
 * own fields, while getAdditional fetches a fixed address with no body. Results and short-token
 * failures go to call-specific view methods so the view can redo that call; other failures go to
 * onErrorMsg, and long-token failures to the shared onLongToken.
 */
package com.tallania.jht.modules.my.activity.applyexchange;

import com.google.gson.Gson;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.my.entity.AdditionalBean;
import com.tallania.jht.modules.my.entity.AwardBean;
import com.tallania.jht.modules.my.entity.PopEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IApplyExchangePresenter extends BasePresenter<IApplyExchangeView>{

    public IApplyExchangePresenter(IApplyExchangeView view) {
        super(view);
    }

    /**
     * 获取兑换弹窗
     */
    public void getCurList() {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // Missing preferences fall back to empty strings, so the body always carries all three
        // keys, possibly blank.
        String phoneStr = PreUtils.getString("phoneStr", "");
        String userId = PreUtils.getString("userId", "");
        String authToken = PreUtils.getString("authToken", "");

        // The keys are literals and the values are strings, so put cannot throw here; the catch
        // only satisfies the checked exception.
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("userPhone", phoneStr);
            jsonObject.put("authToken", authToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text is sent as the UTF-8 request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        httpManager.addSubscription(mApiService.getGoods_Exchange(requestBody),
                new StringCallBack(new ResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String result) {
                        // The raw string is parsed here with a new Gson. A body that is not valid
                        // JSON for PopEntity makes fromJson throw inside onSucceed.
                        Gson gson=new Gson();
                        mView.getCourseList(gson.fromJson(result,PopEntity.class));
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
                        // Only this call's short-token failure goes to onCourseTokenFail, which
                        // lets the view retry getCurList specifically.
                        mView.onCourseTokenFail();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                }));
    }

    //获取申请兑换页数据
    public void getAdditional(){
        mView.showLoading();
        // Unlike the other three calls, no credentials or body are attached. BeanCallBack delivers
        // an already parsed AdditionalBean.
        httpManager.addSubscription(mApiService.getData("http://api.exchange.example/order/convert/additional"),
                new BeanCallBack<AdditionalBean>(new ResponseCallBack<AdditionalBean>() {
                    @Override
                    public void onSucceed(AdditionalBean result) {
                        mView.getAdditionalData(result);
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
                        mView.onAdditionalDataTokenFail();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                }));
    }

    /**
     * 购买申请兑换
     */
    public void toApplyExchange(String pId,String num,String type,String name,String phone,String address){
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        String phone1 = PreUtils.getString("phoneStr", "");
        String userId = PreUtils.getString("userId", "");
        String authToken = PreUtils.getString("authToken", "");

        // Android's JSONObject removes a key when its value is null rather than storing a JSON
        // null, so a null argument leaves that field out of the body.
        try {
            jsonObject.put("productSymbol",pId);
            jsonObject.put("amount",num);
            // type is sent as isAdditional, exactly as the caller's text gives it.
            jsonObject.put("isAdditional",type);
            jsonObject.put("consignee",name);
            jsonObject.put("consigneePhone",phone);
            jsonObject.put("consigneeAddress",address);

            jsonObject.put("userId", userId);
            jsonObject.put("userPhone", phone1);
            jsonObject.put("authToken", authToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        httpManager.addSubscription(mApiService.postConvertApply(requestBody),
                new StringCallBack(new ResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String result) {
                        // The response string is passed on unparsed.
                        mView.toExchangeSuccess(result);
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
                        mView.onToExchangeTokenFail();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                }));
    }

    /**
     * 获取可兑换的数量
     */
    public void getExchangeNumber(String pId){
        // Only the product symbol is added to the credentials. The reply is parsed into AwardBean,
        // whose DataBean entries are the row type ApplyExchangeAdapter displays.
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        String phone1 = PreUtils.getString("phoneStr", "");
        String userId = PreUtils.getString("userId", "");
        String authToken = PreUtils.getString("authToken", "");

        try {
            jsonObject.put("productSymbol",pId);
            jsonObject.put("userPhone", phone1);
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        httpManager.addSubscription(mApiService.getConvertQuery(requestBody),
                new StringCallBack(new ResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String result) {
                        Gson gson=new Gson();
                        mView.getExchangeNumberData(gson.fromJson(result,AwardBean.class));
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
                        // Routed to its own handler so the view can repeat the count query after
                        // refreshing the short token.
                        mView.onExchangeNumberTokenFail();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                }));
    }
}
