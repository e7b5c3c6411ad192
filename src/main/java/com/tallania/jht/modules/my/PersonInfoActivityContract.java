/*
 * Presenter for the personal-info screen: uploads a head image, changes the nickname, clears the
 * local cache, unbinds WeChat, and binds WeChat through a chain of requests. Each server call is
 * registered with httpManager.addSubscription together with a callback that reports the outcome to
 * the View, and most operations show a loading indicator before the call and hide it when the
 * callback finishes. Binding runs in a fixed order: getWXAccessToken exchanges an authorization
 * code for a token, getWXUserInfo uses that token and openid to fetch a unionid, and bindWX sends
 * the unionid with the stored phone. Stored preferences supply the user id, token and phone, and
 * saveBindInfo writes binding results back to them.
 */
package com.tallania.jht.modules.my;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyveno.shjh.trade.entity.AccessTokenBean;
import com.cyveno.shjh.trade.entity.BindSuccessBean;
import com.cyveno.shjh.trade.entity.UserInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.bean.person.UploadHeadImgBean;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.httpresponse.BaseResponse;
import com.tallania.jht.common.api.http.httpresponse.MyBeanCallback;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BaseBean;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.sys.update.RetrofitHttp;
import com.tallania.jht.modules.util.CleanDataUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import rx.Subscriber;

public class PersonInfoActivityContract {

    public static class Present extends BasePresenter<View> {
        /**
         * One Gson instance, reused to parse the raw JSON strings returned by the WeChat requests
         * and by the bind call.
         */
        Gson mGson;

        public Present(View view) {
            super(view);
            mGson = new Gson();
        }

        /**
         * Reads the user id, auth token and phone from preferences, each defaulting to "" when not
         * stored, and sends them along with the multipart file parameters built from filePath.
         */
        public void uploadHeadImg(String filePath) {
            String userId = PreUtils.getString("userId", "");
            String authToken = PreUtils.getString("authToken", "");
            String phoneStr = PreUtils.getString("phoneStr", "");
            mView.showLoading();
            httpManager.addSubscription(mApiService.uploadHeadImg(userId, authToken, phoneStr,
                    RetrofitHttp.getUploadFileParams(filePath)), new MyBeanCallback<UploadHeadImgBean>(mView) {
                @Override
                public void onSuccess(UploadHeadImgBean bean) {
                    mView.uploadHeadImgSuccess(bean);
                }

                @Override
                public void onCompleted() {
                    mView.hideLoading();
                }
            });
        }

        /**
         * Adds nickName to the shared parameter map from BasicMapParams.getParams, so the request
         * carries both the common fields and the new name.
         */
        public void modifyUserNickName(String nickName) {
            Map<String, Object> params = BasicMapParams.getParams();
            params.put("nickName", nickName);
            mView.showLoading();
            httpManager.addSubscription(mApiService.modifyUserNickName(params), new MyBeanCallback<BaseResponse>(mView) {
                @Override
                public void onSuccess(BaseResponse baseBean) {
                    mView.modifyUserNickNameSuccess();
                }

                @Override
                public void onCompleted() {
                    mView.hideLoading();
                }
            });
        }

