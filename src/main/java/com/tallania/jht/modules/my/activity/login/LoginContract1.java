/*
 * Asks the server for account data tied to a WeChat union id and hands the resulting LoginInfoBean
 * to the view. The View interface adds that one success callback to IBaseView. Present drives it:
 * show a loading indicator, send the request through the shared httpManager subscription, and hide
 * the indicator in onCompleted.
 */
package com.tallania.jht.modules.my.activity.login;

import com.tallania.jht.bean.person.LoginInfoBean;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.httpresponse.MyBeanCallback;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BasePresenter;

import java.util.Map;

public class LoginContract1  {

    public interface View extends IBaseView {
        void getWxInfoSuccess(LoginInfoBean bean);
    }

    public static class Present extends BasePresenter<View> {

        public Present(View mView) {
            super(mView);
        }

        public void wxUserLogin(String unionId) {
            mView.showLoading();
            Map<String, Object> params = BasicMapParams.getParams();
            // The union id is added on top of whatever parameters BasicMapParams.getParams()
            // supplies.
            params.put("unionId", unionId);
            // MyBeanCallback receives mView, so its own handling of failures applies; only
            // completion and success are overridden here.
            httpManager.addSubscription(mApiService.getWxLoginInfo(params), new MyBeanCallback<LoginInfoBean>(mView) {
                @Override
                public void onCompleted() {
                    mView.hideLoading();
                }

                @Override
                public void onSuccess(LoginInfoBean o) {
                    mView.getWxInfoSuccess(o);
                }
            });

        }
    }
}
