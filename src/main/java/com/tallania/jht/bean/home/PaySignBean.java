package com.tallania.jht.bean.home;

import com.tallania.jht.common.api.http.httpresponse.BaseResponse;

/**
 * Reply of order/vipPay: data is the signed Alipay order string handed to PayTask.
 */
public class PaySignBean extends BaseResponse {

    /**
     * Hand the string on exactly as received; any change to the text breaks its signature.
     */
    public String data;
}
