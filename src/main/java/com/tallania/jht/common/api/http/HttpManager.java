/*
 * addSubscription subscribes at once and keeps each Subscription in a CompositeSubscription.
 * onUnsubscribe cancels all of them together. The context is only stored.
 */
package com.tallania.jht.common.api.http;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理一个Presenter发出的请求：在io线程请求，在主线程回调；
 * onUnsubscribe()取消所有还没有结束的请求。
 */
public class HttpManager {

    private Context mContext;

    private CompositeSubscription mCompositeSubscription;

    public HttpManager() {
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public <T> void addSubscription(Observable<T> observable, Subscriber<? super T> subscriber) {
        // Created on first use, so a manager that never sends a request allocates nothing.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 取消订阅；之后再加入的请求会被立即取消。
     */
    public void onUnsubscribe() {
        if (mCompositeSubscription != null) {
            // Does nothing when no request was ever added.
            mCompositeSubscription.unsubscribe();
        }
    }
}
