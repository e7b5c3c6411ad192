/*
 * Presenter and view contract for the personal-center screen. The presenter sends two requests
 * through httpManager, each with the shared base parameters from BasicMapParams, and reports the
 * outcome to the view. getUserQY forwards the equity bean, error text and token failures, and
 * hides loading when the request finishes. getPersonInfo hands the user info bean to the view
 * through MyBeanCallback.
 */
package com.tallania.jht.modules.my;

import com.tallania.jht.bean.person.PersonInfoBean;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.httpresponse.MyBeanCallback;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.my.entity.QYBean;

import java.util.Map;

public class PFContract {

    public static class Present extends BasePresenter<View> {

        public Present(View view) {
            super(view);
        }

        public void getUserQY() {

            // No keys beyond the common base parameters are added for this request.
            Map<String, Object> mapParams = BasicMapParams.getParams();
            httpManager.addSubscription(mApiService.getUserEquity(mapParams), new BeanCallBack<QYBean>(new ResponseCallBack<QYBean>() {

                @Override
                public void onSucceed(QYBean opiniobParam) {
                    mView.getQyData(opiniobParam);
                }

                @Override
                public void onFinished() {
                    // Runs whether the request succeeded or failed, so the loading indicator is
                    // always dismissed.
                    mView.hideLoading();
                }

                @Override
                public void onFailure(String errorBean) {
                    mView.ToastErrorMessage(errorBean);
                }

                @Override
                public void onShortTokenFail() {
                    // 1 reports a short-token failure and 2 a long-token failure; the view decides
                    // how to react.
                    mView.onLongToken(1);
                }

                @Override
                public void onLongTokenFail() {
                    mView.onLongToken(2);
                }
            }));
        }

        public void getPersonInfo() {
            Map<String, Object> maps = BasicMapParams.getParams();
            // MyBeanCallback receives the view, so error and loading handling for this call happen
            // in that callback rather than here.
            httpManager.addSubscription(mApiService.getUserInfo(maps), new MyBeanCallback<PersonInfoBean>(mView) {
                @Override
                public void onSuccess(PersonInfoBean model) {
                    mView.doAfterGetUserInfoSuccess(model);
                }

                @Override
                public void onCompleted() {

                }
            });
        }
    }
    public interface View extends IBaseView {
        void getQyData(QYBean qyBean);

        void doAfterGetUserInfoSuccess(PersonInfoBean model);
    }

}
