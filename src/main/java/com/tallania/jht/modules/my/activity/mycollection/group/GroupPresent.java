/*
 * Presenter for the group collection list: a paged fetch of 10 items per page and a cancel
 * request, each sending its outcome to IGroupView. Unlike ICollectionPresenter, both short- and
 * long-token failures here lead to onLongToken. The cancel request shows loading before it is
 * sent, and both requests hide loading when they finish.
 */
package com.tallania.jht.modules.my.activity.mycollection.group;

import com.google.gson.Gson;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.my.entity.GroupBean;

import java.util.Map;

public class GroupPresent extends BasePresenter<IGroupView> {
    private Gson gson = new Gson();


    public GroupPresent(IGroupView iView) {
        super(iView);
    }

    public void getCollectionSuccess(int page) {
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("pageNum", page);
        // Page size is fixed at 10 and sent as a string; GroupFragment compares its page counter
        // with the totalPage of the response to stop paging.
        params.put("pageSize", "10");

        httpManager.addSubscription(mApiService.getGroupCollection(params), new StringCallBack(new ResponseCallBack<String>() {
            @Override
            public void onSucceed(String result) {
                Gson gson = new Gson();
                // Parsed into GroupBean before the view sees it; GroupFragment reads
                // data.followList and data.totalPage from it.
                GroupBean groupBean = gson.fromJson(result, GroupBean.class);
                mView.getGroupCollection(groupBean);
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
                // A short-token failure is handled the same as a long one.
                mView.onLongToken();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongToken();
            }
        }));
    }

    /**
     * 点击取消收藏
     */
    public void getCollectCancel(String organId, String followId, String shopId, String followFlag) {

        // Loading is shown only for the cancel request; the list fetch does not call showLoading.
        mView.showLoading();

        Map<String, Object> params = BasicMapParams.getParams();
        params.put("organId", organId);
        params.put("followId", followId);
        params.put("shopId", shopId);
        params.put("followFlag", followFlag);

        httpManager.addSubscription(mApiService.getGroupCollectSuccess(params), new StringCallBack(
                new ResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String result) {
                        // The response body is ignored; success just tells the view to drop its
                        // selected row.
                        mView.getGroupCollectSuccess();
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
                        mView.onLongToken();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                }));
    }
}
