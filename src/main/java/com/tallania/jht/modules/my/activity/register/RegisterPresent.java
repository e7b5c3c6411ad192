/*
 * Presenter for the registration screen that issues two network calls and reports the results back
 * to the IRegisterView it was built with. getRegisterCode asks for a verification code by phone
 * and mode. getRegister posts the full registration form as a JSON body. Both calls show loading
 * first and hide it in onFinished. Token failures in both calls are handed to the view's short or
 * long token callbacks.
 */
package com.tallania.jht.modules.my.activity.register;

import com.alibaba.fastjson.JSON;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.sys.entity.CodeBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresent extends BasePresenter<IRegisterView> {
    public RegisterPresent(IRegisterView mView) {
        super(mView);
    }

    /**
     * Shared across calls and replaced at the start of each getRegister.
     */
    JSONObject requestAttributes = null;
    RequestBody body = null;

    /**
     * Mode and phone become path segments in that order, so a mode of register and phone
     * 13800000000 end the URL with "/register/13800000000". A successful response is parsed into a
     * CodeBean for the view, and failure text goes to onErrorMsg.
     */
    public void getRegisterCode(String phone, String mode) {
        mView.showLoading();
        httpManager.addSubscription(mApiService.getLoginCode("http://www.register-service.example/common/sms/" + mode + "/" + phone),
                new StringCallBack(new ResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String data) {
                        mView.getCodeSuccess(JSON.parseObject(data, CodeBean.class));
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

    /**
     * Sends all eight parameters as one JSON object. The numeric mode, label and device_type go in
     * as JSON numbers, and the strings go in as strings.
     */
    public void getRegister(String phone, String pwd, String sms_code, String recommend_code, int mode, int label, String device_token, int device_type) {
        mView.showLoading();
        //body
        requestAttributes = new JSONObject();
        try {
            requestAttributes.put("phone", phone);
            requestAttributes.put("pwd", pwd);
            requestAttributes.put("sms_code", sms_code);
            requestAttributes.put("recommend_code", recommend_code);
            requestAttributes.put("mode", mode);
            requestAttributes.put("label", label);
            requestAttributes.put("device_token", device_token);
            requestAttributes.put("device_type", device_type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serialized with a UTF-8 JSON content type, which is the body the register endpoint
        // receives.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                requestAttributes.toString());

        httpManager.addSubscription(mApiService.getRegister(body),
                new StringCallBack(new ResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String data) {
                        mView.getRegisterSuccess(data);
                    }

                    @Override
                    public void onFinished() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Register failures are shown directly as a toast rather than passed to
                        // the view's error callback.
                        UIUtils.showToast(msg);
                    }

                    @Override
                    public void onShortTokenFail() {
                        // Token expiry is handed to the view, which decides how to recover.
                        mView.onShortToken();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                }));
    }
}
