/*
 * Status fields shared by parsed responses; both codes default to -1.
 */
package com.tallania.jht.common.api.http.httpresponse;

public class BaseResponse {
  public int code = -1;
  public int returnCode = -1;
  public String returnMessage;

  public String message;
}
