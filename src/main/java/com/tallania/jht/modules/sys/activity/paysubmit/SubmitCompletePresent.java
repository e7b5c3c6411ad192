/*
 * Posts a payment request built from order data and stored credentials, then routes the server's
 * reply to the screen's view. AdditionalPay shows a loading state, builds a JSON body from its
 * arguments plus the phone, user id and auth token read from preferences, and sends it through the
 * inherited HTTP manager. The callback parses the reply into a PayBean and picks one view method
 * by returnCode.
 */
package com.tallania.jht.modules.sys.activity.paysubmit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.sys.entity.PayBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitCompletePresent extends BasePresenter<ISubmitCompleteView> {

    public SubmitCompletePresent(ISubmitCompleteView mView) {
        super(mView);
    }

    public void AdditionalPay(final String orderNumber, final int payType, String orderPrice, String oldOrderNumber) {

        mView.showLoading();
        // Missing preference keys fall back to empty strings, so the request is still sent, with
        // blank user fields.
        String phoneStr = PreUtils.getString("phoneStr", "");
        String id = PreUtils.getString("userId", "");
        String authToken = PreUtils.getString("authToken", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNumber", orderNumber);
            // payType is sent as a string, e.g. 2 becomes "2"; orderPrice is passed through as
            // given under the key money.
            jsonObject.put("payType", payType + "");
            jsonObject.put("money", orderPrice);
            // oldOrderNumber is sent under the key pkAdditionalId.
            jsonObject.put("pkAdditionalId", oldOrderNumber);
            jsonObject.put("authToken", authToken);
            jsonObject.put("userPhone", phoneStr);
            jsonObject.put("userId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is the JSON text encoded as UTF-8 with a JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        httpManager.addSubscription(mApiService.getAdditionalPay(body), new BeanCallBack() {
            @Override
            public void onSuccess(String model) {

                // An empty or null reply is reported with a fixed error message and the loading
                // state is hidden, without parsing.
                if (TextUtils.isEmpty(model)) {
                    mView.onErrorMsg("服务器返回数据错误");
                    onFinish();
                    return;
                }
                Gson gson = new Gson();
                PayBean bean = gson.fromJson(model, new TypeToken<PayBean>() {
                }.getType());
                // e.g. returnCode 0 hands the bean to getPayData, 501 calls onShortToken, 502
                // calls onLongToken, and any other code such as 1 shows the server's
                // returnMessage.
                if (bean.returnCode == 0) {
                    mView.getPayData(bean);
                } else if (bean.returnCode == 501) {
                    mView.onShortToken();
                } else if (bean.returnCode == 502) {
                    mView.onLongToken();
                } else {
                    mView.onErrorMsg(bean.returnMessage);
                }
                // Called directly here so the loading state is hidden after every parsed reply,
                // whichever branch ran.
                onFinish();
            }

            @Override
            public void onFinish() {

                mView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                mView.onErrorMsg(msg);
            }
        });
    }

}
