/*
 * Drives a paged bill list screen alongside a separate equity lookup. The presenter keeps the
 * filter (money type and query time) and the current page, adds them to the shared base parameter
 * map, and reports results back through the View interface. onRefresh resets the page to 1 and
 * fires both requests; onLoadMoreRequested advances the page and fetches again. A bill response
 * for page 1 either replaces the list or shows the empty state, and any later page is appended. A
 * failed later page rolls the page number back. setPayStatus and setReceiveTime must be called
 * before getBillList for their values to be sent.
 */
package com.tallania.jht.modules.sys.activity.bill;

import android.util.Log;

import com.google.gson.Gson;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.my.entity.QYBean;
import com.tallania.jht.modules.sys.entity.BillListBean;

import java.util.List;
import java.util.Map;

public class BullListNewContract {
    interface  View extends IBaseView {

        void getQyData(QYBean data);

        void showAdapterData(List<BillListBean.DataBean.BillsBean> bills);

        void addAdapterData(List<BillListBean.DataBean.BillsBean> bills);

        void onError();

        void showEmpty();

    }
    public static class Present extends BasePresenter<View>{
        public Present(View view) {
            super(view);
        }
        private String payStatus;
        private String receiveTime;
        /**
         * Fetches the user's equity data. Success goes to getQyData and a plain failure shows its
         * message. Token failures go to onLongToken, with 1 for the short token and 2 for the long
         * one.
         */
        public void getUserQY() {
            Map<String, Object> params = BasicMapParams.getParams();
            httpManager.addSubscription(mApiService.getUserEquity(params), new BeanCallBack(new ResponseCallBack<QYBean>() {
                @Override
                public void onSucceed(QYBean data) {
                    mView.getQyData(data);
                }

                @Override
                public void onFailure(String msg) {
                    mView.ToastErrorMessage(msg);
                }

                @Override
                public void onShortTokenFail() {
                    mView.onLongToken(1);
                }

                @Override
                public void onLongTokenFail() {
                    mView.onLongToken(2);
                }

                @Override
                public void onFinished() {

                }
            }));

        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }
        /**
         * mPage is the page the next getBillList call sends, starting at 1. mSize is the fixed
         * page size, which getEachPageSize also returns.
         */
        private int mPage = 1, mSize = 10;

        public void getBillList() {
            Map<String, Object> params = BasicMapParams.getParams();
            params.put("moneyType", payStatus);
            params.put("pageNum", mPage);
            params.put("pageSize", mSize);
            params.put("queryTime", receiveTime);
            Log.e("jht", new Gson().toJson(params));
            // Captures the page this request asked for, so a callback can tell whether mPage has
            // moved on since. For example, if page 3 fails while mPage is still 3, mPage is reset
            // to 2. If a refresh has already set mPage to 1, the rollback is skipped.
            final int page = mPage;
            httpManager.addSubscription(mApiService.getBillList(params), new BeanCallBack(){

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (page > 1 && mPage == page) mPage = page - 1;
                    mView.onError();
                }

                @Override
                public void onSuccess(String data) {
                    if (data!=null && !data.isEmpty()){
                        BillListBean billListBean = gson.fromJson(data, BillListBean.class);
                        // Branches on mPage at the time of the response. Page 1 replaces the list,
                        // or shows the empty view when Bills is null or empty. Any later page is
                        // appended as it is.
                        if(mPage == 1){
                            if (billListBean.data.Bills == null || billListBean.data.Bills.isEmpty()) {
                                mView.showEmpty();
                            } else {
                                mView.showAdapterData(billListBean.data.Bills);
                            }
                        }else {
                            mView.addAdapterData(billListBean.data.Bills);
                        }
                    }else {
                        mView.ToastErrorMessage("服务器返回的数据格式异常");
                        onFinish();
                    }
                }

                @Override
                public void onFailure(String message) {
                    // Same rollback as in onError, so the next load-more asks for the failed page
                    // again.
                    if (page > 1 && mPage == page) mPage = page - 1;
                    mView.ToastErrorMessage(message);
                    onFinish();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });

        }
        /**
         * Parser used by the getBillList callback to turn the response body into a BillListBean.
         */
        private Gson gson = new Gson();
        public int getEachPageSize() {
            return mSize;
        }

        public void onRefresh() {
            // The page must be reset before getBillList reads it, so the refresh replaces the list
            // instead of appending to it.
            mPage =1;
            getUserQY();
            getBillList();
        }

        /**
         * The page number moves forward before the request and moves back if the request fails,
         * so a retry asks for the same page again.
         */
        public void onLoadMoreRequested() {
           mPage = mPage+1;
            getBillList();
        }
    }
}
