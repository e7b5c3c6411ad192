/*
 * Response envelope adding a typed data payload to the status fields.
 */
package com.tallania.jht.common.api.http.httpresponse;

public class HttpResponse<T> extends BaseResponse{
  public T data;

}
