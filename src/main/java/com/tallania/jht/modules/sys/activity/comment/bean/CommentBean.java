package com.tallania.jht.modules.sys.activity.comment.bean;

import java.util.List;

/**
 * The data of /goods/detailNew: the goods (list) and one page of their comments.
 */
public class CommentBean {

    /**
     * The same items that GoodsDetailBean reads from data.list; Gson fills the field by its name,
     * so it must stay list.
     */
    private List<GoodsListBean> list;
    private List<CommentListBean> commentList;

    public List<GoodsListBean> getList() {
        return list;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }
}
