/*
 * Pairs a view callback with a presenter that fetches one page of the group list through the API
 * service and hands the parsed SearchBean back to the view. The presenter shows loading before the
 * request and hides it in every callback. Only the success path forwards data, through
 * queryOrganSuccess. mView, httpManager and mApiService come from BasePresenter.
 */
package com.tallania.jht.modules.sys.fragment.search;

import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.sys.entity.search.SearchBean;

public class ISFContract {



    public interface View extends BaseView {
        public void queryOrganSuccess(SearchBean response);
    }


    public static class  Present extends BasePresenter<View>{

        public Present(View view) {
            super(view);
        }
        /**
         * pageNum and pageSize go straight to getGroupList. The request is registered with
         * httpManager, so it completes asynchronously after this method returns.
         */
        void queueryOrgan( int pageNum,int pageSize){
            mView.showLoading();
            httpManager.addSubscription(mApiService.getGroupList(pageNum,pageSize),
                    new BeanCallBack<>(new ResponseCallBack<SearchBean>() {
                        @Override
                        public void onSucceed(SearchBean beanResponse) {
                            mView.hideLoading();
                           mView.queryOrganSuccess(beanResponse);

                        }
                        @Override
                        public void onFinished() {
                            // hideLoading is repeated in each callback so the indicator is cleared
                            // whichever way the request ends.
                            mView.hideLoading();
                        }

                        @Override
                        public void onFailure(String msg) {
                            mView.hideLoading();
                        }

                        @Override
                        public void onShortTokenFail() {
                            mView.hideLoading();
                        }

                        @Override
                        public void onLongTokenFail() {
                            mView.hideLoading();
                        }
                    }));
        }
    }
}
