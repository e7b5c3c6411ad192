package com.tallania.jht.bean.home;

import com.tallania.jht.common.api.http.httpresponse.BaseResponse;

/**
 * Reply of order/vipConfig: the VIP offer that BuyVipActivity shows.
 */
public class VipConfigBean extends BaseResponse {

    /**
     * Gson leaves this null when the reply has no data object.
     */
    public Data data;

    public static class Data {
        /**
         * Price of the membership, shown as given.
         */
        public String price;
    }
}
