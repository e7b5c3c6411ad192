/*
 * Updates single fields of the user profile and links an account through a three-step WX flow.
 * Each update method shows the loading state, adds one field to the map from
 * BasicMapParams.getParams(), posts it and decodes the reply into BaseBean through toBen. Code 0
 * calls a field-specific success callback, 501 calls onShortToken with the field's key, 502 calls
 * onLongFail and anything else shows the server message; every success or failure path in these
 * methods ends in onFinish, which hides the loading state. The WX flow runs getWXAccessToken, then
 * getWXUserInfo, then bindWX, and each step starts only from the previous step's successful reply.
 * On success the flow writes the binding into PreUtils.
 */
package com.tallania.jht.infterface.presenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyveno.shjh.trade.entity.AccessTokenBean;
import com.cyveno.shjh.trade.entity.BindSuccessBean;
import com.cyveno.shjh.trade.entity.UserInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.base.BaseBean;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.infterface.ivew.IPersonalInforView;

import java.util.Map;

import rx.Subscriber;

/**
 * 个人信息
 */

public class IPersonalInforPresenter extends BasePresenter<IPersonalInforView> {
    /**
     * One Gson instance, created in the constructor, is reused by toBen and by all WX reply
     * parsing.
     */
    Gson mGson = null;
    public IPersonalInforPresenter(IPersonalInforView view) {
        super(view);
        mGson = new Gson();
    }
    /**
     * head is sent under "picture"; this is the only field update that also adds the stored phone,
     * read from "phoneStr".
     */
    public void getHeadSuccess(String head) {
        mView.showLoding();
        Map<String, Object> map = BasicMapParams.getParams();
        map.put("picture",head);
        String phone = PreUtils.getString("phoneStr","");
        map.put("phone",phone);
        httpManager.addSubscription(mApiService.getHead(map), new BeanCallBack() {
            @Override
            public void onFinish() {
                mView.hideLoding();
            }

            @Override
            public void onSuccess(String res) {
                if (TextUtils.isEmpty(res)) {
                    mView.onError("服务器数据返回错误");
                    // onFinish is called before returning, so the loading state is hidden on this
                    // path too.
                    onFinish();
                    return;
                }
                BaseBean baseBeanDate = toBen(res);
                int  code = baseBeanDate.getCode();
                switch (code) {
                    case 0:
                        mView.onPreHeadSuccess();
                        break;
                    case 501:
                        //短授权码过期
                        mView.onShortToken("picture");
                        break;
                    case 502:
                        //长授权码过期
                        mView.onLongFail();
                        break;
                    default:
                        mView.onError(baseBeanDate.getMessage());
                        break;
                }
                // onFinish runs once after the switch, whichever code came back.
                onFinish();
            }

            @Override
            public void onFailure(String err) {
                mView.onError(err);
                // Transport failures also end in onFinish, so the loading state is hidden on every
                // path.
                onFinish();
            }
        });
    }


    /**
     * Same flow as getHeadSuccess, with the value sent under "email" and no phone added; success
     * calls onPreEmailSuccess.
     */
    public void getEmailSuccess(String Email) {
        mView.showLoding();
        Map<String, Object> map = BasicMapParams.getParams();
        map.put("email",Email);
        httpManager.addSubscription(mApiService.getEmail(map), new BeanCallBack() {
            @Override
            public void onFinish() {
                mView.hideLoding();
            }

            @Override
            public void onSuccess(String res) {
                if (TextUtils.isEmpty(res)) {
                    mView.onError("服务器数据返回错误");
                    onFinish();
                    return;
                }
                BaseBean baseBeanDate = toBen(res);
                int  code = baseBeanDate.getCode();
                switch (code) {
                    case 0:
                        mView.onPreEmailSuccess();
                        break;
                    case 501:
                        //短授权码过期
                        mView.onShortToken("email");
                        break;
                    case 502:
                        //长授权码过期
                        mView.onLongFail();
                        break;
                    default:
                        mView.onError(baseBeanDate.getMessage());
                        break;
                }
                onFinish();
            }

            @Override
            public void onFailure(String err) {
                mView.onError(err);
                onFinish();
            }
        });
    }

