/*
 * Sends the add-card and SMS-code requests and turns each response into a call on IBankCardView.
 * Each method shows the view's loading state first and hides it in onFinished. It then routes the
 * outcome to one of four paths: success, a failure message, an expired short token that the view
 * refreshes and retries, or an expired long token that sends the user to login. Requests are built
 * by mApiService and registered with httpManager, both inherited from BasePresenter.
 */
package com.tallania.jht.modules.my.activity.addBankcard;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.my.activity.addBankcard.bean.AddBankCardBean;
import com.tallania.jht.modules.sys.entity.CodeBean;

import java.util.Map;

public class IAddBankCardPresenter extends BasePresenter<IBankCardView> {

    public IAddBankCardPresenter(IBankCardView view) {
        super(view);
    }

    /**
     * 添加银行卡
     */
    public void getAddCard(String bankCard, String realName, String idCard, String verifiyCode, String bankPhone) {
        mView.loading();
        // Starts from the shared parameters supplied by BasicMapParams and adds this request's own
        // fields on top.
        Map<String, Object> map = BasicMapParams.getParams();
        map.put("verifiyCode", verifiyCode);
        map.put("bankPhone", bankPhone);
        map.put("idCard", "");//身份证号码
        map.put("subbranchName", "");//支行名称
        map.put("bankName", "");//银行名称
        map.put("realName", "");//姓名
        map.put("bankCard", bankCard);//银行卡号
        // BeanCallBack converts the response into AddBankCardBean before onSucceed. Only the fact
        // of success is passed on; the bean's contents are not read.
        httpManager.addSubscription(
                mApiService.getAddCard(map),
                new BeanCallBack<AddBankCardBean>(
                        new ResponseCallBack<AddBankCardBean>() {
                            @Override
                            public void onSucceed(AddBankCardBean data) {
                                mView.addSuccess();
                            }

                            @Override
                            public void onFinished() {
                                // The loading indicator is hidden here rather than in the success
                                // or failure handlers.
                                mView.hidded();
                            }

                            @Override
                            public void onFailure(String msg) {
                                mView.addFail(msg);
                            }

                            @Override
                            public void onShortTokenFail() {
                                mView.addTokenFail();
                            }

                            @Override
                            public void onLongTokenFail() {
                                mView.onLogToken();
                            }
                        }
                )
        );
    }

    /**
     * 获取验证码
     */
    public void getSmsCode(String phoneStr) {
        mView.loading();
        // The phone number goes into the request path rather than a parameter map. It must already
        // be free of spaces, as the activity ensures before calling.
        httpManager.addSubscription(
                mApiService.getLoginCode("https://app-host.example/common/sms/" + phoneStr + "/4"),
                new StringCallBack(
                        new ResponseCallBack<String>() {
                            @Override
                            public void onSucceed(String data) {
                                // StringCallBack hands over raw text, so it is parsed here with
                                // Gson into a CodeBean. The activity ignores the bean and only
                                // starts its countdown.
                                CodeBean bean = new Gson().fromJson(data, new TypeToken<CodeBean>() {
                                }.getType());
                                mView.onGetSmsSuccess(bean);
                            }

                            @Override
                            public void onFinished() {
                                mView.hidded();
                            }

                            @Override
                            public void onFailure(String msg) {
                                mView.onGetSmsFail(msg);
                            }

                            @Override
                            public void onShortTokenFail() {
                                mView.onGetSmsTokenFail();
                            }

                            @Override
                            public void onLongTokenFail() {
                                mView.onLogToken();
                            }
                        }
                )
        );
    }

}
