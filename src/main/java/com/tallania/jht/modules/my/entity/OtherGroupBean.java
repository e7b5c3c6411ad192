/*
 * A paged list of organizations in addressList, with the same entry fields as GroupBean's follow
 * list plus organDesc and an int distance.
 */
package com.tallania.jht.modules.my.entity;

import java.util.List;

public class OtherGroupBean {

    public DataBean data;

    public static class DataBean {

        public int total;
        public int totalPage;
        public List<AddressListBean> addressList;

        public static class AddressListBean {

            public String titleName;
            public int organId;
            public String shopId;
            public String organName;
            public String address;
            public int followStatus;
            public String logo;
            public String companyName;
            public String organDesc;
            /**
             * distance is an int, so it holds whole units only.
             */
            public int distance;
            public List<String> label;
        }
    }
}
