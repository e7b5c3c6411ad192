package com.tallania.jht.bean.search;

import com.tallania.jht.common.api.http.httpresponse.BaseResponse;

import java.util.List;

/**
 * Reply of user/organ/recommended: the institutions recommended near the user.
 */
public class OrganizationBean extends BaseResponse {

    /**
     * Each Item's organId and distance must be plain numbers: parseInt and new BigDecimal throw on
     * null, empty or non-numeric text.
     */
    public List<Item> data;

    public static class Item {
        /**
         * Numeric text; the home screen parses it as an int.
         */
        public String organId;
        public String shopId;
        public String address;
        public int followStatus;
        public String organName;
        /**
         * Numeric text, read with new BigDecimal.
         */
        public String distance;
        public String shopName;
        public String companyName;
        public String logo;
    }
}
