/*
 * Turns a raw String response into typed callbacks. The constructor captures a target type from
 * the caller's ResponseCallBack. onSuccess parses the body into the ResultResponse envelope and
 * picks a callback by status: 0 passes data to onSucceed, 501 and 502 signal token failures, 500
 * forwards the server message, and any other code gives a generic error. Every branch of onSuccess
 * ends by calling onFinish, and onFailure swaps in a network prompt when the device is offline.
 */
package com.tallania.jht.common.api.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.base.BaseBean;
import com.tallania.jht.common.utils.NetWorkUtils;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 封装请求结果返回回调
 */

public class BeanCallBack<T> extends ApiCallback<String> {
    /**
     * Null when the no-arg constructor is used, in which case every relay below is skipped.
     */
    private ResponseCallBack<T> responseCallBack;

    private Gson mGson;
    /**
     * Target type for parsing the envelope's data; it stays null with the no-arg constructor or
     * when type lookup fails.
     */
    private Type type;

    /**
     * The type comes from the declared generic interfaces of the callback's own class, so that
     * class must name ResponseCallBack with a concrete type argument directly in its implements
     * clause, as an anonymous class does.
     */
    public BeanCallBack(ResponseCallBack<T> responseCallBack) {
        //获取ResponseCallBack接口对象的泛型中传进来的类型
        Type[] types = responseCallBack.getClass().getGenericInterfaces();
        // On failure the constructor returns before storing the callback, so this object relays
        // nothing afterwards.
        if (HttpUtil.MethodHandler(types) == null || HttpUtil.MethodHandler(types).size() == 0) {
            onFailure("获取实体类型失败");
            return;
        }
        this.type = (Type) HttpUtil.MethodHandler(types).get(0);
        this.responseCallBack = responseCallBack;
        mGson = new Gson();
    }

    public BeanCallBack() {
    }


    @Override
    public void onSuccess(String res) {
        if (res == null) {
            onError(new RuntimeException("服务器返回的数据格式异常"));
            onFinish();
            return;
        }
        // ResultResponse starts code and returnCode at -1, so a field the parse leaves unset does
        // not read as success.
        ResultResponse resultResponse = (ResultResponse) HttpUtil.parseObject(res, ResultResponse.class);
        if (resultResponse != null) {
            // Either field being 0 counts as success, which covers both envelope formats; e.g.
            // {returnCode:0, code:501} takes this branch before the 501 check is reached.
            if (resultResponse.code == 0 || resultResponse.returnCode == 0) {
                //如果是code
                String response = resultResponse.data;
                //如果BeanCallBack是String
                if (this.type == HttpUtil.MethodHandler(new String().getClass().getGenericInterfaces()).get(0)) {
                    if (responseCallBack != null)
                        responseCallBack.onSucceed((T) response);
                } else if (responseCallBack != null)
                    responseCallBack.onSucceed((T) HttpUtil.parseObject(resultResponse.data, this.type));
            } else if (resultResponse.code == 205 || resultResponse.returnCode == 205) {//登出,需要重新登陆
            } else if (resultResponse.code == 501 || resultResponse.returnCode == 501) {//短
                // 501 maps to onShortTokenFail and 502 to onLongTokenFail; neither reaches
                // onFailure.
                if (responseCallBack != null)
                    responseCallBack.onShortTokenFail();
            } else if (resultResponse.code == 502 || resultResponse.returnCode == 502) {//长
                if (responseCallBack != null)
                    responseCallBack.onLongTokenFail();
            } else if (resultResponse.code == 500 || resultResponse.returnCode == 500) {
                // Prefers message and falls back to returnMessage, whichever format the server
                // filled.
                if (!TextUtils.isEmpty(resultResponse.message))
                    onFailure(resultResponse.message);
                else
                    onFailure(resultResponse.returnMessage);
            } else {
                onFailure("网络请求错误");
            }
            onFinish();
        } else {
            onError(new RuntimeException("服务器返回的数据格式异常"));
            onFinish();
        }

    }

    /**
     * 因为整个app有两个接口返回的json数据结构不同，
     * 下面的两套方法分别对应的是两种返回格式。
     */

    private void unNormalResultRespone(String response) {
        BaseBean<T> baseBean = mGson.fromJson(response, new TypeToken<BaseBean<T>>() {
        }.getType());
        try {
            if (baseBean.getReturnCode() == 0) {
                if (responseCallBack != null)
                    responseCallBack.onSucceed(baseBean.getObject());
            } else if (baseBean.getReturnCode() == 501) {
                if (responseCallBack != null)
                    responseCallBack.onShortTokenFail();
            } else if (baseBean.getReturnCode() == 502) {
                if (responseCallBack != null)
                    responseCallBack.onLongTokenFail();
            } else if (baseBean.getReturnCode() == 205) {//登出
            } else {
                onFailure(baseBean.getReturnMessage());
            }
            onFinish();
        } catch (NullPointerException e) {
            onError(new RuntimeException("服务器返回的数据格式异常"));
            onFinish();
        }
    }

    private void norMalResultRespone(String response) {
        BaseBean<T> baseBean = mGson.fromJson(response, new TypeToken<BaseBean<T>>() {
        }.getType());
        try {
            if (baseBean.getCode() == 0) {//如果是code res
                if (responseCallBack != null)
                    responseCallBack.onSucceed(baseBean.getData());
            } else if (baseBean.getCode() == 501) {
                if (responseCallBack != null)
                    responseCallBack.onShortTokenFail();
            } else if (baseBean.getCode() == 502) {
                if (responseCallBack != null)
                    responseCallBack.onLongTokenFail();
            } else if (baseBean.getCode() == 205) {//登出
            } else {
                onFailure(baseBean.getMessage());
            }
            onFinish();
        } catch (NullPointerException e) {
            onError(new RuntimeException("服务器返回的数据格式异常"));
            onFinish();
        }

    }

    private boolean regularString(String str, String regex) {
        boolean matches = false;
        Pattern pattern = Pattern.compile("[^\\w]" + regex + "[^\\w]");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            matches = true;
            break;
        }
        return matches;
    }

    @Override
    public void onFailure(String msg) {
        // Offline state takes priority, so the caller gets the network prompt instead of msg.
        if (!NetWorkUtils.isNetworkAvailable()) {
            if (responseCallBack != null) {
                responseCallBack.onFailure("请先检查网络！");
            }
            return;
        }
        if (responseCallBack != null) {
            responseCallBack.onFailure(msg);
        }
    }

    @Override
    public void onFinish() {
        if (responseCallBack != null) {
            responseCallBack.onFinished();
        }
    }

}
