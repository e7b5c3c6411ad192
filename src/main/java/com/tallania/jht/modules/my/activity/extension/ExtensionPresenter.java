/*
 * Sends the current user's invite code to the server and reports the outcome to an ExtensionView.
 * getUserExtension shows the loading state, then builds a JSON body from the phone, user id and
 * auth token saved in PreUtils plus the given code. It hands the call to httpManager with a
 * StringCallBack that routes success, failure, finish and the two token-expiry cases to matching
 * view methods.
 */
package com.tallania.jht.modules.my.activity.extension;

import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtensionPresenter extends BasePresenter<ExtensionView> {

    /**
     * Rebuilt on each getUserExtension call; kept as a field only between building the JSON and
     * turning it into the request body.
     */
    private JSONObject requestAttributes = null;
    private RequestBody body = null;

    public ExtensionPresenter(ExtensionView mvpView) {
        super(mvpView);
    }

    public void getUserExtension(String inviteCode) {
        mView.showLoading();
        // Missing preferences fall back to empty strings, so the request is still sent with blank
        // identity fields rather than skipped.
        String phoneStr = PreUtils.getString("phoneStr", "");
        String userId = PreUtils.getString("userId", "");
        String authToken = PreUtils.getString("authToken", "");
        requestAttributes = new JSONObject();
        try {
            requestAttributes.put("userId", userId);
            requestAttributes.put("userPhone", phoneStr);
            requestAttributes.put("authToken", authToken);
            requestAttributes.put("inviteCode", inviteCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The serialized JSON is sent as a UTF-8 JSON request body.
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestAttributes.toString());
        httpManager.addSubscription(mApiService.getUserExtension(body),
                new StringCallBack(new ResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String data) {
                        mView.onExtensionSuccess(data);
                    }

                    @Override
                    public void onFinished() {
                        // The loading state shown at the start of the call is cleared here.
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
                })

        );
    }
}
