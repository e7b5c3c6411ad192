/*
 * Callbacks a screen provides for error toasts, loading and token expiry.
 */
package com.tallania.jht.common.api.http.view;

public interface IBaseView {

  void ToastErrorMessage(String message);

  void showLoading();

  void hideLoading();

  void onLongToken(int type);

}
