/*
 * Sends a follow-flag change for an organ and shop to the server and reports the outcome to the
 * group detail view. The request is queued on the shared subscription manager. On success the
 * presenter calls getGroupCollectSuccess, and on failure it passes the error text to the view. A
 * failure of either the short or the long token sends the view to its long-token handling.
 */
package com.tallania.jht.modules.sys.activity.group_detail;

import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;

import java.util.Map;

public class GroupDetailPresent extends BasePresenter<IGroupDetailView> {
    public GroupDetailPresent(IGroupDetailView view) {
        super(view);
    }

    public void getCollectCancel(String organId, String shopId, String flag) {
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("organId", organId);
        params.put("shopId", shopId);
        // The flag is sent as given under the key followFlag, and this method does not check its
        // value.
        params.put("followFlag", flag);
        httpManager.addSubscription(mApiService.getGroupCollectSuccess(params), new StringCallBack(new ResponseCallBack<String>() {



            @Override
            public void onSucceed(String data) {
                mView.getGroupCollectSuccess();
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
                mView.onLongToken();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongToken();
            }
        }));
    }
}
