/*
 * Turns a raw JSON response string into calls on a ResponseCallBack. A code or returnCode of 0 is
 * success, 205 is dropped silently, and 501 and 502 go to the short- and long-token callbacks.
 * Other codes become failures carrying the message or returnMessage field. Those failures pass
 * through onFailure, which substitutes a check-network message when no network is available.
 */
package com.tallania.jht.common.api.http;

import android.text.TextUtils;

import com.tallania.jht.common.utils.NetWorkUtils;

import org.json.JSONObject;

public class StringCallBack extends ApiCallback<String> {

  private ResponseCallBack<String> responseCallBack;

  public StringCallBack(ResponseCallBack<String> responseCallBack) {
    this.responseCallBack = responseCallBack;
  }

  @Override
  public void onSuccess(String jsonString) {
    try {
      JSONObject object = new JSONObject(jsonString);
      // Absent fields read as -1, so only an explicit 0 succeeds; {"code":501} gives returnCode -1
      // and reaches onShortTokenFail.
      int code = object.optInt("code", -1);
      int returnCode = object.optInt("returnCode", -1)   ;
      boolean success = code == 0 || returnCode == 0;
      if (success) {
        responseCallBack.onSucceed(jsonString);
      } else {
        if (code == 205
            || returnCode == 205){
          return;
        }else if (code == 501
            || returnCode== 501) {

          responseCallBack.onShortTokenFail();
        } else if (code == 502
            || returnCode== 502) {
          responseCallBack.onLongTokenFail();

        } else if (code == 500
            || returnCode== 500){
          //其他错误码
          onFailure(object.optString("message"));
        } else {
          //其他错误
          if (!TextUtils.isEmpty(object.optString("message"))) {
            onFailure(object.optString("message"));
          } else if (!TextUtils.isEmpty(object.optString("returnMessage"))) {
            onFailure(object.optString("returnMessage"));
          } else {
            // Used only when neither message field is present, so one failure callback is sent.
            onFailure("网络请求错误");
          }

        }


      }
    } catch (Exception e) {
      e.printStackTrace();
      // Text that cannot be parsed reports the exception message directly, skipping the network
      // check done in onFailure.
      responseCallBack.onFailure(e.getMessage());
    }

  }

  @Override
  public void onFailure(String msg) {
    if (!NetWorkUtils.isNetworkAvailable()) {
      responseCallBack.onFailure("请先检查网络！");
    } else {
      responseCallBack.onFailure(msg);
    }


  }

  @Override
  public void onFinish() {
    responseCallBack.onFinished();
  }
}
