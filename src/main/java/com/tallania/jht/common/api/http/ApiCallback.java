/*
 * Subclasses are passed to HttpManager.addSubscription, which delivers these calls on the main
 * thread.
 */
package com.tallania.jht.common.api.http;

import rx.Subscriber;

/**
 * 请求回调的基类：onNext交给onSuccess，结束时调用onFinish，
 * 出错时先onFailure(错误信息)再onFinish。
 */
public abstract class ApiCallback<M> extends Subscriber<M> {

    public abstract void onSuccess(M model);

    public void onFailure(String msg) {
    }

    public void onFinish() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onFailure(e.getMessage());
        onFinish();
    }

    @Override
    public void onNext(M model) {
        // Runs for each emitted item; a Retrofit call emits one.
        onSuccess(model);
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}
