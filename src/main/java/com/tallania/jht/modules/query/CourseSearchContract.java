/*
 * Pairs the search screen's callback interface with a presenter that posts a course-list query as
 * JSON and routes the reply back. getHomeList shows loading and sends the body through
 * mApiService.getHomeList. On success it dispatches by response code: 0 parses the whole reply
 * into a HomeEntity for getSearchResult, 501 and 502 call onLongToken with 1 and 2, and any other
 * code shows the server message. Failures and empty replies are reported through
 * ToastErrorMessage.
 */
package com.tallania.jht.modules.query;

import com.alibaba.fastjson.JSON;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.HttpUtil;
import com.tallania.jht.common.api.http.ResultResponse;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.home.entity.HomeEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseSearchContract {
    /**
     * Implemented by CourseSearchActivity; getSearchResult receives each parsed page.
     */
    interface View extends IBaseView {
        void getSearchResult(HomeEntity searchResult);

    }

    public static class Present extends BasePresenter<View> {

        public Present(View mView) {
            super(mView);
        }


        /**
         * 首页课程
         */
        public void getHomeList(int limit, String orHot, String orderStatus, JSONArray organizationIds, int page,
                                           String proName, JSONArray proNums, JSONArray productCates, JSONArray productIds, String status) {

            // Each argument goes under its own key. A JSONException is only printed, so the
            // request is still sent with whatever was written.
            JSONObject json = new JSONObject();
            try {
                json.put("limit", limit);
                json.put("orHot", orHot);
                json.put("orderStatus", orderStatus);
                json.put("organizationIds", organizationIds);
                json.put("page", page);
                json.put("proName", proName);
                json.put("proNums", proNums);
                json.put("productCates", productCates);
                json.put("productIds", productIds);
                json.put("status", status);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, json.toString());
            // Loading is shown before sending; onFinish hides it again.
            mView.showLoading();

            httpManager.addSubscription(mApiService.getHomeList(body), new BeanCallBack() {
                @Override
                public void onSuccess(String result) {
                    // An empty reply is reported as a format error, and onFinish is called
                    // directly to hide the loading indicator.
                    if (result == null || result.isEmpty()) {
                        ((View) mView).ToastErrorMessage("服务器返回的数据格式异常");
                        onFinish();
                        return;
                    }
                    // The reply is parsed twice: first as ResultResponse to read code and message,
                    // then, on code 0, as HomeEntity for the data. A null first parse returns
                    // without calling the view.
                    ResultResponse resultResponse = HttpUtil.parseObject(result, ResultResponse.class);
                    if (resultResponse == null) return;

                    if (resultResponse.code == 0) {
                        HomeEntity homeEntity = JSON.parseObject(result, HomeEntity.class);
                               ((View) mView).getSearchResult(homeEntity);


                    } else if (resultResponse.code == 501) {
                        ((View) mView).onLongToken(1);
                    } else if (resultResponse.code==502){
                        ((View) mView).onLongToken(2);
                    }else {
                        ((View) mView).ToastErrorMessage(resultResponse.message);
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    ((View) mView).ToastErrorMessage(errorMessage);
                    // Called so the loading indicator is hidden after a failure.
                    onFinish();
                }

                @Override
                public void onFinish() {
                    // The base handler runs first, then the view's loading indicator is hidden.
                    super.onFinish();
                    ((View) mView).hideLoading();
                }
            });
        }

    }
}
