/*
 * Integer token-expiry types passed to IBaseView.onLongToken.
 */
package com.tallania.jht.common.api.http.httpresponse;

/**
 * 网络请求常量类，用于记录请求错误的引用
 **/
public class HttpConstant {
  /**
   * 重新登录
   */
  public static  int CONSTANT_TOKEN_EXPIRE2 = 2;
  /**
   * Passed for code 501.
   */
  public static final int CONSTANT_TOKEN_EXPIRE =  1;
}
