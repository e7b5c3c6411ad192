/*
 * Issues the three network requests behind the sub payment list screen: loading one page of
 * records, sending a drawback request for a deduction, and cancelling that drawback. Each method
 * shows the loading indicator, starts from BasicMapParams.getParams, adds its own keys, and
 * subscribes the API call through httpManager. A StringCallBack then sends success, failure,
 * completion and the two token-failure cases back to the view. Completion always hides the loader.
 * Each request has its own short-token view method, while long-token failures from all three go to
 * onLongToken.
 */
package com.tallania.jht.modules.sys.activity.pay_list;

import android.util.Log;

import com.google.gson.Gson;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.sys.entity.SubPayListBean;

import java.util.Map;

public class SubPayListPresent extends BasePresenter<ISubPayListView> {

    /**
     * Parser for list responses; only getSubPayList uses it.
     */
    private Gson gson = new Gson();

    public SubPayListPresent(ISubPayListView view) {
        super(view);
    }

    /**
     * showCount is sent as pageNum, so the caller must pass the page index to load.
     */
    public void getSubPayList(int showCount,String payType,String payDate) {
        mView.showLoading();
        final Map<String, Object> maps = BasicMapParams.getParams();
        // Page size is fixed at 4. payDate and payType are passed through unchanged as the
        // queryTime and payStatus filters.
        maps.put("pageNum",showCount);
        maps.put("pageSize",4);
        maps.put("queryTime",payDate);
        maps.put("payStatus",payType);
        // The result is not returned: it arrives later through the callback passed with the
        // subscription.
        httpManager.addSubscription(mApiService.getSubPayList(maps),
                new StringCallBack(new ResponseCallBack<String>() {

                    @Override
                    public void onSucceed(String data) {
                        Log.d("data==",data);
                        // The whole response string is parsed into SubPayListBean; a body that is
                        // not valid JSON for that class makes Gson throw inside this callback.
                        mView.getSubPayListData(gson.fromJson(data, SubPayListBean.class));
                    }

                    @Override
                    public void onFinished() {
                        // Runs whether the request succeeded or failed, so the loader is hidden in
                        // both cases.
                        mView.hideLoading();
                    }



                    @Override
                    public void onFailure(String errorMsg) {
                        mView.onErrorMsg(errorMsg);
                    }

                    @Override
                    public void onShortTokenFail() {
                        // Sent to a list-specific view method, separate from the drawback and
                        // cancel short-token methods, so the view can tell which request to repeat
                        // once the token is renewed.
                        mView.getSubPayListShort();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                })
        );


    }

    /**
     * Sends only deductionId. The response body is ignored: any success just calls
     * drawbackSuccess.
     */
    public void getDrawBack(String deductionId) {
        mView.showLoading();
        final Map<String, Object> maps = BasicMapParams.getParams();
        maps.put("deductionId",deductionId);
        httpManager.addSubscription(mApiService.getDrawBackSuccess(maps),
                new StringCallBack(new ResponseCallBack<String>() {

                    @Override
                    public void onSucceed(String result) {
                        mView.drawbackSuccess();
                    }

                    @Override
                    public void onFinished() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mView.onErrorMsg(errorMsg);
                    }

                    @Override
                    public void onShortTokenFail() {
                        mView.drawbackShort();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                })
        );
    }

    /**
     * Same flow as getDrawBack, but against the cancel endpoint and with its own success and
     * short-token view methods.
     */
    public void cancelDrawBack(String deductionId) {
        mView.showLoading();
        final Map<String, Object> maps = BasicMapParams.getParams();
        maps.put("deductionId",deductionId);
        httpManager.addSubscription(mApiService.cancelDrawBackSuccess(maps),
                new StringCallBack(new ResponseCallBack<String>() {

                    @Override
                    public void onSucceed(String result) {
                        mView.cancelSuccess();
                    }

                    @Override
                    public void onFinished() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mView.onErrorMsg(errorMsg);
                    }

                    @Override
                    public void onShortTokenFail() {
                        mView.cancelDrawbackShort();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                })
        );
    }
}
