/*
 * Sends the query screen's requests and turns each server reply into a call on the attached
 * IQueryView. These cover a transfer purchase, the paged order list, goods prices, order details
 * and a comment. Form requests start from BasicMapParams.getParams() and add their own fields,
 * while the price request posts a JSON body; every request is registered through
 * httpManager.addSubscription together with a callback. Replies that arrive as raw strings are
 * decoded here with Gson and dispatched on their return code: 0 goes to a success hook, 501 to a
 * request-specific token-failure hook, 502 to onLongToken, and any other code to an error path.
 * Apart from goToComment, these methods hide the loading indicator in their finish handlers but
 * never show it.
 */
package com.tallania.jht.infterface.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.base.BaseBean;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.infterface.ivew.IQueryView;
import com.tallania.jht.modules.query.entity.QueryEntity;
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

/**
 * Bound to an IQueryView through BasePresenter; mView, httpManager and mApiService are not
 * declared here and come from that base class.
 */
public class IQueryPresenter extends BasePresenter<IQueryView> {

    private JSONObject requestAttributes = null;
    private RequestBody body = null;

    public IQueryPresenter(IQueryView view) {
        super(view);
    }

    /**
     * 购买 转让
     */
    public void getUserEquityTran(String goodsId, int amount, String price, String goodsName) {
        // Adds the transfer fields to the base parameter map; amount goes in as an int while price
        // stays the caller's string.
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("goodsId", goodsId);
        params.put("amount", amount);
        params.put("price", price);
        params.put("goodsName", goodsName);
        httpManager.addSubscription(mApiService.getUserEquityTran(params), new BeanCallBack() {
            @Override
            public void onSuccess(String result) {
                // TextUtils.isEmpty catches both null and empty bodies, which are reported with a
                // fixed message; onFinish is called by hand before returning so the loading
                // indicator is hidden on this early exit as well.
                if (TextUtils.isEmpty(result)) {
                    mView.onErrorMsg("服务器数据返回错误");
                    onFinish();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<UserEqEntity>() {
                }.getType();
                UserEqEntity bean = gson.fromJson(result, type);
                // UserEqEntity carries an int return code, so the switch dispatches on it
                // directly; for example returnCode 501 calls onGetUserEquityTranTokenFail, and
                // onFinish then hides the indicator.
                int returnCodeStr = bean.getReturnCode();
                switch (returnCodeStr) {
                    case 501:
                        mView.onGetUserEquityTranTokenFail();
                        break;
                    case 502:
                        mView.onLongToken();
                        break;
                    case 0:
                        mView.onUserEquityTranSuccess(bean.getObject());
                        break;
                    default:
                        mView.onErrorMsg(bean.getReturnMessage());
                        break;
                }
                // Runs after every branch of the switch, so the indicator is hidden whether the
                // code was 0, a token code or an error.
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
     * 获取用户订单列表
     */
    public void getUserOrder(int pageNum, int pageSize) {
        // pageNum and pageSize are forwarded unchanged; no range check is done here.
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        httpManager.addSubscription(mApiService.getQuery(params), new BeanCallBack() {

            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    mView.onErrorMsg("服务器返回数据错误");
                    onFinish();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<QueryEntity>() {
                }.getType();
                QueryEntity bean = gson.fromJson(result, type);
                // QueryEntity exposes its status through getCode and its text through getMessage,
                // not the returnCode/returnMessage pair that the other replies use.
                if (bean.getCode() == 0) {
                    mView.onUserOrderSuccess(bean);
                } else if (bean.getCode() == 501) {
                    mView.onGetUserOrderTokenFail();
                } else if (bean.getCode() == 502) {
                    mView.onLongToken();
                } else {
                    // Unknown codes do not go straight to onErrorMsg; they are wrapped in a
                    // Throwable and passed to BeanCallBack's inherited onError, which this
                    // callback does not override.
                    onError(new Throwable(bean.getMessage()));
                }
                onFinish();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                mView.onErrorMsg(message);
            }
        });
    }

    /**
     * 获取商品价格
     */
    public void getGoodsPriceSuccess(String userPhone, String authToken, String memberId, String productSymbol) {
        // Built as a local on every call, so each request gets a fresh body holding these four
        // string fields.
        JSONObject requestAttributes = new JSONObject();
        try {
            requestAttributes.put("userPhone", userPhone);
            requestAttributes.put("authToken", authToken);
            requestAttributes.put("memberId", memberId);
            requestAttributes.put("productSymbol", productSymbol);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The price lookup posts the fields as a UTF-8 JSON body instead of the form map used by
        // the other requests.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestAttributes.toString());
        // BeanCallBack wraps a ResponseCallBack here, so the reply reaches these hooks already
        // decoded as a list of GoodsPriceBean, and token failures are split into onShortTokenFail
        // and onLongTokenFail.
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
                mView.onGetGoodsPriceSuccessTokenFail();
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
    public void getShopDetail(String goodsId, String goodsName, String mode, String amount, String price) {
        // payType is always sent as 0; amount and price are strings here, unlike the int amount in
        // getUserEquityTran.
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
                if (TextUtils.isEmpty(result)) {
                    mView.onErrorMsg("服务器数据返回错误");
                    onFinish();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ShopDetailEntity>() {
                }.getType();
                ShopDetailEntity bean = gson.fromJson(result, type);
                // ShopDetailEntity carries its return code as a string, so each case is compared
                // with equals; a reply with returnCode "501" routes to onGetShopDetailTokenFail.
                if (bean.getReturnCode().equals("0")) {
                    mView.onShopSuccess(bean.getObject());
                } else if (bean.getReturnCode().equals("501")) {
                    mView.onGetShopDetailTokenFail();
                } else if (bean.getReturnCode().equals("502")) {
                    mView.onLongToken();
                } else {
                    mView.onErrorMsg(bean.getReturnMessage());
                }
                onFinish();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                mView.onErrorMsg(message);
            }
        });
    }


    /**
     * 去评论
     */
    public void goToComment(String content, String goodsCode, String goodsName) {
        // Unlike the other requests in this class, the comment request shows the loading indicator
        // itself before sending.
        mView.showLoading();
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("content", content);
        params.put("goodsCode", goodsCode);
        params.put("goodsName", goodsName);

        httpManager.addSubscription(mApiService.goToComment(params), new BeanCallBack() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onCommentFail(e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                // The base onSuccess runs before this callback parses the reply.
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
                        mView.onCommentSuccess();
                        break;
                    case 501:
                        mView.onCommentShortTokenFail();
                        break;
                    case 502:
                        mView.onLongToken();
                        break;
                    default:
                        // An unrecognised code becomes a Throwable and goes through the overridden
                        // onError above, so for example returnCode 7 with returnMessage "x" ends
                        // as onCommentFail("x").
                        onError(new Throwable(bean.getReturnMessage()));
                        break;
                }
                onFinish();
            }

            @Override
            public void onFinish() {
                // Calls the base onFinish first, so whatever the base class does at finish still
                // happens before the indicator is hidden.
                super.onFinish();
                mView.hideLoading();
            }
        });
    }
}
