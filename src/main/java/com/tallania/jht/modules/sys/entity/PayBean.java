package com.tallania.jht.modules.sys.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a payment request: the Alipay order string, or the WeChat pay request in
 * object.nonceStr.
 */
public class PayBean {

    /**
     * An int here, while ShopDetailEntity reads its return code as text.
     */
    public int returnCode;
    public String returnMessage;
    public ObjectBean object;

    public static class ObjectBean {
        public String alipayStr;
        public NonceStrBean nonceStr;
    }

    /**
     * The fields of a WeChat PayReq.
     */
    public static class NonceStrBean {
        public String appId;
        public String partnerId;
        public String prepayId;
        /**
         * package is a Java keyword, so the JSON key package is mapped onto packageX.
         */
        @SerializedName("package")
        public String packageX;
        public String nonceStr;
        public String timeStamp;
        public String sign;
    }
}
