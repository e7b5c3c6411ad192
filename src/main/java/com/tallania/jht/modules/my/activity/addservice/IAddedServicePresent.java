/*
 * Presenter for the added-service screen, making two requests. getAddedServiceSuccess posts for
 * one page of the user's service orders, built from the stored phone, user id and token, and hands
 * the parsed page to the view. getAdditional fetches the details that the view then forwards to
 * the submit screen. Both route failures to onErrorMsg and token expiry to onShortToken or
 * onLongToken, which leaves renewal and login to the view.
 */
package com.tallania.jht.modules.my.activity.addservice;

import com.google.gson.Gson;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.my.entity.AdditionalBean;
import com.tallania.jht.modules.sys.entity.AddserviceENtity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IAddedServicePresent extends BasePresenter<IAddedServiceView> {

    public IAddedServicePresent(IAddedServiceView view) {
        super(view);
    }

    public void getAddedServiceSuccess(int pageNum) {
        // Each stored value defaults to an empty string, so a missing login still yields a request
        // with empty fields.
        String mobile = PreUtils.getString("phoneStr", "");
        String userId = PreUtils.getString("userId", "");
        String authToken = PreUtils.getString("authToken", "");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("userPhone", mobile);
            // The page number and the fixed page size of 10 are sent as strings; the view counts
            // its pages from 1.
            jsonObject.put("pageNum", pageNum + "");
            jsonObject.put("pageSize", "10");
            jsonObject.put("authToken", authToken);

        } catch (JSONException e) {
            // On a JSON error the request still goes out with whatever fields were put before the
            // failure.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        httpManager.addSubscription(mApiService.getAddedService(body),
                new StringCallBack(new ResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String result) {
                        Gson gson = new Gson();
                        AddserviceENtity addserviceENtity = gson.fromJson(result, AddserviceENtity.class);
                        mView.onAddserviceSuccess(addserviceENtity);
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onErrorMsg(msg);
                    }

                    @Override
                    public void onShortTokenFail() {
                        mView.onShortToken();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                })
        );
    }

    public void getAdditional() {
        // The dialog shown here is hidden only in onFinished below.
        mView.showLoading();
        // Takes no arguments; the view keeps the selected item itself and reads it when
        // getAdditionalData is called back.
        httpManager.addSubscription(mApiService.getData
                        ("http://www.api.example/order/convert/additional"),
                new BeanCallBack<>(new ResponseCallBack<AdditionalBean>() {
                    @Override
                    public void onSucceed(AdditionalBean bean) {
                        mView.getAdditionalData(bean);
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
                        mView.onShortToken();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                }));

    }
}
