/*
 * Binds each account record into a list row, in one of two layouts chosen by the selected mode.
 * Mode 0 shows a withdrawal application: amount, date, bank card, number, fee and a coloured
 * status label. Mode 1 shows a flow entry: amount, date, type label and flow number, with the
 * status view hidden. The owning screen sets the mode before data arrives, and convert reads it
 * for every row it binds.
 */
package com.tallania.jht.modules.my.activity.accountrecord;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.my.entity.AccountBean;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<AccountBean.DataBean.ListBean,BaseViewHolder> {
    /**
     * Display mode read by convert: 0 selects withdrawal rows, 1 selects flow rows, and any other
     * value leaves the row's views as they were.
     */
    private int selected = 0;

    public AccountAdapter(int layoutResId, @Nullable List<AccountBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AccountBean.DataBean.ListBean item) {
        if (selected==0){
            // applyMoney must hold a numeric string, since it is parsed to a double before
            // StrUtils formats it.
            holder.setText(R.id.adapter_account_price, StrUtils.isDouble(Double.parseDouble(item.applyMoney)));
            holder.setText(R.id.adapter_account_date,item.gmtCreate);
            // Bank name followed by the card number as returned by StrUtils.cardNumber, wrapped in
            // full-width parentheses.
            holder.setText(R.id.adapter_account_bank,item.bankName+"（"+StrUtils.cardNumber(item.bankCard)+"）");
            holder.setText(R.id.adapter_account_code,item.withdrawalsNumbe);
            setStatusType(item, (TextView) holder.getView(R.id.adapter_account_type));
            holder.setText(R.id.tv_fee,"（含手续费"+StrUtils.getIntger(Double.parseDouble(item.poundage))+"元/笔）");
            // Each branch sets the status view's visibility itself, because recycled rows may have
            // been bound in the other mode.
            holder.setGone(R.id.adapter_account_type,true);
            holder.setText(R.id.adapter_account_bank_name,"提现银行卡：");
        }else if (selected == 1){
            holder.setText(R.id.adapter_account_price, StrUtils.isDouble(Double.parseDouble(item.money)));
            holder.setText(R.id.adapter_account_date,item.gmtCreate);
            // Mode 1 reuses the bank caption and bank text views for the flow type caption and
            // type label.
            holder.setText(R.id.adapter_account_bank_name,"类型:");
            setMoneyType(item, (TextView) holder.getView(R.id.adapter_account_bank));
            holder.setText(R.id.adapter_account_code,item.flowNumber);
            holder.setGone(R.id.adapter_account_type,false);
        }
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * examineStatus "1" gives the in-progress label in the first colour. "2" uses the second
     * colour and then checks operateStatus: "0" gives rejected, "1" in progress, and anything else
     * completed. Any other examineStatus gives rejected in the first colour. Both fields are
     * compared with equals on the bean, so they must be non-null.
     */
    public void setStatusType(AccountBean.DataBean.ListBean bean, TextView mTypeTv){
        if (bean.examineStatus.equals("1")){
            mTypeTv.setText("处理中");
            mTypeTv.setTextColor(Color.parseColor("#FA6620"));
        }else if (bean.examineStatus.equals("2")){
            mTypeTv.setTextColor(Color.parseColor("#5E5E5E"));
            if (bean.operateStatus.equals("0")){
                mTypeTv.setText("未通过");
            }else if (bean.operateStatus.equals("1")){
                mTypeTv.setText("处理中");
            }else {
                mTypeTv.setText("已完成");
            }
        }else {
            mTypeTv.setTextColor(Color.parseColor("#FA6620"));
            mTypeTv.setText("未通过");
        }
    }

    /**
     * Maps flowMode to a fixed type label; codes "11" and "12" share one label, and a code not
     * listed leaves the view's text unchanged.
     */
    public void setMoneyType(AccountBean.DataBean.ListBean bean, TextView mTypeTv){
        if (bean.flowMode.equals("10")){
            mTypeTv.setText("申请提现");
        }else if (bean.flowMode.equals("11")){
            mTypeTv.setText("鼓励金收入");
        }else if (bean.flowMode.equals("12")){
            mTypeTv.setText("鼓励金收入");
        }else if (bean.flowMode.equals("13")){
            mTypeTv.setText("退款失败返还");
        }else if (bean.flowMode.equals("14")){
            mTypeTv.setText("提现失败返还");
        }else if (bean.flowMode.equals("20")){
            mTypeTv.setText("申请奖励提现");
        }else if (bean.flowMode.equals("21")){
            mTypeTv.setText("奖励收入");
        }else if (bean.flowMode.equals("22")){
            mTypeTv.setText("奖励提现失败返还");
        }else if (bean.flowMode.equals("30")){
            mTypeTv.setText("转出到个人账户余额");
        }else if (bean.flowMode.equals("31")){
            mTypeTv.setText("兑换转入");
        }
    }
}
