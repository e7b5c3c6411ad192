/*
 * Presenter for the bank-card list screen. getHttpData loads the cards and delBanks deletes one
 * card, both through httpManager subscriptions that report back to the View. Each request shows
 * the loading indicator when it starts and hides it in its finish callback. A successful delete
 * calls getHttpData, so the screen is always redrawn from the server's list.
 */
package com.tallania.jht.modules.my.activity.bankList;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BaseBean;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.my.activity.Withdraw.bean.BankEntity;
import com.tallania.jht.modules.my.activity.Withdraw.bean.RequestBaseBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class BankListContract {
    public static class Present extends BasePresenter<View> {
        public Present(View view) {
            super(view);
        }

        /**
         * Success passes the response's banks straight to showData, and both token failures go to
         * onLongToken, with 1 for a short-token failure and 2 for a long-token failure.
         */
        public void getHttpData() {
            mView.showLoading();
            httpManager.addSubscription(mApiService.getWithDrawDetail(new RequestBaseBean()), new BeanCallBack<>(new ResponseCallBack<BankEntity>() {
                @Override
                public void onSucceed(BankEntity data) {
                    mView.showData(data.getBanks());
                }

                @Override
                public void onFinished() {
                    mView.hideLoading();
                }

                @Override
                public void onFailure(String errMsg) {
                    mView.ToastErrorMessage(errMsg);
                }

                @Override
                public void onShortTokenFail() {
                    mView.onLongToken(1);
                }

                @Override
                public void onLongTokenFail() {
                    mView.onLongToken(2);
                }
            }));

        }

        public void delBanks(BankEntity.BanksModel bankBean) {
            mView.showLoading();
            // 16 is only the initial capacity. Each value comes from stored preferences, and any
            // value that is missing is sent as an empty string.
            HashMap<String, Object> params = new HashMap<>(16);
            params.put("userId", PreUtils.getString("userId", ""));
            params.put("authToken", PreUtils.getString("authToken", ""));
            params.put("userPhone", PreUtils.getString("phoneStr", ""));
            params.put("wesUserBankId", bankBean.getWesUserBankId());

            // This callback parses the raw response string itself, not a typed bean, so the result
            // code is checked by hand.
            httpManager.addSubscription(mApiService.delBanks(params), new BeanCallBack() {
                @Override
                public void onFailure(String errMessage) {
                    mView.onDelBankCardFail(errMessage);
                }

                @Override
                public void onSuccess(String s) {
                    if (TextUtils.isEmpty(s)) {
                        onFailure("服务器返回数据错误");
                        this.onFinish();
                        return;
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseBean>() {
                    }.getType();
                    BaseBean response_params = gson.fromJson(s, type);

                    // Code 0 reloads the list, 502 goes to login, 501 starts a token refresh and a
                    // retry with the same card, and any other code reports the server's message as
                    // a failure.
                    if (response_params.getCode() == 0) {
                        getHttpData();
                    } else if (response_params.getCode() == 502) {
                        mView.onLongToken(1);
                    } else if (response_params.getCode() == 501) {
                        mView.onDelBankCardTokenFail(bankBean);
                    } else {
                        String errMessage = response_params.getMessage();
                        onFailure(errMessage);
                    }
                    this.onFinish();
                }

                @Override
                public void onFinish() {
                    mView.hideLoading();
                    super.onFinish();
                }


            });
        }
    }


    /**
     * Adds to IBaseView the list display and the two delete-failure callbacks, one for token
     * failures and one for other failures.
     */
    interface View extends IBaseView {

        void showData(List<BankEntity.BanksModel> banks);

        void onDelBankCardTokenFail(BankEntity.BanksModel bean);

        void onDelBankCardFail(String string);
    }

}
