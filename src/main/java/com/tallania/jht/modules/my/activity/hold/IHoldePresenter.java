/*
 * Fetches user equity data for the holdings view and passes each outcome to an IHoldeView
 * callback. getUserQY can show loading first, then sends the base request parameters. Success goes
 * to onQYSuccess and a failure message to onErrorMsg, while token expiry is split into short and
 * long cases. onFinished always hides loading.
 */
package com.tallania.jht.modules.my.activity.hold;

import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.my.entity.QYBean;

import java.util.Map;

public class IHoldePresenter extends BasePresenter<IHoldeView> {


    public IHoldePresenter(IHoldeView mHoldRespView) {
        super(mHoldRespView);
    }


    /**
     * hideLoading runs in onFinished whether or not isShowLoading showed the indicator.
     */
    public void getUserQY(boolean isShowLoading) {
        if(isShowLoading){
            mView.showLoading();
        }
        Map<String, Object> paramsMap = BasicMapParams.getParams();
        // The request is registered with httpManager, and its responses are wrapped by
        // BeanCallBack into QYBean callbacks.
        httpManager.addSubscription(mApiService.getUserEquity(paramsMap), new BeanCallBack<QYBean>(
                new ResponseCallBack<QYBean>() {
                    @Override
                    public void onSucceed(QYBean qyBean) {
                        mView.onQYSuccess(qyBean);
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
                }
        ));

    }



}
