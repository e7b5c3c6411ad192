/*
 * Sends the two certification requests for the view: an SMS code request whose arguments are built
 * into a URL path, and the certification submit, which is built from a parameter map. Each call
 * shows loading first and relies on the callback's onFinished to hide it. Results, errors and
 * token expiry go back through the view's methods, except that submit failures show a toast
 * directly.
 */
package com.tallania.jht.modules.my.activity.certification;

import com.alibaba.fastjson.JSON;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.sys.entity.CodeBean;

import java.util.Map;

public class CertificationPresent extends BasePresenter<ICertificationView> {
    public CertificationPresent(ICertificationView view) {
        super(view);
    }

    public void getCertificationCode(String type, String mobile) {
        mView.showLoading();
        String interfaceStr = "http://app.example";
        httpManager.addSubscription(mApiService.getLoginCode(interfaceStr + "/common/sms/" + mobile + "/" + type),
                new StringCallBack(new ResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String data) {
                        // The raw string body is parsed into a CodeBean with fastjson before it
                        // reaches the view.
                        CodeBean codeBean = JSON.parseObject(data, CodeBean.class);
                        mView.getCodeSuccess(codeBean);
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

                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                }));
    }

    public void toCertification(String name, String idCard, String bankCardNum, String bankPhone, String codeStr) {
        mView.showLoading();
        // The map starts from the base parameters in BasicMapParams. The bank name and branch name
        // are sent as empty strings, and the code goes under the key verifiyCode exactly as
        // written.
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("realName", name);
        params.put("idCard", idCard);
        params.put("bankCard", bankCardNum);
        params.put("bankPhone", bankPhone);
        params.put("bankName", "");
        params.put("subbranchName", "");
        params.put("verifiyCode", codeStr);
        httpManager.addSubscription(mApiService.getCertificate(params),
                new StringCallBack(new ResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String data) {
                        mView.getCertificationSuccess(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        UIUtils.showToast(msg);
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
