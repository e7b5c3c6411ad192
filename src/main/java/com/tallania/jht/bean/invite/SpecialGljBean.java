package com.tallania.jht.bean.invite;

import com.tallania.jht.common.api.http.httpresponse.BaseResponse;

import java.util.List;

/**
 * Special encouragement bonuses of one month, grouped by date.
 */
public class SpecialGljBean extends BaseResponse {

    /**
     * One entry per date of the month.
     */
    public List<Data> data;

    public static class Data {
        public String date;
        public List<Item> list;

        public static class Item {
            /**
             * Not sent by the server: the screen copies the group's date into the first item of
             * each group.
             */
            public String date;
            /**
             * calcDate is the server's own date for each item, unlike date above.
             */
            public String calcDate;
            public String money;
            /**
             * 1 = daily bonus, 2 = quarterly bonus (the codes the screen filters by).
             */
            public int type;

            /**
             * A code other than 1 or 2 gives an empty label instead of failing.
             */
            public String getTypeStr() {
                if (type == 1) {
                    return "日奖励";
                } else if (type == 2) {
                    return "季奖励";
                }
                return "";
            }
        }
    }
}
