/*
 * Renders each bank card row with its card number, bank name and logo, the logo being loaded
 * through GlideUtils. When the adapter's delete flag is set, each row also shows a selection icon
 * that reflects the card's choose flag. The flag is read only when rows bind, so callers must
 * redraw after changing it.
 */
package com.tallania.jht.modules.my.activity.bankList;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.modules.my.activity.Withdraw.bean.BankEntity;

public class BankListAdapter extends BaseQuickAdapter<BankEntity.BanksModel, BaseViewHolder> {

    public BankListAdapter() {
        super(R.layout.item_bank_list);
    }

    //是否开始删除

    public boolean isStartDelete() {
        return startDelete;
    }

    private boolean startDelete;

    public void setStartDelete(boolean startDelete) {
        this.startDelete = startDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankEntity.BanksModel item) {
        helper.setText(R.id.adapter_withdraw_card, item.getBankCard());
        helper.setText(R.id.adapter_withdraw_name, item.getBankName());
        GlideUtils.load(helper.itemView.getContext(),item.getBigPic(), (ImageView) helper.getView(R.id.adapter_withdraw_icon));
        // Both branches set the icon's visibility because recycled rows keep the state of whatever
        // card they showed before.
        if (startDelete) {
            helper.setImageResource(R.id.s_iv, item.isChoose() ? R.mipmap.ic_bank_s : R.mipmap.ic_bank_n);
            helper.setVisible(R.id.s_iv, true);
        } else {
            helper.setVisible(R.id.s_iv, false);
        }
    }
}
