/*
 * Binds followed-organization entries (name, company, address, logo) into a RecyclerView through
 * BaseQuickAdapter and forwards taps to a single listener. Each bound row gets two click handlers,
 * one on the delete control and one on the whole item. Both call the ClickListener set through
 * setListener with the item and its current adapter position, and taps are ignored while no
 * listener is set.
 */
package com.tallania.jht.modules.sys.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.modules.my.entity.GroupBean;

import java.util.List;

public class GroupCollectionAdapter extends BaseQuickAdapter<GroupBean.DataBean.FollowListBean,BaseViewHolder> {
    private Context context;
    /**
     * Set after construction through setListener and may be null. The click handlers check it on
     * each tap rather than at bind time, so a listener set later still receives clicks on rows
     * that are already bound.
     */
    private ClickListener listener;
    public GroupCollectionAdapter(@Nullable List<GroupBean.DataBean.FollowListBean> data, Context context) {
        super(R.layout.item_group_collect2, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GroupBean.DataBean.FollowListBean item) {
        helper.setText(R.id.tv_title, item.organName);
        helper.setText(R.id.tv_company_name, item.companyName);
        helper.setText(R.id.tv_company_address, item.address);
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        GlideUtils.load(context, item.logo, ivLogo);
        helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (listener!=null){
                   // getAdapterPosition is read at click time, not bind time, so the position
                   // reflects any insertions or removals made since the row was bound.
                   listener.onDeleteClick(item,helper.getAdapterPosition());
               }
            }
        });
        helper.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(item,helper.getAdapterPosition());
                }
            }
        });
    }
    public void setListener(ClickListener listener){
        this.listener = listener;
    }
    /**
     * Callback pair the host implements; both methods receive the bound item and its adapter
     * position at the moment of the tap.
     */
    public interface ClickListener{
        void onDeleteClick(GroupBean.DataBean.FollowListBean bean,int pos);
        void onItemClick(GroupBean.DataBean.FollowListBean bean,int pos);
    }
}
