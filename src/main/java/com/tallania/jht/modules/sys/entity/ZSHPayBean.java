package com.tallania.jht.modules.sys.entity;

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
        /**
         * Reuses PayBean's WeChat fields, nested one level deeper, under
         * data.weixinResponse.nonceStr.
         */
        public PayBean.NonceStrBean nonceStr;
    }
}
