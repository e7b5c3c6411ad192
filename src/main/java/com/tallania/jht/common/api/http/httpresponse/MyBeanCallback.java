/*
 * Rx subscriber that checks each emitted item before handing it to the subclass's onSuccess. A
 * String passes straight through. A BaseResponse succeeds when code or returnCode is 0 and is
 * ignored on 205. Codes 501 and 502 become onLongToken with types 1 and 2, and any other code
 * shows an error toast. Both onNext and onError call onCompleted first.
 */
package com.tallania.jht.common.api.http.httpresponse;

import android.text.TextUtils;

import com.tallania.jht.common.api.http.view.IBaseView;

import rx.Subscriber;

public abstract class MyBeanCallback<T> extends Subscriber<T> {

  IBaseView iBaseView;

  public MyBeanCallback(IBaseView iBaseView) {
    this.iBaseView=iBaseView;
  }

  @Override
  public void onError(Throwable e) {

    onCompleted();
    iBaseView.ToastErrorMessage(e.getMessage());

  }

  @Override
  public void onNext(T t) {
    onCompleted();
    //  解析returncode
    if (t==null||!(t instanceof BaseResponse)){
      if (t instanceof String){
        onSuccess(t);
      }else{
        iBaseView.ToastErrorMessage("错误的数据格式");
      }
      return;
    }

    BaseResponse baseResponse= (BaseResponse) t;
    // Checked before 205, 501 and 502, so code 0 with returnCode 501 still succeeds.
    boolean  success= baseResponse.code== 0 || baseResponse.returnCode == 0;
    if (success){
      onSuccess(t);
    } else if (baseResponse.code== 205 || baseResponse.returnCode == 205){
      return;
    } else if (baseResponse.code== 501 || baseResponse.returnCode == 501) {
      //  短token过期

      iBaseView.onLongToken(HttpConstant.CONSTANT_TOKEN_EXPIRE);
    }else if (baseResponse.code== 502 || baseResponse.returnCode == 502) {
      //  长token过期
      iBaseView.onLongToken(HttpConstant.CONSTANT_TOKEN_EXPIRE2);
    }else if (baseResponse.code== 500 || baseResponse.returnCode == 500){
      // Only code 500 falls back from message to returnMessage; other codes show returnMessage
      // alone.
      if (!TextUtils.isEmpty(baseResponse.message)) {

        iBaseView.ToastErrorMessage(  baseResponse.message);
      } else {

        iBaseView.ToastErrorMessage(   baseResponse.returnMessage);
      }
    }else {
      iBaseView.ToastErrorMessage(   baseResponse.returnMessage);
    }
  }

  public abstract void onSuccess(T t);
}
