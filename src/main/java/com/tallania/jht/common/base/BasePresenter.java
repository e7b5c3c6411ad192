/*
 * Base presenter: the constructor takes the ApiService from the ApiRetrofit singleton and attaches
 * the view. Each attach keeps the view and makes a new HttpManager given a context taken from it.
 * detachView clears the view and unsubscribes pending HTTP work.
 */
package com.tallania.jht.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.tallania.jht.common.api.http.ApiRetrofit;
import com.tallania.jht.common.api.http.ApiService;
import com.tallania.jht.common.api.http.HttpManager;

public abstract class BasePresenter<V> {
    /*
    *  V代表相应的视图层
    * */
    protected V mView;

    protected ApiService mApiService;
    protected HttpManager httpManager;

    public BasePresenter(V v) {
        mApiService = ApiRetrofit.getInstance().getApiService();
        attachView(v);
    }

    /**
     * The context comes from the view's type; a view that is none of these four leaves the
     * HttpManager without a context.
     */
    public void attachView(V v) {
        this.mView = v;
        this.httpManager = new HttpManager();
        if (v instanceof Activity) {
            httpManager.setContext((Context) v);
        } else if (v instanceof View) {
            httpManager.setContext(((View) v).getContext());
        } else if (v instanceof Dialog) {
            httpManager.setContext(((Dialog) v).getContext());
        } else if (v instanceof Fragment) {
            httpManager.setContext(((Fragment) v).getActivity());
        }
    }

    /**
     * After this mView is null; since the constructor always attaches, httpManager is set here.
     */
    public void detachView() {
        this.mView = null;
        this.httpManager.onUnsubscribe();
    }
}
