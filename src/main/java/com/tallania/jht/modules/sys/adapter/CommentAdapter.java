/*
 * Binds comment rows: author name, creation time, content text and a rounded avatar.
 */
package com.tallania.jht.modules.sys.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tallania.jht.R;
import com.tallania.jht.modules.sys.activity.comment.bean.CommentListBean;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentListBean, BaseViewHolder> {
    public CommentAdapter(@Nullable List<CommentListBean> data) {
        super(R.layout.item_rcv_comment, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentListBean item) {
        // Falls back to the user's phone number when nickName is null or empty.
        if (!TextUtils.isEmpty(item.nickName)) {
            helper.setText(R.id.tv_name, item.nickName);
        } else {
            helper.setText(R.id.tv_name, item.getUserPhone());
        }
        helper.setText(R.id.tv_date, item.getGmtCreate());
        helper.setText(R.id.tv_content, item.getContent());
        // Glide shows the default icon as a placeholder while headIcon loads into the rounded
        // image.
        Glide.with(mContext)
                .load(item.headIcon)
                .placeholder(R.mipmap.ic_jht_default_icon)
                .into((RoundedImageView) helper.getView(R.id.iv_logo));
    }
}
