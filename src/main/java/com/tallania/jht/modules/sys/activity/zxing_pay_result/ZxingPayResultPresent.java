/*
 * Fetches the payment-success breakdown for one deduction id and routes each callback of the
 * request back to the view.
 */
package com.tallania.jht.modules.sys.activity.zxing_pay_result;

import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.sys.entity.PaySuccessResultBean;

import java.util.Map;

public class ZxingPayResultPresent extends BasePresenter<IZxingPayResultView> {


    public ZxingPayResultPresent(IZxingPayResultView view) {
        super(view);
    }

    /**
     * Shows loading before subscribing. The success callback passes the bean to getPayResultData,
     * onFinished hides loading, and plain failures go to onErrorMsg. The two token failures go to
     * onShortToken or onLongToken, so the view can refresh and retry or send the user to login.
     */
    public void getSysRecommend(String deductionId) {
        mView.showLoading();
        // Base request parameters come from BasicMapParams, and deductionId is added to them.
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("deductionId", deductionId);
        httpManager.addSubscription(mApiService.getPaySuccessResult(params), new BeanCallBack<>(new ResponseCallBack<PaySuccessResultBean>() {

            @Override
            public void onSucceed(PaySuccessResultBean data) {
                mView.getPayResultData(data);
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
