/*
 * Plain mutable holder for one goods list entry: a balance and follow flag kept as ints, and a
 * product symbol, sell price and transfer rate kept as strings, each read and written through its
 * own getter and setter.
 */
package com.tallania.jht.modules.sys.activity.comment.bean;

public class GoodsListBean {

    private int balance;
    private String prodSymbol;
    private int followFlag;
    /**
     * Price and rate are held as text, so callers must parse them before doing any arithmetic.
     */
    private String sellPrice;
    private String transferRate;

    public String getTransferRate() {
        return transferRate;
    }

    public void setTransferRate(String transferRate) {
        this.transferRate = transferRate;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getProdSymbol() {
        return prodSymbol;
    }

    public void setProdSymbol(String prodSymbol) {
        this.prodSymbol = prodSymbol;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }
}
