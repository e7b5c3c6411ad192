/*
 * A response with a status code, a message, and paging totals held as Strings, wrapping a list of
 * goods details and a list of comments.
 */
package com.tallania.jht.modules.my.entity;

import java.util.List;

public class GoodsDetailEntity {

    public int code;
    public String message;
    public DataBean data;
    public String totalPage;
    public String totalElement;

    public static class DataBean {
        /**
         * GoodsDetailBean has no import, so it must resolve to a class in this same package.
         */
        public List<GoodsDetailBean> list;
        public List<CommentListBean> commentList;
        public static class CommentListBean {
            public int commentId;
            public int fkUserId;
            public String goodsCode;
            public String goodsName;
            public String content;
            public int isDeleted;
            public String gmtCreate;
            public String gmtModified;
            public String userPhone;
        }
    }
}
