/*
 * Sends the order-related requests for a holdings screen and routes each reply back to the view.
 * The two list queries post a JSON body holding user id, status, date filter and page number. Both
 * deliver their result to onOrderQuerySuccess or onError, so the view cannot tell which query
 * answered. The payment request instead sends map parameters and wraps the call in loading
 * show/hide. It parses the reply into a PayBean itself and branches on the return code to the
 * payment, token-refresh, re-login or error callbacks.
 */
package com.tallania.jht.modules.sys.fragment.orderquery;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.query.entity.QueryOrderEntity;
import com.tallania.jht.modules.sys.entity.PayBean;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 *  持仓权益Presenter
 */
public class INewOrderQueryPresenter extends BasePresenter<INewOrderQueryView> {

    public INewOrderQueryPresenter(INewOrderQueryView iOrderQueryView) {
        super(iOrderQueryView);
    }

    /**
     * 获取持仓权益数据
     * 
     * @param userId
     * @param orderStatus
     * @param dateSelect
     * @param pageNumb
     */
    public void getOrderQuerySuccess(int userId, int orderStatus, String dateSelect, int pageNumb) {
        // The keys must match what the query endpoint reads; pageNumb is sent as given, and the
        // fragment passes 1 for the first page.
        JSONObject params = new JSONObject();
        try {
            params.put("fkUserId", userId);
            params.put("orderStatus", orderStatus);
            params.put("dateSelect", dateSelect);
            params.put("pageNumb", pageNumb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as the body with a UTF-8 JSON media type, so the endpoint receives
        // a JSON document rather than form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        httpManager.addSubscription(mApiService.getOrderQuerySuccess(requestBody), new Subscriber<QueryOrderEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null, so the view's onError has to accept a null message.
                mView.onError(e.getMessage());
            }

            @Override
            public void onNext(QueryOrderEntity queryOrderEntity) {
                mView.onOrderQuerySuccess(queryOrderEntity);
            }
        });
    }

    /**
     * 获取转让权益数据
     * 
     * @param userId
     * @param orderStatus
     * @param dateSelect
     * @param pageNumb
     */
    public void getTransferQuerySuccess(int userId, int orderStatus, String dateSelect, int pageNumb) {
        JSONObject params = new JSONObject();
        try {
            params.put("fkUserId", userId);
            // The request has the same shape as the holdings query, except the status travels
            // under resellStatus and the transfer endpoint is called.
            params.put("resellStatus", orderStatus);
            params.put("dateSelect", dateSelect);
            params.put("pageNumb", pageNumb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        httpManager.addSubscription(mApiService.getTransferQuery(requestBody), new Subscriber<QueryOrderEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onNext(QueryOrderEntity queryOrderEntity) {
                // Transfer results reuse onOrderQuerySuccess, so one view handler renders both
                // list kinds.
                mView.onOrderQuerySuccess(queryOrderEntity);
            }
        });
    }

    /**
     * 获取订单支付
     * 
     * @param orderTradeNumber
     * @param payType
     * @param money
     * @param orderId
     */
    public void OrderBuyPay(String orderTradeNumber, int payType, String money, String orderId) {
        // Loading is shown before the request; each branch of onSuccess below calls onFinish,
        // which hides it again.
        mView.showLoading();
        // Starts from the shared base parameters and adds the trade number, pay type (1 Alipay, 2
        // WeChat, per the fragment's payType), amount and order id.
        Map<String, Object> map = BasicMapParams.getParams();
        map.put("orderTradeNumber", orderTradeNumber);
        map.put("payType", payType);
        map.put("money", money);
        map.put("orderId", orderId);
        BeanCallBack callBack = new BeanCallBack() {
            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String error_msg) {
                mView.onError(error_msg);
            }

            @Override
            public void onSuccess(String response) {
                // An empty body cannot be parsed into a PayBean, so it is reported as a failure
                // and the loader is closed here.
                if (TextUtils.isEmpty(response)) {
                    onFailure("服务器返回数据错误");
                    onFinish();
                    return;
                }
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<PayBean>() {
                }.getType();
                PayBean payBean = gson.fromJson(response, type);
                // Return code 0 passes the bean on to the client payment step. 501 asks the view
                // to refresh its token, 502 asks for a new login, and any other code shows
                // returnMessage. For example, a reply with returnCode 501 goes to onShortToken,
                // and the fragment then retries the same payment.
                if (payBean.returnCode == 0) {
                    mView.getPayResult(payBean);
                    onFinish();
                } else if (payBean.returnCode == 501) {
                    mView.onShortToken();
                    onFinish();
                } else if (payBean.returnCode == 502) {
                    mView.onLongToken();
                    onFinish();
                } else {
                    mView.onError(payBean.returnMessage);
                    onFinish();
                }
            }
        };
        httpManager.addSubscription(mApiService.getWeChatAlipay(map), callBack);
    }
}
