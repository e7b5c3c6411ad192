/*
 * Sends two paged list queries. One fetches business records filtered by orderStatus and the other
 * fetches transfer records filtered by resellStatus. Each is posted as a JSON body with the user
 * ID, a date selection and a page number. Both use an Rx Subscriber typed to QueryOrderEntity, so
 * parsing is finished before onNext runs. Both hand their result to the view's
 * onOrderQuerySuccess, and stream errors reach the view as message text.
 */
package com.tallania.jht.infterface.presenter;

import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.infterface.ivew.IOrderQueryView;
import com.tallania.jht.modules.query.entity.QueryOrderEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 订单查询
 */

public class IOrderQueryPresenter extends BasePresenter<IOrderQueryView> {
    public IOrderQueryPresenter(IOrderQueryView view) {
        super(view);
    }

    /**
     * 营业记录账单查询
     *
     * @param userId
     * @param orderStatus
     * @param dateSelect
     * @param pageNumb
     */

    public void getOrderQuerySuccess(int userId, int orderStatus, String dateSelect, int pageNumb) {
        // Keys such as fkUserId and pageNumb are sent exactly as written; if dateSelect is null,
        // org.json's put drops that key instead of storing a null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fkUserId", userId);//用户ID
            jsonObject.put("orderStatus", orderStatus);//订单状态
            jsonObject.put("dateSelect", dateSelect);//查询选择
            jsonObject.put("pageNumb", pageNumb);//页码

        } catch (JSONException e) {
            // The exception is only printed; the request still goes out with whatever keys were
            // set before it.
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        httpManager.addSubscription(mApiService.getOrderQuerySuccess(body), new Subscriber<QueryOrderEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // getMessage can be null, so the view may receive a null error text.
                mView.onError(e.getMessage());
            }

            @Override
            public void onNext(QueryOrderEntity queryOrderEntity) {
                mView.onOrderQuerySuccess(queryOrderEntity);
            }
        });
    }

    /**
     * 转让记录
     *
     * @param userId
     * @param resellStatus
     * @param dateSelect
     * @param pageNumb
     */

    public void getTransferQuerySuccess(String userId, int resellStatus, String dateSelect, int pageNumb) {
        // userId is a String here but an int in getOrderQuerySuccess, so fkUserId is a JSON string
        // in this request and a number in the other.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fkUserId", userId);//用户ID
            jsonObject.put("resellStatus", resellStatus);//转让状态
            jsonObject.put("dateSelect", dateSelect);//查询选择
            jsonObject.put("pageNumb", pageNumb);//页码

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        httpManager.addSubscription(mApiService.getTransferQuery(body), new Subscriber<QueryOrderEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onNext(QueryOrderEntity queryOrderEntity) {
                // The result goes to the same view callback as the business-record query, so the
                // view receives both lists through one method.
                mView.onOrderQuerySuccess(queryOrderEntity);
            }
        });
    }
}
