/*
 * Requests two server resources for a bill screen and passes the results to an IBillListView.
 * getUserQY loads the user's amounts and keeps the loading indicator up until the call finishes.
 * getBillList loads one page of bills with no indicator and parses the JSON text into a
 * BillListBean before handing it over. Both send failures and long-token expiry to the view, and
 * each has its own short-token callback.
 */
package com.tallania.jht.modules.sys.activity.bill;

import com.google.gson.Gson;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.my.entity.QYBean;
import com.tallania.jht.modules.sys.entity.BillListBean;

import java.util.Map;

public class BillListPresent extends BasePresenter<IBillListView> {
    /**
     * One Gson instance is reused to parse every bill-list response.
     */
    private Gson gson = new Gson();

    public BillListPresent(IBillListView view) {
        super(view);
    }

    public void getUserQY() {
        // showLoading here is paired with hideLoading in onFinished.
        mView.showLoading();
        Map<String, Object> params = BasicMapParams.getParams();
        httpManager.addSubscription(mApiService.getUserEquity(params), new BeanCallBack<>(new ResponseCallBack<QYBean>() {
            @Override
            public void onSucceed(QYBean result) {
                mView.getQyData(result);
            }

            @Override
            public void onFinished() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String errMsg) {
                mView.onErrorMsg(errMsg);
            }

            @Override
            public void onShortTokenFail() {
                mView.getQyDataShort();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongToken();
            }
        }));
    }


    /**
     * messageType is sent as moneyType, pageMum as pageNum and receivedTime as queryTime; the
     * caller's values go into the request map unchecked.
     */
    public void getBillList(String messageType, int pageMum, String receivedTime) {
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("moneyType", messageType);
        params.put("pageNum", pageMum);
        params.put("queryTime", receivedTime);

        httpManager.addSubscription(mApiService.getBillList(params), new StringCallBack(new ResponseCallBack<String>() {

            @Override
            public void onSucceed(String jsonStr) {
                // The response arrives as raw text and is parsed here into BillListBean before the
                // view sees it.
                mView.getBillListData(gson.fromJson(jsonStr, BillListBean.class));
            }

            // No loading indicator was shown for this request, so there is nothing to clear when
            // it ends.
            @Override
            public void onFinished() {

            }

            @Override
            public void onFailure(String errMsg) {
                mView.onErrorMsg(errMsg);
            }

            @Override
            public void onShortTokenFail() {
                // A short-token failure here reaches getBillListDataShort rather than
                // getQyDataShort, so the view can tell which request hit the expiry.
                mView.getBillListDataShort();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongToken();
            }
        }));
    }

}
