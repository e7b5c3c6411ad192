/*
 * Loads one page of a detail list and reports it to an ISpeedDetailedView. Unlike the other
 * presenters, it builds a plain HashMap holding the saved phone, userId and authToken from
 * PreUtils plus the paging values, with no base parameters. The reply is decoded here with Gson
 * and dispatched on its code: 0 delivers the entity, 501 and 502 go to separate token hooks, and
 * anything else goes to onError.
 */
package com.tallania.jht.infterface.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.infterface.ivew.ISpeedDetailedView;
import com.tallania.jht.modules.query.entity.SpeedDetailedEntity;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * @describe　速转币明细
 */

public class ISpeedDetailedPresenter extends BasePresenter<ISpeedDetailedView> {

    public ISpeedDetailedPresenter(ISpeedDetailedView view) {
        super(view);
    }

    /**
     * 获取速转币明细
     */
    public void getSpeedDetailed(int page, int limit) {

        // Each saved value falls back to an empty string when absent, and the request is still
        // sent with that value.
        String phone = PreUtils.getString("phoneStr", "");
        String id = PreUtils.getString("userId", "");
        String token = PreUtils.getString("authToken", "");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userPhone", phone);
        map.put("userId", id);
        map.put("authToken", token);
        // limit is sent as pageSize and page as pageNum, both unchanged.
        map.put("pageSize", limit);
        map.put("pageNum", page);

        httpManager.addSubscription(mApiService.getSpeedDetailedSuccess(map), new BeanCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty reply is reported through the view's onError before returning; no
                // loading indicator is shown or hidden anywhere in this presenter.
                if (TextUtils.isEmpty(result)) {
                    mView.onError("服务器返回数据错误");
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<SpeedDetailedEntity>() {
                }.getType();
                SpeedDetailedEntity bean = gson.fromJson(result, type);
                if (bean.getCode() == 0) {
                    mView.onSpeedDetailedSuccess(bean);
                } else if (bean.getCode() == 501 || bean.getCode() == 502) {
                    if (bean.getCode() == 501) {
                        mView.getShortTokenFail();
                    } else {
                        mView.getLongTokenFail();
                    }
                } else {
                    // Any other code passes the server's message, read through getMessage, to the
                    // view.
                    mView.onError(bean.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                mView.onError(message);
            }


            // Left empty because getSpeedDetailed never shows an indicator, so there is nothing to
            // hide here.
            @Override
            public void onFinish() {

            }
        });
    }
}
