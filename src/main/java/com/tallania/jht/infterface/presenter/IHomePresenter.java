/*
 * Builds the home screen's server requests and routes each response to an IHomeView callback.
 * Requests go through mApiService and are registered with httpManager, both inherited from
 * BasePresenter along with mView. Most methods post a JSON body built with org.json as
 * application/json, while getShopDetail and isShowHomeDialog send a map from
 * BasicMapParams.getParams(). Responses come back through a plain RxJava Subscriber or through
 * BeanCallBack and StringCallBack wrappers, whose ResponseCallBack splits success, failure,
 * short-token failure and long-token failure, plus a finished hook that hides loading.
 */
package com.tallania.jht.infterface.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.infterface.ivew.IHomeView;
import com.tallania.jht.modules.home.entity.BannerEntity;
import com.tallania.jht.modules.home.entity.CateEntity;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.home.entity.NewEntity;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Declares no fields; each method starts its own request and reports back only through mView.
 */
public class IHomePresenter extends BasePresenter<IHomeView> {


    public IHomePresenter(IHomeView view) {
        super(view);
    }

    /**
     * Puts id and type into the URL path rather than a body. RxJava delivers either onCompleted or
     * onError, never both, so hideloding runs only when the stream ends without error; on error
     * the view gets just the throwable's message through onError.
     */
    public void getNewSuccess(int id, int type) {
        httpManager.addSubscription(mApiService.getNew("http://app-server.example/common/" + "announcement/" + id + "/" + type), new Subscriber<NewEntity>() {
            @Override
            public void onCompleted() {
                mView.hideloding();
            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onNext(NewEntity advertisementAndAncounement) {
                mView.onAdvertisementSuccess(advertisementAndAncounement);
            }
        });
    }

    /**
     * Posts userPhone, authToken and userId and hands the parsed BannerEntity straight to
     * onBannerSuccess.
     */
    public void getBannerSuccess(String userPhone, String token, String userId) {
        JSONObject param = new JSONObject();
        // If a put throws, the trace is printed and execution goes on, so the request is still
        // sent with whatever fields were added before the failure; the same pattern repeats in the
        // methods below.
        try {
            param.put("userPhone", userPhone);
            param.put("authToken", token);
            param.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // OkHttp encodes the JSON text with the UTF-8 charset named in the media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (param).toString());

        httpManager.addSubscription(mApiService.getBannerList(requestBody), new Subscriber<BannerEntity>() {
            @Override
            public void onCompleted() {
                mView.hideloding();
            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onNext(BannerEntity advertisementAndAncounement) {
                mView.onBannerSuccess(advertisementAndAncounement);
            }
        });
    }

    /*首页推荐list*/
    public void getHotCourseSuccess(int recomTime, String orHot, String accessToken, int userId, String userPhone, String authToken) {
        // The body carries only three fields, limit, orHot and page, and is posted to getHomeList.
        JSONObject param = new JSONObject();
        try {
            param.put("limit", recomTime);
            param.put("orHot", orHot);
            param.put("page", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (param).toString());
        // The diamond makes BeanCallBack infer List<HomeBean> from the ResponseCallBack, so
        // onSucceed receives an already parsed list and the wrapper chooses which outcome hook to
        // call.
        httpManager.addSubscription(mApiService.getHomeList(requestBody), new BeanCallBack<>(new ResponseCallBack<List<HomeBean>>() {

            @Override
            public void onSucceed(List<HomeBean> result) {
                // Reserialises the whole list with a new Gson and logs it at error level under the
                // tag TAG on every success.
                Log.e("TAG", new Gson().toJson(result).toString());
                mView.onHotListSuccess(result);
            }

            @Override
            public void onFinished() {
                mView.hideloding();
            }

            @Override
            public void onFailure(String error) {
                mView.onHotError(error);
            }

            @Override
            public void onShortTokenFail() {
                mView.onHotShortToken();
            }

            @Override
            public void onLongTokenFail() {
                // Long-token failure of this list goes to onLongToken, while the shop detail,
                // dialog and price requests call onLongTokenFail.
                mView.onLongToken();
            }
        }));
    }


    /**
     * Posts a category name, the ids as a nested JSON array, and a status, then hands the
     * CateEntity to onCateListSuccess. Failures reuse onHotError, and onCompleted is empty, so
     * this request never calls hideloding.
     */
    public void getProCateSuccess(String name, JSONArray cateArray, String status) {
        JSONObject param = new JSONObject();
        try {
            param.put("cateName", name);
            param.put("productCateIds", cateArray);
            param.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (param).toString());
        httpManager.addSubscription(mApiService.getProCate(requestBody), new Subscriber<CateEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onHotError(e.getMessage());
            }

            @Override
            public void onNext(CateEntity entity) {
                mView.onCateListSuccess(entity);
            }
        });
    }

    public void getShopDetail(String goodsName, String goodsMechanism, String authToken, String userId, String userPhone) {
        // Shows loading before sending; every response that reaches onSuccess ends in onFinish,
        // which hides it again.
        mView.show();
        // Starts from BasicMapParams.getParams() and adds six entries, with payType fixed at 0,
        // sent as a map rather than a JSON body.
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("goodsId", goodsName);
        params.put("goodsName", goodsMechanism);
        params.put("mode", authToken);
        params.put("amount", userId);
        params.put("price", userPhone);
        params.put("payType", 0);
        // This raw BeanCallBack gets the response text in onSuccess and parses it here, unlike the
        // ResponseCallBack form used by getHotCourseSuccess and getGoodsPriceSuccess.
        httpManager.addSubscription(mApiService.getShopDetail(params), new BeanCallBack() {

            @Override
            public void onSuccess(String result) {
                // A null or empty body counts as a server error: onFailure reports it, onFinish
                // hides loading, and parsing is skipped.
                if (TextUtils.isEmpty(result)) {
                    onFailure("服务器数据返回错误");
                    onFinish();
                    return;
                }
                // The anonymous TypeToken subclass keeps ShopDetailEntity as the type Gson parses
                // into.
                TypeToken<ShopDetailEntity> token = new TypeToken<ShopDetailEntity>() {
                };
                ShopDetailEntity entity = new Gson().fromJson(result, token.getType());
                // Compares the return code as a string: "0" sends getObject() to onShopSuccess2,
                // "501" calls onShopToken, "502" calls onLongTokenFail, and any other code passes
                // getReturnMessage() to onShopError. For example, a response whose code is "501"
                // reaches onShopToken and then onFinish.
                if (entity.getReturnCode().equals("0")) {
                    mView.onShopSuccess2(entity.getObject());
                } else if (entity.getReturnCode().equals("501")) {
                    mView.onShopToken();
                } else if (entity.getReturnCode().equals("502")) {
                    mView.onLongTokenFail();
                } else {
                    mView.onShopError(entity.getReturnMessage());
                }
                // Called here so loading is hidden after every parsed response, whatever its code.
                onFinish();
            }

            @Override
            public void onFinish() {
                mView.hideloding();
            }

            @Override
            public void onFailure(String error) {
                mView.onShopError(error);
            }
        });
    }


    /**
     * Posts phone, accessToken and userId and passes the response string to onTokenSuccess without
     * parsing it; errors reach onTokenError with the throwable's message. Neither path calls
     * hideloding.
     */
    public void getTokenSuccess(String phone, String accessToken, String userId) {
        JSONObject param = new JSONObject();
        try {
            param.put("userPhone", phone);
            param.put("accessToken", accessToken);
            param.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (param).toString());
        httpManager.addSubscription(mApiService.getTokenByPost(requestBody), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onTokenError(e.getMessage());
            }

            @Override
            public void onNext(String s) {
                mView.onTokenSuccess(s);
            }
        });
    }


