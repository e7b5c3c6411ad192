/*
 * Fetches app update info for the main screen and hands it to IMainView. updateApkVersion sends
 * the current version code as a query parameter and parses a successful reply with Gson into
 * UpdateEntity. It then passes the data part to getUpdateApkData, while a failure message goes to
 * onErrorMsg.
 */
package com.tallania.jht.modules.sys.activity.main;

import com.google.gson.Gson;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.sys.entity.UpdateEntity;

/**
 * @Description: 主页Present
 */
public class MainPresent extends BasePresenter<IMainView> {

    public MainPresent(IMainView view) {
        super(view);
    }

    /**
     * 软件更新
     */
    public void updateApkVersion() {
        // The request is added to httpManager's subscriptions; the two token callbacks and
        // onFinished are left empty, so only success and failure reach the view.
        httpManager.addSubscription(mApiService.getUpdate("https://www.edu-update.example/common/version?currentVersionIOS=" + StrUtils.getAppVersionCode()), new StringCallBack(new ResponseCallBack<String>() {
            @Override
            public void onSucceed(String data) {
                UpdateEntity updateEntity = new Gson().fromJson(data, UpdateEntity.class);
                mView.getUpdateApkData(updateEntity.getData());
            }

            @Override
            public void onFailure(String msg) {
                mView.onErrorMsg(msg);
            }

            @Override
            public void onShortTokenFail() {

            }

            @Override
            public void onLongTokenFail() {

            }

            @Override
            public void onFinished() {

            }
        }));
    }
}
