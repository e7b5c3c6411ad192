/*
 * Fetches one page of the signed-in user's customers and passes the server's reply to the view.
 * The request values are read from PreUtils under keys such as "userId" and "authToken", so they
 * must be stored before this call; any missing value is sent as an empty string. The reply comes
 * back as raw text through a BeanCallBack, is parsed into MyCustomerEntity, and its code selects
 * exactly one view callback.
 */
package com.tallania.jht.infterface.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.infterface.ivew.IMyCustomerView;
import com.tallania.jht.modules.my.entity.MyCustomerEntity;

import java.util.HashMap;

/**
 * 我的客户
 */

public class IMyCustomerPresenter extends BasePresenter<IMyCustomerView> {
    public IMyCustomerPresenter(IMyCustomerView view) {
        super(view);
    }

    /**
     * page and pageSize go to the server unchanged as pageNum and pageSize; no range check is done
     * here.
     */
    public void getMyCustomerSuccess(int page, int pageSize) {
        String userPhone = PreUtils.getString("phoneStr", "");//用户账号
        String userId = PreUtils.getString("userId", "");//用户id
        String authToken = PreUtils.getString("authToken", "");//授权码
        String inviteCode = PreUtils.getString("invitationCode", "");//邀请码
        HashMap<String, Object> map = new HashMap<>();
        map.put("userPhone", userPhone);
        map.put("userId", userId);
        map.put("authToken", authToken);
        map.put("inviteCode", inviteCode);
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        httpManager.addSubscription(mApiService.getMyCustomer(map), new BeanCallBack() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String res) {
                // An empty body never reaches Gson; the view gets a fixed error text instead.
                if (TextUtils.isEmpty(res)) {
                    mView.onError("服务器数据返回错误");
                    return;
                }
                MyCustomerEntity myCustomerEntity = new Gson().fromJson(
                        res, new TypeToken<MyCustomerEntity>() {
                        }.getType());
                int code = myCustomerEntity.getCode();
                String message = myCustomerEntity.getMessage();
                // Code 0 delivers the data, 502 and 501 go to separate long- and short-token
                // callbacks, and any other code shows the server's own message.
                switch (code) {
                    case 0:
                        mView.onMyCustomerSuccess(myCustomerEntity);
                        break;
                    case 502:
                        mView.getLongTokenFail();
                        break;
                    case 501:
                        mView.getShortTokenFail();
                        break;
                    default:
                        mView.onError(message);
                        break;
                }
            }

            @Override
            public void onFailure(String err) {
                // Transport failures reach the same view onError as unknown codes.
                mView.onError(err);
            }
        });
    }
}
