package com.tallania.jht.modules.sys.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the scan-to-pay payment request: the deduction made, and the Alipay order string or the
 * WeChat pay request.
 */
public class ZSHPayBean {

    public DataBean data;

    public static class DataBean {
        public String deductionId;
        public String alipayStr;
        public WeixinResponseBean weixinResponse;
    }

    public static class WeixinResponseBean {
        public NonceStrBean nonceStr;
    }

    /**
     * The fields of a WeChat PayReq.
     */
    public static class NonceStrBean {
        public String appId;
        public String partnerId;
        public String prepayId;
        @SerializedName("package")
        public String packageX;
        public String nonceStr;
        public String timeStamp;
        public String sign;
    }
}
