/*
 * Sends the transfer screen's three requests, for the transferable amount, the jxj amount and the
 * transfer itself, each through httpManager with a StringCallBack around a ResponseCallBack. Every
 * request calls showLoading first and hideLoading in onFinished. Success, failure, short-token and
 * long-token outcomes go to view methods, with a separate short-token hook per request so the view
 * can repeat exactly that call. The presenter has no fields of its own and works only through
 * mView, httpManager and mApiService from BasePresenter.
 */
package com.tallania.jht.modules.sys.activity.transfer;

import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferToAccountPresent extends BasePresenter<ITransferToAccountView> {

    public TransferToAccountPresent(ITransferToAccountView mView) {
        super(mView);
    }

    /**
     * 查看当前可转账金额
     */
    public void getTurnMoney() {
        mView.showLoading();
        Map<String, Object> params = BasicMapParams.getParams();
        // Only the common parameters are sent; the server decides the amount.
        httpManager.addSubscription(mApiService.turnMoney(params), new StringCallBack(new ResponseCallBack<String>() {
            @Override
            public void onSucceed(String respond) {
                try {
                    // optString returns an empty string when "data" is missing, so the view gets
                    // "" rather than null; a body that is not JSON is only logged and the view is
                    // not called.
                    JSONObject object = new JSONObject(respond);
                    mView.getTransMoney(object.optString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String respond) {
                mView.onErrorMsg(respond);
            }

            @Override
            public void onShortTokenFail() {
                mView.getTransMoneyTokenFail();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongToken();
            }
        }));
    }

    /**
     * 查看当前基销金额
     */
    public void getJXJMoneyData() {
        mView.showLoading();
        Map<String, Object> params = BasicMapParams.getParams();
        httpManager.addSubscription(mApiService.JXJMoney(params), new StringCallBack(new ResponseCallBack<String>() {
            @Override
            public void onSucceed(String respond) {
                // Unlike getTurnMoney, the raw body is passed on and the view does the JSON
                // parsing.
                mView.getJXJMoneySuccessData(respond);
            }

            @Override
            public void onFinished() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String respond) {
                mView.onErrorMsg(respond);
            }

            @Override
            public void onShortTokenFail() {
                mView.getJXJMoneyTokenFail();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongToken();
            }
        }));
    }

    /**
     * 转出到教汇通账户余额
     * @param money
     */
    public void transMoneyToUser(String money){
        mView.showLoading();
        Map<String,Object> params = BasicMapParams.getParams();
        // The amount is sent unchanged as the string the view passed in.
        params.put("jxjBalanceMoeny",money) ;
        httpManager.addSubscription(mApiService.transMoney(params), new StringCallBack(new ResponseCallBack<String>() {
            @Override
            public void onSucceed(String respond) {
                // The reply body is not read; any success outcome counts as a completed transfer.
                mView.transMoneyToAccountSuccess();
            }

            @Override
            public void onFinished() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String respond) {
                // Failure goes to transMoneyToAccountFail rather than onErrorMsg, so the view
                // opens the failure result screen instead of showing a toast.
                mView.transMoneyToAccountFail(respond);
            }

            @Override
            public void onShortTokenFail() {
                // A request-specific hook, so the view can repeat transMoneyToUser with the same
                // amount after refreshing the token.
                mView.transMoneyToAccountTokenFail();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongToken();
            }
        }));
    }


}
