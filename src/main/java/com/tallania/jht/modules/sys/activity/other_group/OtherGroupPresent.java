/*
 * Builds the request for one page of other addresses and subscribes to it through the shared
 * httpManager. The JSON body is parsed with Gson into OtherGroupBean and passed to the view.
 * Failures go to onErrorMsg, and onFinished calls hideLoading. Both token-failure kinds are mapped
 * to onLongToken.
 */
package com.tallania.jht.modules.sys.activity.other_group;

import com.google.gson.Gson;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.my.entity.OtherGroupBean;

import java.util.Map;

public class OtherGroupPresent extends BasePresenter<IOtherGroupView>{

    private Gson gson = new Gson();

    public OtherGroupPresent(IOtherGroupView mView) {
        super(mView);
    }

    public void getOtherGroupList(int pageNum,String lat,String lon,String organId,String shopId){
        // Starts from the common parameter map and adds the paging and location fields.
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("pageNum", pageNum);
        // Page size is fixed at 10 and sent as a string, while pageNum is sent as an int.
        params.put("pageSize", "10");
        params.put("lat",lat);
        params.put("lon",lon);
        params.put("organId",organId);
        params.put("shopId",shopId);

        httpManager.addSubscription(mApiService.getOtherGroupList(params),new StringCallBack(new ResponseCallBack<String>() {
            @Override
            public void onSucceed(String s) {
                // A new Gson instance is created for each response; the gson field is not used
                // here.
                Gson gson1 = new Gson();
                OtherGroupBean otherGroupBean = gson1.fromJson(s,OtherGroupBean.class);
                mView.getOtherGroupList(otherGroupBean);
            }

            @Override
            public void onFinished() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                mView.onErrorMsg(error);
            }

            @Override
            public void onShortTokenFail() {
                // A short-token failure is treated like a long-token one, so the view goes to
                // login instead of retrying.
                mView.onLongToken();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongToken();
            }
        }));



    }

}
