/*
 * Binds bonus cash records from an exchange detail to rows built from a layout id the caller
 * supplies. Each bind sets a status label and message from cashState, then fills amounts,
 * logistics fields, dates and a postscript with the failure reason. It also loads the first
 * invoice image, and tapping that image opens the full-size picture screen. Only the first row
 * shows the exchange_dateils_rel block.
 */
package com.tallania.jht.modules.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.my.entity.ExchangeDetailBean;
import com.tallania.jht.modules.sys.activity.BigPictureActivity;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDateilsAdapter extends BaseQuickAdapter<ExchangeDetailBean.WesBonusCashesBean,BaseViewHolder> {

    private Context mContext;
    /**
     * Overwritten on every bind with the invoice URLs of the row being bound, so it holds nothing
     * lasting between rows.
     */
    private String[] picUrl;
    private static final int TYPE_LAYOUT = 100;
    private static final int TYPE_LAYOUT_ONE = 200;

    public ExchangeDateilsAdapter(int layoutResId, @Nullable List<ExchangeDetailBean.WesBonusCashesBean> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeDetailBean.WesBonusCashesBean item) {

        // setGone shows the view when given true and hides it when given false, so the block
        // appears at adapter position 0 only; both branches run so a recycled view is reset.
        if (helper.getAdapterPosition() == 0){
            helper.setGone(R.id.exchange_dateils_rel,true);
        }else {
            helper.setGone(R.id.exchange_dateils_rel,false);
        }
            helper.getView(R.id.exchange_dateils_imgs).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picture screen gets a one-entry list holding the whole invoice string,
                    // with position 0 pointing at that entry.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(item.invoice);
                    Intent intent = new Intent(mContext, BigPictureActivity.class);
                    intent.putStringArrayListExtra("bigPicture", list);
                    intent.putExtra("position", 0);
                    mContext.startActivity(intent);
                }
            });

            // cashState 0 is the received state, whose message includes the granted amount
            // formatted by StrUtils.isDouble. 1 is under review with an empty message, 2 is review
            // passed and 3 is review failed.
            switch (item.cashState){
                case 0:
                    helper.setText(R.id.exchange_type,"已领取");
                    helper.setText(R.id.exchange_dateils_content,"实际发放奖金"+StrUtils.isDouble(item.grantMoney)+"请前往\"我的->提现管理\"进行提现");
                    break;
                case 1:
                    helper.setText(R.id.exchange_type,"审核中");
                helper.setText(R.id.exchange_dateils_content,"");
                break;
                case 2:
                        helper.setText(R.id.exchange_type,"审核成功");
                    helper.setText(R.id.exchange_dateils_content,StrUtils.isDouble(item.grantMoney));
                        break;
                    case 3:
                        helper.setText(R.id.exchange_type,"审核不通过");
                        helper.setText(R.id.exchange_dateils_content,"审核不通过");
                        break;
            }
            helper.setText(R.id.exchange_dateils_consignee,StrUtils.isDouble(item.cashMoney));
            helper.setText(R.id.exchange_dateils_contacts,item.logisticsName);
            helper.setText(R.id.exchange_dateils_address,item.logisticsNum);
            helper.setText(R.id.exchange_status_date,item.gmtCreate);
            helper.setText(R.id.exchange_dateils_sh_date,item.examineDate);
            helper.setText(R.id.exchange_dateils_postscript,"附言："+item.failedReason);
        String inVoice = item.invoice;
        // An invoice of comma-separated URLs is split and its first part is shown, so for "a,b"
        // the thumbnail loads "a". A single URL goes into slot 0 of a new five-slot array.
        if(inVoice.contains(",")){
            picUrl = inVoice.split(",");
        }else {
            picUrl = new String[5];
            picUrl[0] = inVoice;
        }
        GlideUtils.load(mContext,picUrl[0],((ImageView) helper.getView(R.id.exchange_dateils_imgs)));

    }
}
