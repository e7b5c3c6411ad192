/*
 * Sends three payment-related requests to the server and routes each JSON reply to the IPayView.
 * Each public method builds a parameter map from BasicMapParams.getParams(), adds its own keys,
 * and registers the API call with httpManager together with a BeanCallBack. Replies are parsed
 * with Gson: code 0 is treated as success, 501 and 502 go to onShortToken and onLongToken, and any
 * other code shows the server's message as an error. onFinish hides the loading indicator once a
 * reply has been handled.
 */
package com.tallania.jht.modules.my.activity.pay;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.my.entity.BigAmountPayEntity;
import com.tallania.jht.modules.my.entity.GoodsDetailEntity;
import com.tallania.jht.modules.sys.entity.PayBean;

import java.util.Map;

public class IPayPresenter extends BasePresenter<IPayView> {
    public IPayPresenter(IPayView mView) {
        super(mView);

    }


    /**
     * 在线支付完成订单
     *
     * @param orderId     该订单的id
     * @param type        支付的类型
     * @param totalAmount 价格
     * @param outTradeNo  订单的编号交易
     */
    public void OrderBuyPay(String orderId, int type, String totalAmount, String outTradeNo) {

        //拼接params
        Map<String, Object> objectMap = BasicMapParams.getParams();
        // The four keys come straight from the arguments; money keeps the caller's string and
        // payType stays an int.
        objectMap.put("orderTradeNumber", outTradeNo);
        objectMap.put("payType", type);
        objectMap.put("money", totalAmount);
        objectMap.put("orderId", orderId);

        httpManager.addSubscription(mApiService.getWeChatAlipay(objectMap), new BeanCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty body is reported to the view and loading is hidden before returning, so
                // Gson never parses it.
                if (TextUtils.isEmpty(result)) {
                    mView.onErrorMsg("服务器返回数据错误");
                    onFinish();
                    return;
                }
                // returnCode and returnMessage from the parsed PayBean choose the branch below.
                PayBean payBean = new Gson().fromJson(result, new TypeToken<PayBean>() {
                }.getType());
                if (payBean.returnCode == 0) {
                    // Only code 0 hands the whole PayBean to the view.
                    mView.getPayResult(payBean);
                } else if (payBean.returnCode == 501) {
                    mView.onShortToken();
                } else if (payBean.returnCode == 502) {
                    mView.onLongToken();
                } else {
                    mView.onErrorMsg(payBean.returnMessage);
                }

                // Runs after every branch, so loading is hidden whichever code arrived.
                onFinish();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String e) {
                // This override reports the failure text to the view and does not call onFinish.
                mView.onErrorMsg(e);
            }


        });

    }

    /**
     * 执行获取上架产品详细信息的单独的方法
     */
    public void getGoodsDetailSuccess(String goodsCode) {
        // Loading is shown before the request; onFinish hides it once a reply is handled.
        mView.showLoading();
        // memberId is the userId stored in preferences.
        String userId = PreUtils.getString("userId", "");

        //拼接params
        Map<String, Object> objectMap = BasicMapParams.getParams();
        // The same goodsCode is sent under both productSymbol and goodsCode.
        objectMap.put("productSymbol", goodsCode);
        objectMap.put("goodsCode", goodsCode);
        objectMap.put("memberId", userId);

        httpManager.addSubscription(mApiService.getGoodsDetail(objectMap), new BeanCallBack() {

            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    // The empty body goes through this callback's own onFailure, so the text
                    // reaches the view, and then loading is hidden.
                    onFailure("服务器数据返回错误");
                    onFinish();
                    return;
                }
                GoodsDetailEntity goodsDetailEntity = new Gson().fromJson(result, new TypeToken<GoodsDetailEntity>() {
                }.getType());


                // 501 and 502 go to the token handlers, 0 ends without a view callback, and any
                // other code reports the server message through onFailure.
                switch (goodsDetailEntity.code) {
                    case 501:
                        mView.onShortToken();
                        break;
                    case 502:
                        mView.onLongToken();
                        break;
                    case 0:
                        break;

                    default:
                        onFailure(goodsDetailEntity.message);
                        break;
                }
                onFinish();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String e) {
                // The base handling runs first, and then the view shows the message.
                super.onFailure(e);
                mView.onErrorMsg(e);
            }

        });
    }


    /**
     * 大额支付
     */
    public void bigAmountPay(String orderId) {
        mView.showLoading();
        Map<String, Object> objectMap = BasicMapParams.getParams();
        // The order id is sent under pkOrderId, and type is always the string "3".
        objectMap.put("pkOrderId", orderId);
        objectMap.put("type", "3");
        httpManager.addSubscription(mApiService.getBigAmountPay(objectMap), new BeanCallBack() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    onFailure("服务器数据返回错误");
                    onFinish();
                    return;
                }
                BigAmountPayEntity bigAmountPayEntity = new Gson().fromJson(result, new TypeToken<BigAmountPayEntity>() {
                }.getType());
                // For example, code 0 passes the parsed entity to getBigPayResult, 502 calls
                // onLongToken, and a code of 7 reports getMessage() as an error.
                switch (bigAmountPayEntity.getCode()) {
                    case 501:
                        mView.onShortToken();
                        break;
                    case 502:
                        mView.onLongToken();
                        break;
                    case 0:
                        mView.getBigPayResult(bigAmountPayEntity);
                        break;

                    default:
                        onFailure(bigAmountPayEntity.getMessage());
                        break;
                }
                onFinish();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String e) {
                super.onFailure(e);
                mView.onErrorMsg(e);
            }
        });

    }

}
