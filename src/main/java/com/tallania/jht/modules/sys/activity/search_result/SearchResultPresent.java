/*
 * Runs the search request for ISearchView. getSearchResult shows the loading state, sends the
 * coordinates, the organ name and two page numbers, and routes the response callbacks back to the
 * view the presenter was built with. On success the JSON string is parsed into a SearchResultBean;
 * failures and both token outcomes are passed to the view unchanged.
 */
package com.tallania.jht.modules.sys.activity.search_result;

import com.google.gson.Gson;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.sys.entity.SearchResultBean;

import java.util.Map;

public class SearchResultPresent extends BasePresenter<ISearchView> {

    public SearchResultPresent(ISearchView view) {
        super(view);
    }

    private Gson gson = new Gson();


    public void getSearchResult(String lat, String lon, String organName, int recommendPageNum, int searchPageNum) {
        mView.showLoading();
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("organName", organName);
        params.put("recommendPageNum", recommendPageNum);
        params.put("searchPageNum", searchPageNum);
        // Both page sizes are fixed at 10, so only the page numbers vary between calls.
        params.put("recommendPageSize",10);
        params.put("searchPageSize",10);

        httpManager.addSubscription(mApiService.getSearchResult(params), new StringCallBack(new ResponseCallBack<String>() {
            @Override
            public void onSucceed(String data) {
                // Uses the shared Gson instance, and the parsed bean goes to the view without any
                // checks.
                mView.getSearchResult(gson.fromJson(data,SearchResultBean.class));
            }

            @Override
            public void onFinished() {
                // Ends the loading state started at the top of getSearchResult.
                mView.hideLoading();
            }

            @Override
            public void onFailure(String string) {
                mView.onErrorMsg(string);
            }

            @Override
            public void onShortTokenFail() {
                mView.onShortToken();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongToken();
            }
        }));

    }
}
