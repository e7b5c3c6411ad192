/*
 * Callbacks IWithdrawPresenter drives: success, failure and token-failure methods for each of its
 * three requests, a shared long-token failure, and loading indicator show and hide.
 */
package com.tallania.jht.modules.my.activity.Withdraw;

import com.tallania.jht.modules.my.activity.Withdraw.bean.BankEntity;

public interface IWithdrawView {
    void onWithDrawInfoSuccess(BankEntity data);
    void onWithDrawInfoFail(String e);
    void onLongTokenFail();
    void onWithDrawInfoTokenFail();
    void onPostWithDrawSuccess();
    void onPostWithDrawFail(int code, String msg);
    void onPostWithDrawTokenFail();
    void onDelBankCardSuccess();
    void onDelBankCardFail(String error);
    void onDelBankCardTokenFail();
    void loadLoading();
    void hideLoading();
}
