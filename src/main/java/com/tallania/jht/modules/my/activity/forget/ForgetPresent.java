/*
 * Presenter for the forget-password screen that sends two requests and reports their results to an
 * IForgetView. getRegisterCode asks for an SMS code over a URL made from the type and phone, and
 * getFindPasswordSuccess posts the phone, new password and SMS code as a JSON body. Each call
 * shows loading first and gives its request to httpManager with a StringCallBack. The callback
 * maps success, failure and both token failures onto the view, and hides loading in onFinished.
 */
package com.tallania.jht.modules.my.activity.forget;

import com.alibaba.fastjson.JSON;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.sys.entity.CodeBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPresent extends BasePresenter<IForgetView> {

    public ForgetPresent(IForgetView iView) {
        super(iView);
    }

    /**
     * Put type before phone in the URL path; each is encoded as a single path segment so a slash
     * or space cannot change the path's shape.
     */
    public void getRegisterCode(String phone, String type) {
        mView.showLoading();
        httpManager.addSubscription(mApiService.getLoginCode("https://www.sms-host.example/common/sms/" + encodeSegment(type) + "/" + encodeSegment(phone)),
                new StringCallBack(new ResponseCallBack<String>() {

            @Override
            public void onSucceed(String tData) {
                // The response text is parsed with fastjson into a CodeBean before it is handed to
                // the view.
                mView.getCodeSuccess(JSON.parseObject(tData, CodeBean.class));
            }

            @Override
            public void onFinished() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                mView.onErrorMsg(message);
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
     * A null segment becomes empty, leaving an empty segment between two slashes in the URL.
     * URLEncoder uses form encoding, so spaces come out as '+', and the replace turns them into
     * %20 for a path. For example "a b+c" encodes to "a+b%2Bc" and ends as "a%20b%2Bc"; a literal
     * plus is already %2B, so only spaces are affected.
     */
    private static String encodeSegment(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Java platforms are required to support UTF-8, so this branch is not reached in
            // practice.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Instance fields that each call to getFindPasswordSuccess overwrites, so they hold only the
     * most recent request.
     */
    JSONObject requestAttributes = null;
    RequestBody body = null;

    public void getFindPasswordSuccess(String phone, String smsCode, String pwd){
        mView.showLoading();
        requestAttributes = new JSONObject();
        try {
            requestAttributes.put("phone", phone);
            requestAttributes.put("pwd", pwd);
            requestAttributes.put("sms_code", smsCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text of the three keys, sent with a UTF-8 JSON media type.
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestAttributes.toString());
        httpManager.addSubscription(mApiService.getFindpassword(body),
                new StringCallBack(new ResponseCallBack<String>() {

            @Override
            public void onSucceed(String tData) {
                // The raw response string goes to the view unparsed, unlike the code request.
                mView.findPwdSuccess(tData);
            }

            @Override
            public void onFinished() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                mView.onErrorMsg(message);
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
