/*
 * Refreshes the short token from the values SavePersonDataUtil stored at login: startRequestToken
 * sends phoneStr, accessToken and userId as a JSON body, stores the authToken from the reply's
 * data, and only then runs the caller's retry. A token failure on the refresh itself ends in
 * startLogin. Any other failure shows a toast and leaves the callback uncalled.
 */
package com.tallania.jht.common.utils;

import android.content.Context;
import android.content.Intent;

import com.tallania.jht.common.api.http.ApiRetrofit;
import com.tallania.jht.common.api.http.HttpManager;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.modules.my.activity.login.LoginActivityNew;
import com.tallania.jht.modules.util.SavePreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 短token(authToken)过期(501)时用长token(accessToken)换一个新的短token，成功后回调调用方重新请求；
 * 长token也失效(502)时清除登录信息，回到登录页面。
 */
public class TokenUtil {

    public interface onTokenSuccessCallBack {
        void onTokenSuccessNext();
    }

    /**
     * 请求新的authToken，存入"authToken"后调用callBack.onTokenSuccessNext()。
     */
    public static void startRequestToken(final Context context, final onTokenSuccessCallBack callBack) {
        // Keys missing from storage are sent as empty strings.
        JSONObject param = new JSONObject();
        try {
            param.put("userPhone", PreUtils.getString("phoneStr", ""));
            param.put("accessToken", PreUtils.getString("accessToken", ""));
            param.put("userId", PreUtils.getString("userId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        HttpManager httpManager = new HttpManager();
        httpManager.setContext(context);
        httpManager.addSubscription(ApiRetrofit.getInstance().getApiService().getTokenByPost(requestBody),
                new StringCallBack(new ResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String results) {
                        try {
                            // A reply without data or data.authToken goes to onFailure, so the old
                            // authToken stays and the callback is not run.
                            JSONObject data = new JSONObject(results).getJSONObject("data");
                            PreUtils.putString("authToken", data.getString("authToken"));
                        } catch (JSONException e) {
                            onFailure(e.getMessage());
                            return;
                        }
                        // Runs after the store, so the callback runs with the new authToken
                        // already saved.
                        callBack.onTokenSuccessNext();
                    }

                    @Override
                    public void onShortTokenFail() {
                        // A token failure on the refresh request itself goes to login instead of
                        // starting another refresh.
                        startLogin(context);
                    }

                    @Override
                    public void onLongTokenFail() {
                        startLogin(context);
                    }

                    @Override
                    public void onFailure(String msg) {
                        UIUtils.showToast(msg);
                    }

                    @Override
                    public void onFinished() {
                    }
                }));
    }

    /**
     * 清除登录信息(同"退出登录")，在新的任务栈中打开登录页面。
     */
    public static void startLogin(Context context) {
        SavePreferenceUtil.clearUserInfo();
        Intent intent = new Intent(context, LoginActivityNew.class);
        // NEW_TASK lets a non-Activity context start the screen; with CLEAR_TASK the existing
        // activities are removed, so Back cannot return to screens of the signed-out user.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
