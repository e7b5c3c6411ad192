/*
 * A paged list of followed organizations: totals plus FollowListBean entries carrying name,
 * address, follow status, logo and a list of label strings.
 */
package com.tallania.jht.modules.my.entity;

import java.util.List;

public class GroupBean {

    public DataBean data;

    public static class DataBean {

        public int total;
        public int totalPage;
        public List<FollowListBean> followList;

        public static class FollowListBean {

            public String titleName;
            public int organId;
            public String shopId;
            public String organName;
            public String address;
            /**
             * followStatus is an int code whose values are not listed here.
             */
            public int followStatus;
            public String logo;
            public String companyName;
            public List<String> label;
        }
    }
}