    /**
     * Same flow, with the value sent under "consigneeName"; success calls onPresonSuccess and the
     * short-token code reports "consigneeName".
     */
    public void getPersonSuccess(String Person) {
        mView.showLoding();
        Map<String, Object> map = BasicMapParams.getParams();
        map.put("consigneeName", Person);
        httpManager.addSubscription(mApiService.getEmail(map), new BeanCallBack() {
            @Override
            public void onFinish() {
                mView.hideLoding();
            }

            @Override
            public void onSuccess(String res) {
                if (TextUtils.isEmpty(res)) {
                    mView.onError("服务器数据返回错误");
                    onFinish();
                    return;
                }
                BaseBean baseBeanDate = toBen(res);
                int  code = baseBeanDate.getCode();
                switch (code) {
                    case 0:
                        mView.onPresonSuccess();
                        break;
                    case 501:
                        //短授权码过期
                        mView.onShortToken("consigneeName");
                        break;
                    case 502:
                        //长授权码过期
                        mView.onLongFail();
                        break;
                    default:
                        mView.onError(baseBeanDate.getMessage());
                        break;
                }
                onFinish();
            }

            @Override
            public void onFailure(String err) {
                mView.onError(err);
                onFinish();
            }
        });
    }

    /**
     * Same flow, with the value sent under "address"; success calls onAddressSuccess.
     */
    public void getAddressSuccess(String address) {
        mView.showLoding();
        Map<String, Object> map = BasicMapParams.getParams();
        map.put("address",address);
        httpManager.addSubscription(mApiService.getEmail(map), new BeanCallBack() {
            @Override
            public void onFinish() {
                mView.hideLoding();
            }

            @Override
            public void onSuccess(String res) {
                if (TextUtils.isEmpty(res)) {
                    mView.onError("服务器数据返回错误");
                    onFinish();
                    return;
                }
                BaseBean baseBeanDate = toBen(res);
                int  code = baseBeanDate.getCode();
                switch (code) {
                    case 0:
                        mView.onAddressSuccess();
                        break;
                    case 501:
                        //短授权码过期
                        mView.onShortToken("address");
                        break;
                    case 502:
                        //长授权码过期
                        mView.onLongFail();
                        break;
                    default:
                        mView.onError(baseBeanDate.getMessage());
                        break;
                }
                onFinish();
            }

            @Override
            public void onFailure(String err) {
                mView.onError(err);
                onFinish();
            }
        });
    }

    /**
     * Same flow, with the value sent under "consigneePhone"; success calls onPhoneSuccess.
     */
    public void getPhoneSuccess(String phone) {
        mView.showLoding();
        Map<String, Object> map = BasicMapParams.getParams();
        map.put("consigneePhone", phone);
        httpManager.addSubscription(mApiService.getEmail(map), new BeanCallBack() {
            @Override
            public void onFinish() {
                mView.hideLoding();
            }

            @Override
            public void onSuccess(String res) {
                if (TextUtils.isEmpty(res)) {
                    mView.onError("服务器数据返回错误");
                    onFinish();
                    return;
                }
                BaseBean baseBeanDate = toBen(res);
                int  code = baseBeanDate.getCode();
                switch (code) {
                    case 0:
                        mView.onPhoneSuccess();
                        break;
                    case 501:
                        //短授权码过期
                        mView.onShortToken("consigneePhone");
                        break;
                    case 502:
                        //长授权码过期
                        mView.onLongFail();
                        break;
                    default:
                        mView.onError(baseBeanDate.getMessage());
                        break;
                }
                onFinish();
            }

            @Override
            public void onFailure(String err) {
                mView.onError(err);
                onFinish();
            }
        });
    }


    /**
     * Parses BaseBean without a type argument, so callers read only code and message from it.
     */
    private BaseBean toBen(String res) {
        return mGson.fromJson(res, new TypeToken<BaseBean>() {}.getType());
    }

