/*
 * Handles SMS-code login. It sends phone-and-code logins as a JSON body, fetches verification
 * codes through a path built from type and phone, and binds a phone to a WeChat union id. Each
 * method shows the view's loading indicator, subscribes the request through httpManager and
 * reports back through the View callbacks. The two string-based calls send failures to
 * ToastErrorMessage and token failures to onLongToken. The last login's JSON object and body are
 * kept in fields and replaced on each login call.
 */
package com.tallania.jht.modules.my.activity.login;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.tallania.jht.bean.person.LoginInfoBean;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.api.http.httpresponse.MyBeanCallback;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.sys.entity.CodeBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginContract2  {

    /**
     * The two onLoginSuccess overloads serve different paths: the String one receives the raw JSON
     * login response, and the bean one receives the WeChat binding result.
     */
    interface View extends IBaseView {
        void onLoginSuccess(LoginInfoBean bean);
        void onLoginSuccess(String result);
        void getCodeSuccess(CodeBean codeBean);
    }

    public static class Present extends BasePresenter<View> {

        /**
         * Both fields are overwritten by every getLoginSuccess call and hold only the most recent
         * request.
         */
        JSONObject requestAttributes = null;
        RequestBody body = null;
        public Present(View mView) {
            super(mView);
        }

        //登录
        public void getLoginSuccess(String phone, String sms_code, String device_token, String device_type,String recommend_code) {
            mView.showLoading();
            // A fresh object on each call keeps keys from an earlier login from carrying over.
            requestAttributes = new JSONObject();
            try {
                requestAttributes.put("phone", phone);                      //电话
                requestAttributes.put("sms_code", sms_code);                  //验证码
                requestAttributes.put("device_token", device_token);         //设备号
                requestAttributes.put("device_type", device_type);           //类型
                // In org.json, put with a null value removes the key rather than storing JSON
                // null, so a null recommend_code is left out of the body entirely.
                requestAttributes.put("recommend_code", recommend_code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON text is sent as a UTF-8 body, for example
            // {"phone":"123","sms_code":"4567",...}, with keys in whatever order JSONObject emits.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestAttributes.toString());
            httpManager.addSubscription(mApiService.getLogin(body), new StringCallBack(new ResponseCallBack<String>() {
                @Override
                public void onSucceed(String data) {
                    // The response string is passed through unparsed, so the view must interpret
                    // it.
                    mView.onLoginSuccess(data);
                }

                @Override
                public void onFinished() {
                    mView.hideLoading();
                }

                @Override
                public void onFailure(String message) {
                    mView.ToastErrorMessage(message);
                }

                @Override
                public void onShortTokenFail() {
                    // Both token failures go to the same view method: short-token failure passes 1
                    // and long-token failure passes 2.
                    mView.onLongToken(1);
                }

                @Override
                public void onLongTokenFail() {
                    mView.onLongToken(2);
                }
            }));
        }


        //获取验证码
        public void getRegisterCode(String phone, String sms_type) {
            mView.showLoading();
            // Each value is percent-encoded, so slashes or spaces cannot add path segments; type
            // "login" and phone "123 4" yield .../sms/login/123%204.
            String url = "http://www.login-api.example/common/sms/" + Uri.encode(sms_type) + "/" + Uri.encode(phone);
            httpManager.addSubscription(mApiService.getLoginCode(url), new StringCallBack(new ResponseCallBack<String>() {
                @Override
                public void onSucceed(String data) {
                    // fastjson maps the response onto CodeBean before the view sees it.
                    CodeBean codeBean = JSON.parseObject(data, CodeBean.class);
                    mView.getCodeSuccess(codeBean);
                }

                @Override
                public void onFinished() {
                    mView.hideLoading();
                }

                @Override
                public void onFailure(String message) {
                    mView.ToastErrorMessage(message);
                }

                @Override
                public void onShortTokenFail() {
                    mView.onLongToken(1);
                }

                @Override
                public void onLongTokenFail() {
                    mView.onLongToken(2);
                }
            }));
        }


        //微信绑定手机号
        public void wxLogin(String phone, String sms_code, String unionId, String recommendCode) {
            mView.showLoading();
            // A plain HashMap is used here rather than BasicMapParams, so only these four keys are
            // sent, and null arguments remain as entries.
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("unionId", unionId);
            map.put("sms_code", sms_code);
            map.put("recommend_code", recommendCode);
            // Only completion and success are overridden; other outcomes follow MyBeanCallback's
            // own handling with mView.
            httpManager.addSubscription(mApiService.wxBindPhone(map), new MyBeanCallback<LoginInfoBean>(mView) {
                @Override
                public void onCompleted() {
                    mView.hideLoading();
                }

                @Override
                public void onSuccess(LoginInfoBean data) {
                    mView.onLoginSuccess(data);
                }
            });
        }
    }
}
