/*
 * Carries the reply to the bank-card query: the user's two balances as doubles, plus a list of
 * bound cards. Each card has an id, a number, a bank name, two picture strings and a selection
 * flag that lives only on the client.
 */
package com.tallania.jht.modules.my.activity.Withdraw.bean;

import java.util.List;

/**
 * The data of /user/apply/query/all_bank: the two withdrawable balances and the bound cards. It
 * comes through BeanCallBack's parser, so every field has a setter as well.
 */
public class BankEntity {

    /**
     * The balances are doubles, so sums of them can show binary rounding; for example, 0.1 + 0.2
     * yields 0.30000000000000004, and display code has to format them.
     */
    private double userMoney;
    private double commissionMoney;
    /**
     * May be null; WithdrawNewContract.Present.setBanks accepts null and leaves its own list
     * empty.
     */
    private List<BanksModel> banks;

    public double getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(double userMoney) {
        this.userMoney = userMoney;
    }

    public double getCommissionMoney() {
        return commissionMoney;
    }

    public void setCommissionMoney(double commissionMoney) {
        this.commissionMoney = commissionMoney;
    }

    public List<BanksModel> getBanks() {
        return banks;
    }

    public void setBanks(List<BanksModel> banks) {
        this.banks = banks;
    }

    /**
     * One bound bank card.
     */
    public static class BanksModel {

        /**
         * The same id that BankBean carries on its own.
         */
        private int wesUserBankId;
        /**
         * A String, so a card number keeps any leading zeros and is not limited by int's range.
         */
        private String bankCard;
        private String bankName;
        private String bigPic;
        private String bankViewPic;
        /**
         * Client state only: whether the card is selected in the card list.
         */
        private boolean choose;

        public int getWesUserBankId() {
            return wesUserBankId;
        }

        public void setWesUserBankId(int wesUserBankId) {
            this.wesUserBankId = wesUserBankId;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBigPic() {
            return bigPic;
        }

        public void setBigPic(String bigPic) {
            this.bigPic = bigPic;
        }

        public String getBankViewPic() {
            return bankViewPic;
        }

        public void setBankViewPic(String bankViewPic) {
            this.bankViewPic = bankViewPic;
        }

        public boolean isChoose() {
            return choose;
        }

        /**
         * The flag is set by the client only, so it starts false on every freshly parsed card.
         */
        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
