/*
 * Builds the JSON paging requests for the account record screen and routes their replies back to
 * the view. getWithDraw and getALL post the same body to two different endpoints: user id, phone
 * and token from stored preferences, applyType, page number and a fixed page size of 10. A
 * successful reply is parsed into AccountBean and handed to the matching view callback. Failure,
 * short-token and long-token outcomes go unchanged to onErrorMsg, onShortToken and onLongToken,
 * and onFinished goes to hideLoading.
 */
package com.tallania.jht.modules.my.activity.accountrecord;

import com.google.gson.Gson;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.my.entity.AccountBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRecordPresent extends BasePresenter<IAccountRecordView> {
    /**
     * Rebuilt by each request call; these shared fields only ever hold the latest request.
     */
    JSONObject requestAttributes = null;
    RequestBody body = null;
    /**
     * These values are read once from preferences when the presenter is created, not again for
     * each request.
     */
    String phone = PreUtils.getString("phoneStr", "");
    String userId = PreUtils.getString("userId", "");
    String authToken = PreUtils.getString("authToken", "");
    private Gson gson = new Gson();
    public AccountRecordPresent(IAccountRecordView iAccountRecordView) {
        super(iAccountRecordView);
    }

    /**
     * pageNum arrives as a decimal string such as "2" and is sent as a string, as is the fixed
     * pageSize "10".
     */
    public void getWithDraw(String applyType, String pageNum){
        requestAttributes = new JSONObject();
        try {
            requestAttributes.put("userId", userId);
            requestAttributes.put("userPhone", phone);
            requestAttributes.put("authToken", authToken);
            requestAttributes.put("applyType", applyType);
            requestAttributes.put("pageNum", pageNum);
            requestAttributes.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text, sent with an explicit UTF-8 JSON media type.
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestAttributes.toString());
        httpManager.addSubscription(
                mApiService.getApplyFragmentList(body),
                new StringCallBack(new ResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String entity) {
                        // The reply is parsed straight into AccountBean; text that is not valid
                        // JSON makes Gson throw inside this callback.
                        mView.getWithDrawData(gson.fromJson(entity, AccountBean.class));
                    }

                    @Override
                    public void onFinished() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // The error text is passed on unchanged; the view rolls back pageNum and
                        // shows it.
                        mView.onErrorMsg(errorMsg);
                    }

                    @Override
                    public void onShortTokenFail() {
                        mView.onShortToken();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                }
        ));
    }

    /**
     * Same body as getWithDraw, sent to the all-list endpoint, with the result delivered through
     * getAllData.
     */
    public void getALL(String applyType, String pageNum){
        requestAttributes = new JSONObject();
        try {
            requestAttributes.put("userId", userId);
            requestAttributes.put("userPhone", phone);
            requestAttributes.put("authToken", authToken);
            requestAttributes.put("applyType", applyType);
            requestAttributes.put("pageNum", pageNum);
            requestAttributes.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestAttributes.toString());
        httpManager.addSubscription(
                mApiService.getAllFragmentList(body),
                new StringCallBack(new ResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String entity) {
                        mView.getAllData(new Gson().fromJson(entity, AccountBean.class));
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
                        mView.onShortToken();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                }
        ));
    }
}
