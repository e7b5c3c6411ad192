package com.tallania.jht.common.base;

public interface BaseView {

    void showLoading();//显示进度条

    void hideLoading();// 隐藏进度条

    void onErrorMsg(String message);//错误信息

    /**
     * Called when the long-lived token has expired.
     */
    void onLongToken();//token失效

    void onShortToken();//临时token
}
