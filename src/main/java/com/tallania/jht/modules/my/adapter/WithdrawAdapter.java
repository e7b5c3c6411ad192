/*
 * Lists bound bank cards, at most three, each with card number, bank name, icon, a check mark and
 * a delete button. mPosition holds the adapter position of the last tapped row, and tapping
 * rebinds every row so only that row shows the hover check. isDel, set through isDisplayDelBtn,
 * shows or hides the delete button on all rows at once. Taps and delete presses go to the listener
 * from setOnItemClickListener2, and the host can then call delItem to drop the card.
 */
package com.tallania.jht.modules.my.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.common.view.SlidingDeleteLayout;
import com.tallania.jht.modules.my.activity.Withdraw.bean.BankEntity;

import java.util.List;

/**
 * Rows are the bound cards (BankEntity.BanksModel); a tapped or deleted card is handed to the listener.
 */
public class WithdrawAdapter extends BaseQuickAdapter<BankEntity.BanksModel, BaseViewHolder> {

    private boolean isDel = false;
    private onItemClickLinstener mOnItemClickListener;
    /**
     * -1 matches no adapter position, so every row starts with the plain pay_check icon until one
     * is tapped.
     */
    private int mPosition = -1;

    public WithdrawAdapter(List<BankEntity.BanksModel> data) {
        super(R.layout.adapter_withdraw, data);
    }

    public WithdrawAdapter() {
        super(R.layout.adapter_withdraw);
    }

    /**
     * A full rebind is needed because every visible row must re-read isDel in convert.
     */
    public void isDisplayDelBtn(boolean value) {
        isDel = value;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BankEntity.BanksModel item) {
        helper.setText(R.id.adapter_withdraw_card, item.getBankCard());
        helper.setText(R.id.adapter_withdraw_name, item.getBankName());
        GlideUtils.load(helper.itemView.getContext(), item.getBankViewPic(), (ImageView) helper.getView(R.id.adapter_withdraw_icon));

        SlidingDeleteLayout view = helper.getView(R.id.del_layout);
        // Swiping is disabled both ways, so removal only happens through the del_bank_card button.
        view.setCanLeftSwipe(false);
        view.setCanRightSwipe(false);

        if (mPosition == helper.getAdapterPosition()) {
            ((ImageView) helper.getView(R.id.adapter_withdraw_add)).setImageResource(R.mipmap.pay_check_hover);
        } else {
            ((ImageView) helper.getView(R.id.adapter_withdraw_add)).setImageResource(R.mipmap.pay_check);
        }
        // setGone(id, true) makes the button visible, so the delete button shows only while isDel
        // is true.
        helper.setGone(R.id.del_bank_card, isDel);
        helper.getView(R.id.del_bank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time rather than bind time, so it reflects any
                    // rows removed since this row was bound.
                    mOnItemClickListener.onDelClick(item, helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.adapter_withdraw_add_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is rebound so the previously selected row switches back to
                // pay_check; rebinding only this row would leave two checks.
                mPosition = helper.getAdapterPosition();
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at three whatever getData holds. With five cards, only the first
        // three are bound.
        if (getData().size() > 3) {
            return 3;
        } else {
            return getData().size();
        }
    }

    public interface onItemClickLinstener {
        void onItemClick(BankEntity.BanksModel item);

        void onDelClick(BankEntity.BanksModel item, int position);
    }

    public void setOnItemClickListener2(onItemClickLinstener listener) {
        this.mOnItemClickListener = listener;
    }

    public onItemClickLinstener getOnItemClickListener2() {
        return mOnItemClickListener;
    }

    /**
     * Removes the item by equality, then animates at the given position. Both should come from the
     * same onDelClick call so the animation hits the removed row.
     */
    public void delItem(BankEntity.BanksModel item, int position) {

        getData().remove(item);
        notifyItemRemoved(position);
    }
}