        /**
         * Runs CleanDataUtils.clearAllCache on an io thread and delivers the result on the main
         * thread, so the UI calls at the end execute on the main thread; the emitted 1 has no
         * meaning beyond signalling completion.
         */
        public void clearCache(Context context) {
            mView.showLoading();
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    CleanDataUtils.clearAllCache(context);
                    emitter.onNext(1);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        mView.hideLoading();
                        mView.clearCacheSuccess();
                    });
        }

        public void unbindWx() {
            Map params = BasicMapParams.getParams();
            //解绑微信，userAccount参数就是普通的手机号。
            params.put("userAccount", params.get("userPhone"));
            // Loading is shown here and hidden in onCompleted, matching the other server calls in
            // this presenter.
            mView.showLoading();
            httpManager.addSubscription(mApiService.unbindWx(params), new MyBeanCallback<BaseResponse>(mView) {
                @Override
                public void onSuccess(BaseResponse baseBean) {
                    mView.unbindWxSuccess();
                }

                @Override
                public void onCompleted() {
                    mView.hideLoading();
                }
            });
        }

        /**
         * First step of the binding chain: sends the code with grant_type authorization_code,
         * parses the raw string reply, and on errcode 0 passes the access token and openid to
         * getWXUserInfo; no loading indicator is shown during this step or the next.
         */
        public void getWXAccessToken(String code) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("appid", "YOUR_WX_APP_ID");
            map.put("secret", "YOUR_WX_APP_SECRET");
            map.put("grant_type", "authorization_code");
            map.put("code", code);
            httpManager.addSubscription(mApiService.getWXAccessToken(map), new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.ToastErrorMessage(e.getMessage());
                }

                @Override
                public void onNext(String s) {
                    if (TextUtils.isEmpty(s)) {
                        // Calling onError directly reuses its toast path, and the return stops an
                        // empty body from reaching the parser.
                        onError(new Throwable("请求微信失败"));
                        return;
                    }
                    AccessTokenBean bean = mGson.fromJson(s, new TypeToken<AccessTokenBean>() {
                    }.getType());
                    if (bean.getErrcode() == 0) {
                        getWXUserInfo(bean.getAccess_token(), bean.getOpenid());
                    } else {
                        // A non-zero errcode ends the chain here, showing WeChat's errmsg as a
                        // toast.
                        onError(new Throwable(bean.getErrmsg()));
                    }
                }
            });
        }

        /**
         * Second step: fetches the WeChat user profile and, on errcode 0, continues to bindWX with
         * its unionid; failures are handled the same way as in the first step.
         */
        private void getWXUserInfo(String accessToken, String openId) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("access_token", accessToken);
            map.put("openid", openId);
            httpManager.addSubscription(mApiService.getWXUserInfo(map), new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.ToastErrorMessage(e.getMessage());
                }

                @Override
                public void onNext(String s) {
                    if (TextUtils.isEmpty(s)) {
                        onError(new Throwable("请求微信失败"));
                        return;
                    }
                    UserInfoBean bean = mGson.fromJson(s, new TypeToken<UserInfoBean>() {
                    }.getType());
                    if (bean.getErrcode() == 0) {
                        bindWX(bean.getUnionid());
                    } else {
                        onError(new Throwable(bean.getErrmsg()));
                    }
                }
            });
        }

        /**
         * 绑定已有账号
         */
        public void bindWX(String unionId) {
            mView.showLoading();
            String phoneStr = PreUtils.getString("phoneStr", "");
            Map<String, Object> params = BasicMapParams.getParams();
            params.put("unionid", unionId);
            params.put("userAccount", phoneStr);
            httpManager.addSubscription(mApiService.bindWX(params), new BeanCallBack() {
                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    mView.ToastErrorMessage(message);
                }

                @Override
                public void onSuccess(String result) {
                    if (TextUtils.isEmpty(result)) {
                        onFailure("服务器数据返回错误");
                        // onFinish is called explicitly on every path through onSuccess, including
                        // this early return, so hideLoading runs whichever branch is taken.
                        onFinish();
                        return;
                    }
                    // The TypeToken keeps the generic argument, so data deserializes as a
                    // BindSuccessBean and the cast in case 0 holds.
                    BaseBean bean = mGson.fromJson(result, new TypeToken<BaseBean<BindSuccessBean>>() {
                    }.getType());
                    // Code 0 stores the binding and reports success, 501 and 502 pass 1 and 2 to
                    // onLongToken, and any other code reaches onFailure, which shows the server's
                    // message.
                    switch (bean.getCode()) {
                        case 0:
                            saveBindInfo((BindSuccessBean) bean.data);
                            mView.bindWxSuccess();
                            break;
                        case 501:
                            mView.onLongToken(1);
                            break;
                        case 502:
                            mView.onLongToken(2);
                            break;
                        default:
                            onFailure(bean.getMessage());
                            break;
                    }
                    onFinish();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    mView.hideLoading();
                }
            });
        }

        /**
         * 绑定成功，将用户信息存入手机
         */
        private void saveBindInfo(BindSuccessBean bean) {
            PreUtils.putString("unionId", bean.getUnionid());
            PreUtils.putInt("isBinding", 1);
            PreUtils.putString("phoneStr", bean.getUserAccount());
        }
    }


    /**
     * Success callbacks the presenter reports to, one per operation; loading, error toasts and
     * onLongToken are called through the inherited IBaseView side.
     */
    public interface View extends IBaseView {
        void uploadHeadImgSuccess(UploadHeadImgBean bean);

        void modifyUserNickNameSuccess();

        void clearCacheSuccess();

        void unbindWxSuccess();

        void bindWxSuccess();
    }
}
