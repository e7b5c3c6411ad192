package com.tallania.jht.modules.my.activity.Withdraw.bean;

/**
 * A bound bank card as the older withdraw screen refers to it: only its id is read.
 */
public class BankBean {

    private int wesUserBankId;

    /**
     * Zero when the reply has no wesUserBankId, since int fields default to 0.
     */
    public int getWesUserBankId() {
        return wesUserBankId;
    }
}
