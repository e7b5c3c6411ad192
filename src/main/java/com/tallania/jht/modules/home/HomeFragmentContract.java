package com.tallania.jht.modules.home;

import com.tallania.jht.bean.search.OrganizationBean;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.httpresponse.MyBeanCallback;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.home.entity.BannerEntity;
import com.tallania.jht.modules.home.entity.HomeBean;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Groups the home page's view callbacks and the presenter for its banner, recommended
 * institutions and recommended course list.
 */
public class HomeFragmentContract {

    public interface View extends IBaseView {
        void fillBanner(BannerEntity model);

        void fillCourseList(List<HomeBean> list);

        void fillOrganList(OrganizationBean organizationBean);
    }

    public static class Present extends BasePresenter<View> {

        public Present(View view) {
            super(view);
        }

        /**
         * common/advertise with the signed-in user's phone, token and id, as IHomePresenter sends
         * it.
         */
        public void getBannerSuccess() {
            JSONObject param = new JSONObject();
            try {
                param.put("userPhone", PreUtils.getString("phoneStr", ""));
                param.put("authToken", PreUtils.getString("authToken", ""));
                param.put("userId", PreUtils.getString("userId", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
            httpManager.addSubscription(mApiService.getBannerList(requestBody), new Subscriber<BannerEntity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.ToastErrorMessage(e.getMessage());
                }

                @Override
                public void onNext(BannerEntity bannerEntity) {
                    mView.fillBanner(bannerEntity);
                }
            });
        }

        /**
         * Institutions recommended near the given coordinates; MyBeanCallback reports failures and
         * token expiry to the view.
         */
        public void getRecommendOrganList(String lat, String lon) {
            Map<String, Object> params = BasicMapParams.getParams();
            params.put("lat", lat);
            params.put("lon", lon);
            httpManager.addSubscription(mApiService.getRecommendOrganList(params), new MyBeanCallback<OrganizationBean>(mView) {
                @Override
                public void onSuccess(OrganizationBean organizationBean) {
                    mView.fillOrganList(organizationBean);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * 请求课程列表，只提交 limit、orHot、page；cityId、category、keyword 不参与请求
         */
        public void getHotCourseSuccess(int limit, String orHot, String cityId, int page, String category, String keyword) {
            JSONObject object = new JSONObject();
            try {
                object.put("limit", limit);
                object.put("orHot", orHot);
                object.put("page", page);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mView.showLoading();
            RequestBody param = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            httpManager.addSubscription(mApiService.getHomeList(param),
                    new BeanCallBack<>(new ResponseCallBack<List<HomeBean>>() {
                        @Override
                        public void onSucceed(List<HomeBean> list) {
                            mView.fillCourseList(list);
                        }

                        @Override
                        public void onFinished() {
                            mView.hideLoading();
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            mView.ToastErrorMessage(errorMessage);
                        }

                        @Override
                        public void onShortTokenFail() {
                            mView.onLongToken(1);
                        }

                        @Override
                        public void onLongTokenFail() {
                            mView.onLongToken(2);
                        }
                    }));
        }
    }
}
