/*
 * Requests one page of IntegralEntity data for a user and hands it to IIntegralView. getIntegral
 * builds a JSON body and posts it through the inherited mApiService and httpManager, and the
 * RxJava subscriber reports either the parsed entity or the error's message; onCompleted does
 * nothing.
 */
package com.tallania.jht.infterface.presenter;

import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.infterface.ivew.IIntegralView;
import com.tallania.jht.modules.query.entity.IntegralEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class IIntegralPresenter extends BasePresenter<IIntegralView> {
    public IIntegralPresenter(IIntegralView view) {
        super(view);
    }

    public void getIntegral(String userId, String userPhone, String authToken, int pageNum, int pageSize) {
        JSONObject param = new JSONObject();
        try {
            // Integer.parseInt sends userId as a JSON number; a null or non-numeric userId throws
            // NumberFormatException, which the JSONException catch does not handle, so it reaches
            // the caller before any request is made.
            param.put("userId", Integer.parseInt(userId));
            param.put("userPhone", userPhone);
            param.put("authToken", authToken);
            param.put("pageNum", pageNum);
            param.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (param).toString());
        httpManager.addSubscription(mApiService.getIntegralSuccess(requestBody), new Subscriber<IntegralEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onNext(IntegralEntity integralEntity) {
                mView.onIntegralSuccess(integralEntity);
            }
        });
    }

}
