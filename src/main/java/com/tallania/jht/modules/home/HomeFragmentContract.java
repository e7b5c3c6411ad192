/*
 * Extends the course-pay contract for the home page. The view interface adds banner and
 * institution callbacks to CousePaySuccessContract.View. The presenter adds two requests to
 * CousePaySuccessContract.Present and keeps its course request. Both new requests cast mView to
 * this View, so the presenter must be built with a HomeFragmentContract.View. The banner request
 * posts a JSON body built from stored prefs through a plain Subscriber, while the institution
 * request sends a param map through MyBeanCallback.
 */
package com.tallania.jht.modules.home;

import com.tallania.jht.bean.search.OrganizationBean;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.httpresponse.MyBeanCallback;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.home.activity.CousePaySuccessContract;
import com.tallania.jht.modules.home.entity.BannerEntity;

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

    /** fillCourseList comes with CousePaySuccessContract.View. */
    public interface View extends CousePaySuccessContract.View {
        /**
         * Called with each parsed banner reply.
         */
        void fillBanner(BannerEntity model);

        void fillOrganList(OrganizationBean organizationBean);
    }

    /** The recommended course list is CousePaySuccessContract's request (getHotCourseSuccess). */
    public static class Present extends CousePaySuccessContract.Present {

        /**
         * Takes this contract's View, which the casts in both requests rely on.
         */
        public Present(View view) {
            super(view);
        }

        /**
         * common/advertise with the signed-in user's phone, token and id, as IHomePresenter sends
         * it.
         */
        public void getBannerSuccess() {
            // Each pref falls back to an empty string, so a signed-out user still sends all three
            // keys, each with the value "".
            JSONObject param = new JSONObject();
            try {
                param.put("userPhone", PreUtils.getString("phoneStr", ""));
                param.put("authToken", PreUtils.getString("authToken", ""));
                param.put("userId", PreUtils.getString("userId", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body goes out as UTF-8 JSON text, not as the param map that the other requests
            // use.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
            httpManager.addSubscription(mApiService.getBannerList(requestBody), new Subscriber<BannerEntity>() {
                @Override
                public void onCompleted() {

                }

                // A plain Subscriber, so the view sees only the exception's message on error.
                @Override
                public void onError(Throwable e) {
                    mView.ToastErrorMessage(e.getMessage());
                }

                // The cast is needed because mView has the parent contract's view type.
                @Override
                public void onNext(BannerEntity bannerEntity) {
                    ((View) mView).fillBanner(bannerEntity);
                }
            });
        }

        /**
         * Institutions recommended near the given coordinates; MyBeanCallback reports failures and
         * token expiry to the view.
         */
        public void getRecommendOrganList(String lat, String lon) {
            // lat and lon are passed on as the strings received, with no parsing or range check.
            Map<String, Object> params = BasicMapParams.getParams();
            params.put("lat", lat);
            params.put("lon", lon);
            httpManager.addSubscription(mApiService.getRecommendOrganList(params), new MyBeanCallback<OrganizationBean>(mView) {
                @Override
                public void onSuccess(OrganizationBean organizationBean) {
                    ((View) mView).fillOrganList(organizationBean);
                }

                // No loading is shown for this request, so nothing has to be hidden when it
                // completes.
                @Override
                public void onCompleted() {

                }
            });
        }
    }
}
