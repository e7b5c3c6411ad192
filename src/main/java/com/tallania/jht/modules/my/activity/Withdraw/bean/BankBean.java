package com.tallania.jht.modules.my.activity.Withdraw.bean;

/**
 * A bound bank card by its id alone; the withdraw screens use the full card, BankEntity.BanksModel.
 */
public class BankBean {

    private int wesUserBankId;

    public int getWesUserBankId() {
        return wesUserBankId;
    }
}
