/*
 * Binds NoticeMsgBean notices into one row layout, with a title, date and content for every
 * notice. Notices of type 3 can carry a sub-content string that is split into four parts for a
 * collapsible bottom panel, toggled by expand and shrink arrows. The open state is stored on the
 * bean itself, so a row rebound after scrolling opens or closes to match. Other types show only
 * the content, with no panel and no arrow.
 */
package com.tallania.jht.modules.query.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallania.jht.R;
import com.tallania.jht.common.uikit.UIUtils;
import com.tallania.jht.modules.home.entity.NoticeMsgBean;

import java.util.List;

public class NoticeMsgAdapter extends BaseQuickAdapter<NoticeMsgBean, BaseViewHolder> {
    private static final int TYPE_LAYOUT = 100;

    /**
     * Every bean maps to TYPE_LAYOUT, so the delegate registers a single layout,
     * adapter_notice_msg2, and the layout comes from that registration instead of the super call.
     */
    public NoticeMsgAdapter(List<NoticeMsgBean> data) {
        super(data);
        //设置不同布局样式
        setMultiTypeDelegate(new MultiTypeDelegate<NoticeMsgBean>() {
            @Override
            protected int getItemType(NoticeMsgBean bean) {
                return TYPE_LAYOUT;
            }
        });
        getMultiTypeDelegate().registerItemType(TYPE_LAYOUT, R.layout.adapter_notice_msg2);
    }


    @Override
    protected void convert(BaseViewHolder helper, NoticeMsgBean item) {
        //根据布局类型设置item
        switch (helper.getItemViewType()) {
            case TYPE_LAYOUT:
                helper.setText(R.id.tv_title, item.getMsgTitle());

                helper.setText(R.id.tv_date, item.getMsgDate());
                // These three views are looked up before the type check because the type-3 branch
                // fills them and the other branch uses tv_nums only for its Context.
                TextView tv_orderNo = (TextView) helper.getView(R.id.tv_order_no);
                TextView tv_operator = (TextView) helper.getView(R.id.tv_operator);
                TextView tv_nums = (TextView) helper.getView(R.id.tv_nums);

                helper.setText(R.id.tv_content1, item.getMsgContent());
                if (item.getMsgType() == 3) {
                    helper.getView(R.id.iv_expand).setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(item.msgSubContent)) {
                        helper.setVisible(R.id.cl_bottom, true);

                        // The separator is the literal "</br>" followed by a full-width comma, so
                        // "A</br>，B</br>，C</br>，D" yields four parts: content, order number,
                        // operator and count. Any other part count leaves these views as they
                        // were.
                        String[] split = item.msgSubContent.split("</br>，");
                        if (split != null && split.length == 4) {

                            helper.setText(R.id.tv_content1, split[0]);
                            if (!TextUtils.isEmpty(split[1])) {
                                tv_orderNo.setText(split[1]);
                            } else {
                                tv_orderNo.setText("");
                            }

                            if (!TextUtils.isEmpty(split[2])) {
                                tv_operator.setText(split[2]);
                            } else {
                                tv_operator.setText("");
                            }
                            if (!TextUtils.isEmpty(split[3])) {
                                tv_nums.setText(split[3]);
                            } else {
                                tv_nums.setText("");
                            }
                        }
                    } else {
                        helper.getView(R.id.cl_bottom).setVisibility(View.GONE);
                    }


                    // This runs after the sub-content check and decides the panel's final
                    // visibility, so even a notice with sub-content starts collapsed until isOpen
                    // is true.
                    if (item.isOpen()) {
                        helper.getView(R.id.iv_expand).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.cl_bottom).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.cl_bottom).setVisibility(View.GONE);
                        helper.getView(R.id.iv_expand).setVisibility(View.VISIBLE);
                    }
                } else {
                    View tvContent1 = helper.getView(R.id.tv_content1);
                    // Non-type-3 rows get 12dp of bottom padding under the content, while the
                    // other three sides keep their current values.
                    tvContent1.setPadding(tvContent1.getPaddingLeft(), tvContent1.getPaddingTop(), tvContent1.getPaddingRight(), UIUtils.dip2Px(tv_nums.getContext(), 12));
                    helper.getView(R.id.cl_bottom).setVisibility(View.GONE);
                    helper.setText(R.id.tv_content1, item.getMsgContent());
                    helper.getView(R.id.iv_expand).setVisibility(View.GONE);
                }
                ConstraintLayout cl_bottom = (ConstraintLayout) helper.getView(R.id.cl_bottom);

                // Listeners are set on every bind so each closure refers to the bean and panel of
                // this row, not a recycled row's earlier item; setting open on the bean is what
                // lets the state survive rebinding.
                helper.getView(R.id.iv_expand).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setOpen(true);
                        cl_bottom.setVisibility(View.VISIBLE);
                        helper.getView(R.id.iv_expand).setVisibility(View.INVISIBLE);
                    }
                });

                helper.getView(R.id.iv_shrink).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setOpen(false);
                        cl_bottom.setVisibility(View.GONE);
                        helper.getView(R.id.iv_expand).setVisibility(View.VISIBLE);
                    }
                });

                break;
        }
    }
}
