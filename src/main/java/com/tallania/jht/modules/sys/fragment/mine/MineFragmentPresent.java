/*
 * Loads the user's equity data for IMineFragmentView. getUserQY shows the loading state, sends
 * getUserEquity with the base parameters, and routes each callback to the view. On success the
 * view gets the bean, a failure message becomes a toast, and token failures go to onShortToken or
 * onLongToken.
 */
package com.tallania.jht.modules.sys.fragment.mine;

import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.my.entity.QYBean;

import java.util.Map;

public class MineFragmentPresent extends BasePresenter<IMineFragmentView> {
    public MineFragmentPresent(IMineFragmentView view) {
        super(view);
    }

    public void getUserQY(){
        // Paired with hideLoading in onFinished, not in onSucceed, so the indicator is cleared
        // however the request ends.
        mView.showLoading();
        // Sends only the parameters from BasicMapParams. The request adds nothing of its own.
        Map<String, Object> params = BasicMapParams.getParams();
        httpManager.addSubscription(mApiService.getUserEquity(params), new BeanCallBack<QYBean>(new ResponseCallBack<QYBean>() {
            @Override
            public void onSucceed(QYBean qyBean) {
                mView.getQyData(qyBean);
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