    /**
     * APPID and SECRET are sent as appid and secret on every access-token request.
     */
    private static final String APPID = "WX_APP_ID_PLACEHOLDER";
    private static final String SECRET = "WX_APP_SECRET_PLACEHOLDER";
    /**
     * code is exchanged with grant_type authorization_code; the reply is raw text that onNext
     * parses into AccessTokenBean.
     */
    public void getWXAccessToken(String code) {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("appid", APPID);
        paramsMap.put("secret", SECRET);
        paramsMap.put("grant_type", "authorization_code");
        paramsMap.put("code", code);
        httpManager.addSubscription(mApiService.getWXAccessToken(paramsMap), new Subscriber<String>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onNext(String s) {
                if (TextUtils.isEmpty(s)) {
                    // An empty reply is sent to this subscriber's own onError, so the view gets
                    // one error path and the chain stops here.
                    onError(new Throwable("请求微信失败"));
                } else {
                    AccessTokenBean accessTokenBean = mGson.fromJson(s, new TypeToken<AccessTokenBean>() {
                    }.getType());
                    // errcode 0 means the exchange succeeded, so the access token and openid are
                    // passed to the next step; any other value passes errmsg to onError.
                    if (accessTokenBean.getErrcode() == 0) {
                        getWXUserInfo(accessTokenBean.getAccess_token(), accessTokenBean.getOpenid());
                    } else {
                        onError(new Throwable(accessTokenBean.getErrmsg()));
                    }
                }
            }
        });
    }

    /**
     * The second step fetches user info with the token and openid, and keeps only unionid for
     * bindWX.
     */
    private void getWXUserInfo(String accessToken, String openId) {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("access_token", accessToken);
        paramsMap.put("openid", openId);
        httpManager.addSubscription(mApiService.getWXUserInfo(paramsMap), new Subscriber<String>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onNext(String s) {
                if (TextUtils.isEmpty(s)) {
                    // As in the first step, an empty reply or a nonzero errcode stops the chain
                    // through onError.
                    onError(new Throwable("请求微信失败"));
                } else {
                    UserInfoBean userInfoBean = mGson.fromJson(s, new TypeToken<UserInfoBean>() {
                    }.getType());
                    if (userInfoBean.getErrcode() == 0) {
                        bindWX(userInfoBean.getUnionid());
                    } else {
                        onError(new Throwable(userInfoBean.getErrmsg()));
                    }
                }
            }
        });
    }

    /**
     * The final step shows the loading state here, so the two earlier WX requests run without it.
     * It sends unionid together with the account stored under "phoneStr".
     */
    private void bindWX(String unionid) {
        mView.showLoding();
        String mobile = PreUtils.getString("phoneStr", "");
        Map<String, Object> map = BasicMapParams.getParams();
        map.put("unionid", unionid);
        map.put("userAccount", mobile);
        httpManager.addSubscription(mApiService.bindWX(map), new BeanCallBack() {
            @Override
            public void onSuccess(String res) {
                if (TextUtils.isEmpty(res)) {
                    // An empty reply counts as a failure, and onFinish then hides the loading
                    // state.
                    onFailure("服务器数据返回错误");
                    onFinish();
                } else {
                    BaseBean<BindSuccessBean> baseBean = mGson.fromJson(res, new TypeToken<BaseBean<BindSuccessBean>>() {
                    }.getType());
                    int code = baseBean.getCode();
                    switch (code) {
                        case 0:
                            //保存绑定信息
                            BindSuccessBean bindSuccessBean = baseBean.data;
                            saveBindInfo(bindSuccessBean);
                            mView.bindWXSuccess();
                            break;
                        // The short-token code here has its own callback instead of onShortToken,
                        // while 502 shares onLongFail with the field updates.
                        case 501:
                            mView.bindWXShortTokenFail();
                            break;
                        case 502:
                            mView.onLongFail();
                            break;
                        default:
                            onFailure(baseBean.getMessage());
                            break;
                    }
                    onFinish();
                }
            }

            @Override
            public void onFailure(String err) {
                super.onFailure(err);
                mView.onError(err);
            }

            @Override
            public void onFinish() {
                // super runs first, then the loading state shown at the start of bindWX is hidden.
                super.onFinish();
                mView.hideLoding();
            }
        });
    }

    /**
     * Stores unionId, sets isBinding to 1, and overwrites "phoneStr" with the account the server
     * returned; getHeadSuccess and bindWX read that key on later calls.
     */
    private void saveBindInfo(BindSuccessBean bindSuccessBean) {
        PreUtils.putString("unionId", bindSuccessBean.getUnionid());
        PreUtils.putInt("isBinding", 1);
        PreUtils.putString("phoneStr", bindSuccessBean.getUserAccount());
    }
}
