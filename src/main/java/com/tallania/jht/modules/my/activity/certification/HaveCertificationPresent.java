/*
 * Requests withdrawal details, which carry the user's bank cards, and hands the parsed BankEntity
 * to the view. Loading is shown before the call and hidden in onFinished. A failure becomes
 * onErrorMsg, and token expiry goes to onShortToken or onLongToken, so the activity can refresh
 * the token and retry or send the user to login.
 */
package com.tallania.jht.modules.my.activity.certification;

import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.my.activity.Withdraw.bean.BankEntity;
import com.tallania.jht.modules.my.activity.Withdraw.bean.RequestBaseBean;

/**
 * Description: <p>已经实名认证</p>
 */
public class HaveCertificationPresent extends BasePresenter<IHaveHaveCertificationView> {
    public HaveCertificationPresent(IHaveHaveCertificationView view) {
        super(view);
    }


    /*
     * 提现详情界面,同时获取用户信息用于数据回显
     * */
    public void getWithDrawDetail(RequestBaseBean requestBaseBean) {
        mView.showLoading();
        httpManager.addSubscription(mApiService.getWithDrawDetail(requestBaseBean),
                new BeanCallBack<>(new ResponseCallBack<BankEntity>() {
                    @Override
                    public void onSucceed(BankEntity bankEntity) {
                        mView.getBankData(bankEntity);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onErrorMsg(msg);
                    }

                    @Override
                    public void onFinished() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onShortTokenFail() {
                        mView.onShortToken();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                }));
    }
}
