/*
 * Sends the calculator screen's two network requests and turns their outcomes into ICalculatorView
 * callbacks. getGoodsPriceSuccess posts a JSON body with the user's credentials and product
 * symbol. commitOrder posts a parameter map and decodes the raw reply itself. Both show loading
 * first and hide it when the reply is handled. Both route an expired short token to a view method
 * that renews it and retries, and an expired long token to onLongToken.
 */
package com.tallania.jht.modules.home.activity.calculator;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CalculatorPresent extends BasePresenter<ICalculatorView> {


    public CalculatorPresent(ICalculatorView view) {
        super(view);
    }


    /**
     * 获取商品价格
     */
    public void getGoodsPriceSuccess(String phoneStr, String toke, String userId, String productSymbol) {

        mView.showLoading();

        // These keys are the request's field names (userPhone, authToken, memberId,
        // productSymbol); the method's parameter names differ from them.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userPhone", phoneStr);
            jsonObject.put("authToken", toke);
            jsonObject.put("memberId", userId);
            jsonObject.put("productSymbol", productSymbol);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Sent as a UTF-8 JSON string body rather than as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // The typed callback receives the parsed price list, and onFinished hides the loader. A
        // short-token failure goes back to the view so it can renew the token and call this method
        // again.
        httpManager.addSubscription(mApiService.getGoodsPrice(body), new BeanCallBack<>(
                new ResponseCallBack<List<GoodsPriceBean>>() {
                    @Override
                    public void onSucceed(List<GoodsPriceBean> bean) {

                        mView.onGoodsPriceSuccess(bean);
                    }

                    @Override
                    public void onFinished() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailure(String fail) {
                        mView.onErrorMsg(fail);
                    }

                    @Override
                    public void onShortTokenFail() {
                        mView.onGoodsPriceToken();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                }));
    }


    /**
     * 提交预定订单
     *
     * @param productNum  商品的编号
     * @param productName 商品的名字
     * @param mode        下单方式
     * @param cashAmount  购买数量
     * @param cashPrice   价格
     */
    public void commitOrder(String productNum, String productName, String mode, String cashAmount, String cashPrice) {

        mView.showLoading();

        // Starts from the shared base parameters and adds the order fields; payType is always 0
        // from this screen.
        Map<String, Object> map = BasicMapParams.getParams();
        map.put("goodsId", productNum);
        map.put("goodsName", productName);
        map.put("mode", mode);
        map.put("amount", cashAmount);
        map.put("price", cashPrice);
        map.put("payType", 0);
        httpManager.addSubscription(mApiService.getShopDetail(map), new BeanCallBack() {
            @Override
            public void onSuccess(String string) {
                // An empty body is reported as a server data error, and the loading state is still
                // ended through onFinish.
                if (TextUtils.isEmpty(string)) {
                    mView.onErrorMsg("服务器数据返回错误");
                    onFinish();
                    return;
                }

                ShopDetailEntity bean = new Gson().fromJson(string, new TypeToken<ShopDetailEntity>() {
                }.getType());

                // Return code "0" passes the order body to the view, "501" triggers a token
                // renewal and resubmission, "502" sends the user to login, and any other code
                // shows the server's message.
                if (bean.getReturnCode().equals("0")) {

                    mView.commitOrderSuccess(bean.getObject());
                } else if (bean.getReturnCode().equals("501")) {

                    mView.onCommitOrderFailToken();
                } else if (bean.getReturnCode().equals("502")) {

                    mView.onLongToken();
                } else {
                    mView.onErrorMsg(bean.getReturnMessage());
                }
                // Called after the return-code branch, so the loader is hidden whichever branch
                // ran.
                onFinish();
            }

            @Override
            public void onFailure(String message) {
                // Transport failure hides the loader directly rather than through onFinish.
                mView.hideLoading();
                mView.onErrorMsg(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }
        });
    }
}
