/*
 * Builds a JSON request for one page of notices and sends it through the shared subscription
 * manager. It then parses the reply and maps its code to a view callback: 0 hands the entity to
 * the view, 501 and 502 trigger the two token callbacks, and any other code shows the server's
 * message. The view's loading state is shown before the request and hidden through onFinish after
 * every successful or empty reply.
 */
package com.tallania.jht.modules.home.activity.notice;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.home.entity.NoticeMsgEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class INoticeMsgPresenter extends BasePresenter<INoticeMsgView> {
    public INoticeMsgPresenter(INoticeMsgView mView) {
        super(mView);
    }

    /**
     * userId	用户编号
     *
     * */

    public void getNoticeSuccess(String userId, int pageNum, int pageSize, String userPhone, String authToken) {
        mView.showLoading();
        JSONObject map = new JSONObject();
        try {
            map.put("userId", userId);
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
            map.put("userPhone", userPhone);
            map.put("authToken", authToken);

        } catch (JSONException e) {
            // If put throws, the fields already added stay and the request below is still sent
            // with that partial body.
            e.printStackTrace();
        }
        //创建请求体
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                map.toString());
        // onFailure below only forwards the message; this class calls hideLoading only through the
        // onFinish calls inside onSuccess.
        httpManager.addSubscription(mApiService.getNotice(body), new BeanCallBack() {
            @Override
            public void onSuccess(String data) {
                // An empty body counts as an error and ends loading without attempting to parse.
                if (TextUtils.isEmpty(data)) {
                    mView.onErrorMsg("服务器数据返回错误");
                    onFinish();
                    return;
                }
                Gson gson = new Gson();
                NoticeMsgEntity noticeMsgEntity = gson.fromJson(data, new TypeToken<NoticeMsgEntity>() {
                }.getType());
                // For example, a reply with code 501 reaches onShortToken, 502 reaches
                // onLongToken, and code 7 shows its own message through onErrorMsg.
                if (noticeMsgEntity.getCode() == 0) {
                    mView.onNoticeMsgSuccess(noticeMsgEntity);
                } else if (noticeMsgEntity.getCode() == 501) {
                    mView.onShortToken();
                } else if (noticeMsgEntity.getCode() == 502) {
                    mView.onLongToken();
                } else {
                    mView.onErrorMsg(noticeMsgEntity.getMessage());
                }
                onFinish();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                mView.onErrorMsg(msg);
            }
        });
    }

}
