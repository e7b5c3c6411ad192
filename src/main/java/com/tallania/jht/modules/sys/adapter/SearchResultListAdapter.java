/*
 * Fills item_organization_search rows of an AbsListView with merged search results through the zhy
 * CommonAdapter. A recommendation hint shows only on the row whose position equals the one passed
 * to setPosition, and the rows also show distance, names, address and a logo.
 */
package com.tallania.jht.modules.sys.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tallania.jht.R;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.sys.entity.MergeSearchBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class SearchResultListAdapter extends CommonAdapter<MergeSearchBean> {
    private Context context;
    /**
     * -1 matches no row index, so the hint stays hidden until setPosition is called.
     */
    private int  position = -1;
    public SearchResultListAdapter(Context context, List<MergeSearchBean> data) {
        super(context, R.layout.item_organization_search, data);
        this.context = context;
    }
    public void setPosition(int position){
        this.position = position;
    }

    @Override
    protected void convert(ViewHolder helper, MergeSearchBean item, int position) {
        // The field this.position is compared with the row index passed in. For example,
        // setPosition(0) shows tv_recomend_hint on the first row only, and both branches keep
        // reused views in step.
        if (this.position!=position){
            helper.setVisible(R.id.tv_recomend_hint,false);
        }else {
            helper.setVisible(R.id.tv_recomend_hint,true);
        }
        helper.setText(R.id.tv_distance, StrUtils.getDistance(item.distance));
        helper.setText(R.id.tv_title, item.organName);
        helper.setText(R.id.tv_company_name, item.companyName);
        helper.setText(R.id.tv_company_address, item.address);
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        GlideUtils.load(context, item.logo, ivLogo);
    }


}
