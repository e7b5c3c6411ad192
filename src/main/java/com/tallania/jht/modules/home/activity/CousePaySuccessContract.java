/*
 * Pairs the payment-result screen's view interface with its presenter. The presenter builds a JSON
 * body with limit, orHot and page, then posts it through mApiService.getHomeList under
 * httpManager's subscriptions. The callback sends a list to fillCourseList, the end of the call to
 * hideLoading, an error message to ToastErrorMessage, and a short or long token failure to
 * onLongToken with 1 or 2.
 */
package com.tallania.jht.modules.home.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.home.entity.HomeBean;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CousePaySuccessContract {

    public interface View extends IBaseView {
        //填充首页列表和推荐列表
        void fillCourseList(List<HomeBean> homeBeans);
    }

    public static class Present extends BasePresenter<CousePaySuccessContract.View> {
        public Present(View mView) {
            super(mView);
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
            // The loading indicator is shown before the request is subscribed and is hidden again
            // in onFinished.
            mView.showLoading();
            RequestBody param = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            httpManager.addSubscription(mApiService.getHomeList(param),
                    new BeanCallBack<>(new ResponseCallBack<List<HomeBean>>() {
                        @Override
                        public void onSucceed(List<HomeBean> list) {
                            // The received list is logged as JSON at error level under the tag
                            // "TAG" before it is handed to the view.
                            Log.e("TAG", new Gson().toJson(list).toString());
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
                            // Code 1 marks a short-token failure and code 2, below, a long-token
                            // failure.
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
