/*
 * Loads two kinds of order detail: a plain order by pkOrderId and a transfer record by pkResellId,
 * each posted as a JSON body. The plain order uses an Rx Subscriber, so the OrderDetailsEntity
 * arrives already parsed and goes straight to the view. The transfer record uses a BeanCallBack
 * that receives raw text, parses OrderTrDetailsEntity with Gson and checks a string returnCode.
 * Only "0" reaches onOrderTrDetailsSuccess; every other value ends in the view's onError.
 */
package com.tallania.jht.infterface.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.infterface.ivew.IOrderDetailsView;
import com.tallania.jht.modules.query.entity.OrderDetailsEntity;
import com.tallania.jht.modules.query.entity.OrderTrDetailsEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 订单详情
 */

public class IOrderDetailsPresenter extends BasePresenter<IOrderDetailsView> {
    public IOrderDetailsPresenter(IOrderDetailsView view) {
        super(view);
    }

    public void getOrderDetailsSuccess(int orderId) {

        // If put throws, the exception is only printed and the request is still sent with the
        // object as it stands.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pkOrderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both methods build the same UTF-8 JSON media type, and the body is the object's toString
        // output.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        httpManager.addSubscription(mApiService.getOrderDetailsSuccess(body), new Subscriber<OrderDetailsEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any stream error, whether network or parsing, reaches the view as its message
                // text, which can be null.
                mView.onError(e.getMessage());
            }

            @Override
            public void onNext(OrderDetailsEntity orderDetailsEntity) {
                mView.onOrderDetailsSuccess(orderDetailsEntity);
            }
        });
    }

    public void getOrderTrDetailsSuccess(int resellId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pkResellId", resellId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        httpManager.addSubscription(mApiService.getOrderTrDetails(body), new BeanCallBack() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String res) {
                // super runs first, so BeanCallBack's own success handling happens before this
                // reply is examined.
                super.onSuccess(res);
                if (TextUtils.isEmpty(res)) {
                    // Empty text goes through this callback's own onFailure, so the view sees an
                    // error, and onFinish then closes the request.
                    onFailure("服务器返回数据错误");
                    onFinish();
                } else {
                    OrderTrDetailsEntity orderTrDetailsEntity = new Gson().fromJson(res, new TypeToken<OrderTrDetailsEntity>() {
                    }.getType());
                    String returnCode = orderTrDetailsEntity.getReturnCode();
                    // A null returnCode makes this String switch throw a NullPointerException.
                    // "501", "502" and any other non-"0" value all pass the server's returnMessage
                    // to onFailure, so the view gets the same error path for each of them.
                    switch (returnCode) {
                        case "0":
                            mView.onOrderTrDetailsSuccess(orderTrDetailsEntity);
                            break;
                        case "501":
                            onFailure(orderTrDetailsEntity.getReturnMessage());
                            break;
                        case "502":
                            onFailure(orderTrDetailsEntity.getReturnMessage());
                            break;
                        default:
                            onFailure(orderTrDetailsEntity.getReturnMessage());
                            break;
                    }
                    // onFinish runs once, after whichever branch was taken.
                    onFinish();
                }
            }

            @Override
            public void onFailure(String err) {
                // super runs first, then the view receives the same text.
                super.onFailure(err);
                mView.onError(err);
            }
        });
    }
}
