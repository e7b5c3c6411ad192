/*
 * Outer server envelope; both codes stay -1 until parsing sets them.
 */
package com.tallania.jht.common.api.http;

/**
 * 服务端返回数据的最外层包装类。
 */

public class ResultResponse {

    public int code = -1;
    public String message;
    public int returnCode = -1;
    public String returnMessage;
    public String data;

}
