/*
 * Sends the feedback text to the server and reports back to an IFeedbackView. getFeedbackSuccess
 * shows loading, builds the request from BasicMapParams plus the text and the stored phone number,
 * and subscribes it through httpManager. On success the server string goes to onFeedbackSuccess,
 * and on failure the message goes to onErrorMsg. onFinished hides loading, and the token-failure
 * callbacks are left empty.
 */
package com.tallania.jht.modules.my.activity.about;

import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;

import java.util.Map;

public class IFeedbackPresenter extends BasePresenter<IFeedbackView> {
    public IFeedbackPresenter(IFeedbackView view) {
        super(view);
    }


    public void getFeedbackSuccess(String content) {
        mView.showLoading();
        // The stored phone number is sent as mobile; it is an empty string when none is saved.
        String phoneStr = PreUtils.getString("phoneStr", "");
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("sugContent", content);
        params.put("mobile", phoneStr);
        httpManager.addSubscription(mApiService.getFeedbackSuccess(params), new StringCallBack(new ResponseCallBack<String>() {
            @Override
            public void onLongTokenFail() {

            }

            @Override
            public void onShortTokenFail() {

            }

            @Override
            public void onSucceed(String result) {
                mView.onFeedbackSuccess(result);

            }

            @Override
            public void onFinished() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                mView.onErrorMsg(msg);

            }
        }));
    }
}
