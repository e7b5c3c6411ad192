/*
 * Holds a parsed search response: one data object carrying two result groups, recommended
 * organizations and search matches, each with a total, a page count and a list of organization
 * entries. The two entry classes declare the same fields but are separate types, so a list from
 * one group cannot be passed where the other's element type is expected.
 */
package com.tallania.jht.modules.sys.entity;

import java.util.List;

public class SearchResultBean {


    public DataBean data;

    public static class DataBean {

        public IsRecommendBean isRecommend;

        public IsSearchBean isSearch;

        public static class IsRecommendBean {
            public int total;
            public int totalPage;

            public List<OrganListBean> organList;

            /**
             * Fields are public and plain, so any not filled keep Java defaults: zero for the id,
             * follow status and distance ints, and null for the strings and the label list.
             */
            public static class OrganListBean {
                public int organId;
                public String shopId;
                public String organName;
                public String titleName;
                public String logo;
                public String organDesc;
                public String address;
                public int followStatus;
                public int distance;
                public List<String> label;
                public String companyName;
            }
        }

        public static class IsSearchBean {

            public int total;
            public int totalPage;

            public List<OrganListBeanX> organList;

            public static class OrganListBeanX {
                public int organId;
                public String shopId;
                public String organName;
                public String titleName;
                public String address;
                public String logo;
                public String organDesc;
                public int followStatus;
                public String companyName;
                public int distance;
                public List<String> label;

            }
        }
    }
}
