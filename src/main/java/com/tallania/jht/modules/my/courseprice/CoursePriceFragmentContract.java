/*
 * Pairs the order list view callbacks with a presenter that fetches one page of user orders. The
 * presenter adds paging to the shared base parameters, parses the response into QueryEntity and
 * routes it by result code.
 */
package com.tallania.jht.modules.my.courseprice;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.query.entity.QueryEntity;

import java.util.Map;

public class CoursePriceFragmentContract {
    interface View extends IBaseView {
        void userOrderSuccess(QueryEntity entity);


    }

    public static class Present extends BasePresenter<View> {
        public Present(View mView) {
            super(mView);
        }
        public void getUserOrder(int pageNum,int pageSize) {
            // Common parameters come from BasicMapParams, then the paging values are added.
            Map<String, Object> mapParam = BasicMapParams.getParams();
            mapParam.put("pageSize", pageSize);
            mapParam.put("pageNum", pageNum);
            httpManager.addSubscription(mApiService.getQuery(mapParam), new BeanCallBack() {
                @Override
                public void onSuccess(String result) {
                    // An empty body shows an error toast and hides loading without parsing.
                    if (TextUtils.isEmpty(result)) {
                        mView.ToastErrorMessage("服务器返回数据错误");
                        onFinish();
                        return;
                    }

                    QueryEntity entity = new Gson().fromJson(result, new TypeToken<QueryEntity>() {
                    }.getType());
                    // Code 0 delivers data, 501 and 502 map to onLongToken(1) and onLongToken(2),
                    // and any other code goes to onError with the server message. After every
                    // branch, onFinish hides loading.
                    if (entity.getCode() == 0) {
                        mView.userOrderSuccess((QueryEntity) entity);
                    }else if (entity.getCode() == 501) {
                        mView.onLongToken(1);
                    } else if (entity.getCode() == 502) {
                        mView.onLongToken(2);
                    } else {
                        onError(new Throwable(entity.getMessage()));
                    }
                    onFinish();
                }

                @Override
                public void onFinish() {
                    mView.hideLoading();
                }

                @Override
                public void onFailure(String message) {
                    // Network failures only show the message through the view.
                    mView.ToastErrorMessage(message);
                }
            });
        }
    }
}
