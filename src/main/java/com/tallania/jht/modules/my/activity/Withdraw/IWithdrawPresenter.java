/*
 * Handles the withdrawal screen's server calls: loading withdrawal details, submitting a
 * withdrawal and deleting a bank card. Each call shows the view's loading indicator before the
 * request, queues it with httpManager.addSubscription, and hides the indicator in its finish
 * callback. Results map onto IWithdrawView as success, failure, short-token failure or long-token
 * failure. The submit and delete calls parse the raw JSON into BaseBean themselves and branch on
 * its code, while the detail call receives a typed BankEntity. mInputFilter is a separate helper
 * for the amount field.
 */
package com.tallania.jht.modules.my.activity.Withdraw;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.base.BaseBean;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.my.activity.Withdraw.bean.BankEntity;
import com.tallania.jht.modules.my.activity.Withdraw.bean.RequestBaseBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class IWithdrawPresenter extends BasePresenter<IWithdrawView>{

    public IWithdrawPresenter(IWithdrawView iView) {
        super(iView);
    }

    /**
     * Sends the request bean unchanged; the typed ResponseCallBack hands the view a BankEntity on
     * success, and onFinished hides the loading indicator.
     */
    public void getWithDrawDetail(RequestBaseBean m) {
        mView.loadLoading();
        httpManager.addSubscription(mApiService.getWithDrawDetail(m),
                new BeanCallBack<BankEntity>(new ResponseCallBack<BankEntity>() {
                    @Override
                    public void onSucceed(BankEntity data) {
                        mView.onWithDrawInfoSuccess(data);
                    }

                    @Override
                    public void onFinished() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailure(String e) {
                        mView.onWithDrawInfoFail(e);
                    }

                    @Override
                    public void onShortTokenFail() {
                        mView.onWithDrawInfoTokenFail();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongTokenFail();
                    }
                }));
    }
    /**
     * Adds the three withdrawal fields to the shared base parameters from
     * BasicMapParams.getParams().
     */
    public void postWithDraw(String bankCardId, String applyType, String applyMoney) {
        mView.loadLoading();;
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("applyMoney", applyMoney);
        params.put("applyType", applyType);
        params.put("bankCardId", bankCardId);
        httpManager.addSubscription(mApiService.postWithDraw(params), new BeanCallBack() {
            @Override
            public void onFinish() {
                mView.hideLoading();
                super.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                // An empty body is reported as code 509 with a fixed message, and onFinish is
                // called directly so the indicator is hidden before the early return.
                if (TextUtils.isEmpty(data)) {
                    mView.onPostWithDrawFail(509, "服务器返回数据错误");
                    onFinish();
                    return;
                }
                Type type = new TypeToken<BaseBean>(){}.getType();
                BaseBean bean = new Gson().fromJson(data, type);
                // Code 0 is success, 501 and 502 are the short and long token failures, and 500 or
                // any other code goes to onPostWithDrawFail with the server's code and message.
                if (bean.getCode() == 0) {
                    mView.onPostWithDrawSuccess();
                }else if (bean.getCode() == 500) {
                    mView.onPostWithDrawFail(bean.getCode(), bean.getMessage());
                }else if (bean.getCode() == 501) {
                    mView.onPostWithDrawTokenFail();
                }else if (bean.getCode() == 502) {
                    mView.onLongTokenFail();
                }else {
                    mView.onPostWithDrawFail(bean.getCode(), bean.getMessage());
                }
                onFinish();
            }
        });
    }

    /**
     * Unlike postWithDraw, builds its parameters from stored preferences, so a missing userId,
     * authToken or phoneStr entry is sent as an empty string; id is sent as wesUserBankId.
     */
    public void delBanks(String id) {
        mView.loadLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreUtils.getString("userId",""));
        map.put("authToken", PreUtils.getString("authToken",""));
        map.put("userPhone", PreUtils.getString("phoneStr",""));
        map.put("wesUserBankId", id);
        httpManager.addSubscription(mApiService.delBanks(map), new BeanCallBack() {
            @Override
            public void onFailure(String e) {
                mView.onDelBankCardFail(e);
            }

            @Override
            public void onSuccess(String data) {
                if (TextUtils.isEmpty(data)){
                    // Routing through onFailure means the view gets onDelBankCardFail for an empty
                    // body as well.
                    onFailure("服务器返回数据错误");
                    onFinish();
                    return;
                }
                Type type = new TypeToken<BaseBean>(){}.getType();
                BaseBean bean = new Gson().fromJson(data,type);

                // Code 500 has no branch of its own here; it reaches the view through onFailure
                // with the server's message.
                if (bean.getCode() == 0){
                    mView.onDelBankCardSuccess();
                }else if (bean.getCode() == 502){
                    mView.onLongTokenFail();
                }else if (bean.getCode() == 501){
                    mView.onDelBankCardTokenFail();
                }else {//其他服务器错误
                    onFailure(bean.getMessage());
                }
                onFinish();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
                super.onFinish();
            }
        });
    }

    /** Blocks further input once the amount already has two decimal places. */
    public InputFilter mInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // When the field is empty and "." is typed, "0." is inserted instead, so the value
            // never starts with a bare dot.
            if (dest.length()==0 && source.equals(".")) {
                return "0.";
            } else {
                String dValue = dest.toString();
                // Example: dest "12.34" splits into ["12","34"], so "" is returned and the typed
                // text is dropped; "12." splits into just ["12"] because split drops trailing
                // empty strings, so typing continues.
                String[] splitArray = dValue.split("\\.");
                if (splitArray.length > 1) {
                    String dotValue = splitArray[1];
                    if (dotValue.length() == 2) {
                        return "";
                    }
                }
            }
            // Returning null tells Android to keep the source text as typed.
            return null;
        }
    };
}