    public void isShowHomeDialog() {
        // Sends only the base parameters from BasicMapParams.getParams(), with nothing added.
        Map<String, Object> params = BasicMapParams.getParams();

        httpManager.addSubscription(mApiService.isShowDialog(params), new StringCallBack(new ResponseCallBack<String>() {
            @Override
            public void onSucceed(String res) {
                // The response text is ignored; any success just tells the view to show its
                // dialog.
                mView.isShowDialog();
            }

            @Override
            public void onFinished() {
                mView.hideloding();
            }

            @Override
            public void onFailure(String error) {
                mView.onError(error);
            }

            @Override
            public void onShortTokenFail() {
                mView.isShowDialogTokenFail();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongTokenFail();
            }

        }));
    }

    /**
     * Posts userPhone, authToken and userId, with userId sent a second time as memberId and
     * superNo as productSymbol, and hands the parsed price list to onGoodsPriceSuccess.
     */
    public void getGoodsPriceSuccess(String userPhone, String authToken, String userId, String superNo) {
        JSONObject param = new JSONObject();
        try {
            param.put("userPhone", userPhone);
            param.put("authToken", authToken);
            param.put("userId", userId);
            param.put("memberId", userId);
            param.put("productSymbol", superNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (param).toString());
        httpManager.addSubscription(mApiService.getGoodsPrice(requestBody), new BeanCallBack<>(new ResponseCallBack<List<GoodsPriceBean>>() {

            @Override
            public void onSucceed(List<GoodsPriceBean> result) {
                mView.onGoodsPriceSuccess(result);
            }

            @Override
            public void onFinished() {
                mView.hideloding();
            }

            @Override
            public void onFailure(String error) {
                mView.onGoodsPriceError(error);
            }

            @Override
            public void onShortTokenFail() {
                mView.onGoodsPriceTokenFail();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongTokenFail();
            }
        }));
    }


}
