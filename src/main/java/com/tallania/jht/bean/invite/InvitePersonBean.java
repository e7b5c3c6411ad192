package com.tallania.jht.bean.invite;

import com.tallania.jht.common.api.http.httpresponse.BaseResponse;

import java.util.List;

/**
 * The people a user has invited: one Item per person.
 */
public class InvitePersonBean extends BaseResponse {

    /**
     * Gson leaves this null, not empty, when the reply has no data.
     */
    public List<Item> data;

    public static class Item {
        public String userPhone;
        public String registerDate;
        /**
         * Text of a decimal amount; the list rounds it to two places.
         */
        public String totalAsset;
    }
}
