/*
 * Defines the contract between the calculator screen and its presenter: View lists the callbacks
 * the screen receives, and Present sends two network requests and turns their replies into those
 * callbacks. getGoodsPriceSuccess posts a JSON body with the user's credentials and product, then
 * hands the price list to onGoodsPriceSuccess. commitOrder posts a form map built from
 * BasicMapParams and hands the parsed order to commitOrderSuccess. Each request calls showLoading
 * before sending.
 */
package com.tallania.jht.modules.home.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;
import com.tallania.jht.modules.sys.entity.ShopDetailEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 收益试算器
 */
public class MoneyCalcContract {
   /**
    * Beyond the IBaseView methods it inherits, the screen must accept the created order and the
    * goods price list.
    */
   interface View extends IBaseView {
      void commitOrderSuccess(ShopDetailBean bean);
      void onGoodsPriceSuccess(List<GoodsPriceBean> data);
   }

   public static class Present extends BasePresenter<View> {
      public Present(View view) {
         super(view);
      }

      /**
       * productSymbol is sent as goodsId, amount and price are passed as strings, and payType is
       * fixed at 0.
       */
      public void commitOrder(String productSymbol, String productName, String orderModel, String amount, String price) {
         mView.showLoading();
         Map<String, Object> mapParams = BasicMapParams.getParams();
         mapParams.put("goodsId", productSymbol);
         mapParams.put("goodsName", productName);
         mapParams.put("mode", orderModel);
         mapParams.put("amount", amount);
         mapParams.put("price", price);
         mapParams.put("payType", 0);

         httpManager.addSubscription(mApiService.getShopDetail(mapParams), new BeanCallBack() {
            @Override
            public void onSuccess(String host) {
               // Loading is hidden before parsing, so the indicator is cleared whichever branch
               // follows.
               mView.hideLoading();
               if (!TextUtils.isEmpty(host)) {
                  Gson gson = new Gson();
                  ShopDetailEntity shopDetailEntity = gson.fromJson(host, new TypeToken<ShopDetailEntity>() {
                  }.getType());
                  if (shopDetailEntity.getReturnCode().equals("0")) {
                     mView.commitOrderSuccess(shopDetailEntity.getObject());
                  } else if (shopDetailEntity.getReturnCode().equals("501")) {
                     mView.onLongToken(1);
                  } else if (shopDetailEntity.getReturnCode().equals("502")) {
                     mView.onLongToken(2);
                  } else {
                     mView.ToastErrorMessage(shopDetailEntity.getReturnMessage());
                  }
               } else {
                  mView.ToastErrorMessage("服务器数据返回错误");
               }
            }

            @Override
            public void onFailure(String errorMsg) {
               mView.hideLoading();
               mView.ToastErrorMessage(errorMsg);
            }
         });
      }

      public void getGoodsPriceSuccess(String userPhone, String authToken, String userId, String productSymbol) {
         mView.showLoading();
         JSONObject jsonObject = new JSONObject();
         try {
            jsonObject.put("userPhone", userPhone);
            jsonObject.put("authToken", authToken);
            // The server field memberId carries the userId argument.
            jsonObject.put("memberId", userId);
            jsonObject.put("productSymbol", productSymbol);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
         // Here the list arrives already typed through ResponseCallBack, and short and long token
         // failures come as separate callbacks, passed on as codes 1 and 2 to match commitOrder.
         httpManager.addSubscription(mApiService.getGoodsPrice(body), new BeanCallBack<>(new ResponseCallBack<List<GoodsPriceBean>>() {
            @Override
            public void onSucceed(List<GoodsPriceBean> datas) {
               mView.onGoodsPriceSuccess(datas);
            }

            @Override
            public void onFinished() {
               mView.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
               mView.ToastErrorMessage(errorMsg);
            }

            @Override
            public void onShortTokenFail() {
               mView.onLongToken(1);
            }

            @Override
            public void onLongTokenFail() {
               mView.onLongToken(2);
            }
         }));
      }
   }
}
