/*
 * Drives the goods detail screen and reports every outcome to the attached IShopDetailView. It
 * handles toggling a favourite, loading goods detail and unit price, placing a purchase or
 * transfer order, and posting an evaluation. Every method shows the loading indicator before its
 * request and hides it again in its reply, failure or finish handlers. Form requests begin with
 * BasicMapParams.getParams() and the price request posts JSON. String replies are decoded here
 * with Gson and dispatched on their return code: 0 goes to a success hook, 501 to a
 * request-specific token-failure hook, 502 to onLongToken, and other codes to an error path. The
 * favourite and price requests instead receive results through a ResponseCallBack wrapped in
 * StringCallBack or BeanCallBack.
 */
package com.tallania.jht.infterface.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BaseBean;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.infterface.ivew.IShopDetailView;
import com.tallania.jht.modules.my.entity.GoodsDetailEntity;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailEntity;
import com.tallania.jht.modules.sys.fragment.query.UserEqEntity;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IShopDetailPresenter extends BasePresenter<IShopDetailView> {
    /**
     * Shared Gson instance, used only by getGoodsDetailSuccess; the other methods create their
     * own.
     */
    private Gson mGson = new Gson();
    public IShopDetailPresenter(IShopDetailView view) {
        super(view);
    }


    /**
     * 收藏或取消收藏商品
     *
     * @param goodsNum   商品编号
     * @param followFlag 收藏标志
     */
    public void getCollectOrCancelSuccess(String goodsNum, String followFlag) {
        mView.showLoading();
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("goodsNum", goodsNum);
        params.put("followFlag", followFlag);
        // StringCallBack delivers the reply as a String, which is passed to onCollectSuccess
        // unchanged; followFlag is forwarded as given, so the caller decides which way the
        // favourite is toggled.
        httpManager.addSubscription(mApiService.getCollectSuccess(params),
                new StringCallBack(new ResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String result) {
                        mView.onCollectSuccess(result);
                    }

                    @Override
                    public void onFinished() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        mView.onErrorMsg(message);
                    }

                    @Override
                    public void onShortTokenFail() {
                        mView.onCollectTokenFail();
                    }

                    @Override
                    public void onLongTokenFail() {
                        mView.onLongToken();
                    }
                }));
    }


    /**
     * 获取商品详情
     */
    public void getGoodsDetailSuccess(String productSymbol) {
        mView.showLoading();
        // Falls back to an empty string when no userId has been saved, and the value is sent as
        // memberId.
        String userId = PreUtils.getString("userId", "");
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("productSymbol", productSymbol);
        // The same productSymbol is sent under both productSymbol and goodsCode.
        params.put("goodsCode", productSymbol);
        params.put("memberId", userId);
        httpManager.addSubscription((mApiService.getGoodsDetail(params)), new BeanCallBack() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    // Empty replies go through onFailure instead of the view directly, so they
                    // follow the same path as failed requests and reach onErrorMsg.
                    onFailure("服务器数据返回错误");
                    onFinish();
                    return;
                }
                Type type = new TypeToken<GoodsDetailEntity>() {
                }.getType();
                GoodsDetailEntity bean = mGson.fromJson(result, type);
                // GoodsDetailEntity exposes code and message as fields rather than getters; for
                // example code 502 calls onLongToken, and onFinish then hides the indicator.
                int returnCode = bean.code;
                switch (returnCode) {
                    case 0:
                        mView.onGoodsDetailSuccess(bean);
                        break;
                    case 501:
                        mView.onGoodsDetailTokenFail();
                        break;
                    case 502:
                        mView.onLongToken();
                        break;
                    default:
                        // Any other code reuses onFailure with the server's message.
                        onFailure(bean.message);
                        break;
                }
                onFinish();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                // super.onFailure runs first, then the message goes to onErrorMsg; every error
                // case in this request reports to the view through here.
                super.onFailure(message);
                mView.onErrorMsg(message);
            }
        });
    }


    /**
     * Description 提交订单
     */
    public void commitOrder(String goodsId, String goodsName, String mode, String amount, String price) {
        // Posts to the same getShopDetail endpoint, with the same fields and payType 0, as
        // IQueryPresenter.getShopDetail, but reports the result to commitOrderSuccess.
        mView.showLoading();

        Map<String, Object> params = BasicMapParams.getParams();
        params.put("goodsId", goodsId);
        params.put("goodsName", goodsName);
        params.put("mode", mode);
        params.put("amount", amount);
        params.put("price", price);
        params.put("payType", 0);
        httpManager.addSubscription(mApiService.getShopDetail(params), new BeanCallBack() {
            @Override
            public void onSuccess(String result) {
                // There is no onFinish override here, so the indicator is hidden at the top of
                // onSuccess and in onFailure; it is already off before any branch reports,
                // including the empty-reply return.
                mView.hideLoading();
                if (TextUtils.isEmpty(result)) {
                    mView.onErrorMsg("服务器数据返回错误");
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ShopDetailEntity>() {
                }.getType();
                ShopDetailEntity bean = gson.fromJson(result, type);
                // The return code is a string, so it is matched with equals; "501" routes to
                // onCommitOrderFailToken.
                if (bean.getReturnCode().equals("0")) {
                    mView.commitOrderSuccess(bean.getObject());
                } else if (bean.getReturnCode().equals("501")) {
                    mView.onCommitOrderFailToken();
                } else if (bean.getReturnCode().equals("502")) {
                    mView.onLongToken();
                } else {
                    mView.onErrorMsg(bean.getReturnMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                mView.hideLoading();
                mView.onErrorMsg(message);
            }
        });
    }


    /**
     * 获取商品单价
     */
    public void getGoodsPriceSuccess(String userPhone, String authToken, String memberId, String productSymbol) {
        mView.showLoading();
        // Built fresh for each call; the catch only prints the trace, because these literal keys
        // and string values cannot make put throw.
        JSONObject requestAttributes = new JSONObject();
        try {
            requestAttributes.put("userPhone", userPhone);
            requestAttributes.put("authToken", authToken);
            requestAttributes.put("memberId", memberId);
            requestAttributes.put("productSymbol", productSymbol);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestAttributes.toString());
        // The decoded price list arrives in onSucceed, and a short-token failure here is reported
        // through onGoodsPriceToken.
        httpManager.addSubscription(mApiService.getGoodsPrice(body), new BeanCallBack<>(new ResponseCallBack<List<GoodsPriceBean>>() {
            @Override
            public void onSucceed(List<GoodsPriceBean> result) {
                mView.onGoodsPriceSuccess(result);
            }

            @Override
            public void onFinished() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                mView.onErrorMsg(message);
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
     * Description 转让下单
     */
    public void getTransferOrderApi(String goodsId, int amount, String price, String goodsName) {
        // Sends the same request as IQueryPresenter.getUserEquityTran, with an int amount, but
        // shows the indicator first.
        mView.showLoading();
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("goodsId", goodsId);
        params.put("amount", amount);
        params.put("price", price);
        params.put("goodsName", goodsName);

        httpManager.addSubscription(mApiService.getUserEquityTran(params), new BeanCallBack() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    // Empty replies and unknown codes both go to onFailure, which only reports the
                    // message; onFinish is then called explicitly to hide the indicator.
                    onFailure("服务器数据返回错误");
                    onFinish();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<UserEqEntity>() {
                }.getType();
                UserEqEntity bean = gson.fromJson(result, type);
                // The int return code picks the hook; 501 calls transferOrderTokenFail.
                switch (bean.getReturnCode()) {
                    case 0:
                        mView.transferOrderSuccess(bean.getObject());
                        break;
                    case 501:
                        mView.transferOrderTokenFail();
                        break;
                    case 502:
                        mView.onLongToken();
                        break;
                    default:
                        onFailure(bean.getReturnMessage());
                        break;
                }
                onFinish();
            }

            @Override
            public void onFailure(String message) {
                mView.onErrorMsg(message);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }


    /**
     * 提交评价内容
     */
    public void toEvaluation(String content, String goodsCode, String goodsName) {
        // Uses the same comment endpoint as IQueryPresenter.goToComment, but failures are reported
        // through onErrorMsg rather than a comment-specific hook.
        mView.showLoading();
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("content", content);
        params.put("goodsCode", goodsCode);
        params.put("goodsName", goodsName);

        httpManager.addSubscription(mApiService.goToComment(params), new BeanCallBack() {
            @Override
            public void onError(Throwable e) {
                // The base handler runs first, then the message is shown; failed requests and the
                // default branch below both arrive here.
                super.onError(e);
                mView.onErrorMsg(e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (TextUtils.isEmpty(result)) {
                    mView.onErrorMsg("服务器数据返回错误");
                    onFinish();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean bean = gson.fromJson(result, type);
                switch (bean.getReturnCode()) {
                    case 0:
                        mView.onEvaluationSuccess();
                        break;
                    case 501:
                        mView.onEvaluationShortTokenFail();
                        break;
                    case 502:
                        mView.onLongToken();
                        break;
                    default:
                        // An unknown code is wrapped in a Throwable and routed through onError
                        // above, so its returnMessage reaches onErrorMsg.
                        onError(new Throwable(bean.getReturnMessage()));
                        break;
                }
                onFinish();
            }

            @Override
            public void onFinish() {
                // The base onFinish runs before the indicator is hidden.
                super.onFinish();
                mView.hideLoading();
            }
        });
    }
}
