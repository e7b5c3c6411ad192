/*
 * Binds organization address entries into the item_organization_search row: the formatted
 * distance, the organization and company names, the address, and a logo loaded through GlideUtils
 * with the context held from construction.
 */
package com.tallania.jht.modules.sys.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.my.entity.OtherGroupBean;

import java.util.List;

public class OtherGroupAdapter extends BaseQuickAdapter<OtherGroupBean.DataBean.AddressListBean, BaseViewHolder> {
    private Context context;
    private int flag;

    public OtherGroupAdapter(@Nullable List<OtherGroupBean.DataBean.AddressListBean> data, Context context) {
        super(R.layout.item_organization_search, data);
        this.context = context;
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherGroupBean.DataBean.AddressListBean item) {
        // The raw distance is handed to StrUtils.getDistance, which decides its formatting.
        helper.setText(R.id.tv_distance, StrUtils.getDistance(item.distance));
        helper.setText(R.id.tv_title, item.organName);
        helper.setText(R.id.tv_company_name, item.companyName);
        helper.setText(R.id.tv_company_address, item.address);
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        GlideUtils.load(context, item.logo, ivLogo);
    }


}
