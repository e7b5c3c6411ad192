/*
 * Callbacks ICommentPresenter uses to report a comment request: loading state, token renewal or
 * login, a first page, a further page, the end of the data, an error, and goods data.
 */
package com.tallania.jht.modules.sys.activity.comment;

import com.tallania.jht.modules.sys.activity.comment.bean.CommentListBean;
import com.tallania.jht.modules.sys.activity.comment.bean.GoodsListBean;

import java.util.List;

public interface ICommentView {
    void showLoading();

    void hidLoading();

    void onShortTokenFail(String type);

    void onTokenFail();

    void onRefrsh(List<CommentListBean> beans);

    void onMore(List<CommentListBean> beans);

    void onNoMore(String msg);

    void onError(String error);

    void onData(List<GoodsListBean> list);
}
