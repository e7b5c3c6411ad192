/*
 * Pairs the new withdraw screen's presenter with its view interface. The presenter reuses
 * IWithdrawPresenter's requests and also keeps the user's card list, which the screen fills from a
 * detail reply and passes to the card dialog. The view interface supplies default bodies for the
 * IWithdrawView callbacks this screen never triggers, so an implementing activity only writes the
 * rest.
 */
package com.tallania.jht.modules.my.activity.Withdraw;

import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.modules.my.activity.Withdraw.bean.BankEntity;
import com.tallania.jht.modules.my.activity.Withdraw.bean.RequestBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新提现页(WithdrawNewActivity)的契约。请求沿用IWithdrawPresenter(/user/apply/query/all_bank 与
 * /user/apply/add_withdraw)，View 同时是 IBaseView 与 IWithdrawView。
 */
public class WithdrawNewContract {

    public static class Present extends IWithdrawPresenter {

        /**
         * 用户的银行卡，一直是同一个列表对象：setBanks 就地替换内容，
         * 所以拿着它的底部选卡弹窗下次打开时看到的是最新的卡。
         */
        private final List<BankEntity.BanksModel> mBanks = new ArrayList<>();

        public Present(View view) {
            super(view);
        }

        /**
         * 查询余额、佣金和已绑定的银行卡
         */
        public void getWithDrawDetail() {
            // A new RequestBaseBean is built on every call, so each query carries the credentials
            // stored at that moment.
            getWithDrawDetail(new RequestBaseBean());
        }

        public List<BankEntity.BanksModel> getBanks() {
            return mBanks;
        }

        /**
         * The new contents replace the old ones in place, and a null list leaves the list empty;
         * passing getBanks() itself also ends empty, because clear runs before addAll.
         */
        public void setBanks(List<BankEntity.BanksModel> banks) {
            mBanks.clear();
            if (banks != null) {
                mBanks.addAll(banks);
            }
        }
    }

    public interface View extends IBaseView, IWithdrawView {

        /**
         * IWithdrawPresenter 请求前调用 loadLoading，这里交给 IBaseView 的 showLoading
         */
        @Override
        default void loadLoading() {
            showLoading();
        }

        // 新提现页不删除银行卡(不调用 delBanks)，这三个回调不会到达

        @Override
        default void onDelBankCardSuccess() {
        }

        @Override
        default void onDelBankCardFail(String error) {
        }

        @Override
        default void onDelBankCardTokenFail() {
        }
    }
}
