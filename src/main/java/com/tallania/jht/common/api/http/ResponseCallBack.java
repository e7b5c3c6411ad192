/*
 * Receives typed results, token failures, errors and a final completion call from BeanCallBack.
 */
package com.tallania.jht.common.api.http;

/**
 * 统一处理数据返回信息回调接口
 */

public interface ResponseCallBack<T> {
    void onSucceed(T results);
    void onShortTokenFail();
    void onLongTokenFail();
    void onFailure(String msg);
    void onFinished();
}
