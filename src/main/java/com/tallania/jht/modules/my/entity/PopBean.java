/*
 * A serializable product-and-holding record with getters and setters. It covers product name,
 * symbol and picture, average, guide and sell prices, a lock flag, ids, order status and balances.
 * The types are mixed: prices are doubles, transferRate and frozenBalance are Strings, and balance
 * is an int, so callers must convert before combining them.
 */
package com.tallania.jht.modules.my.entity;

import java.io.Serializable;

public class PopBean implements Serializable {
    private double averagePrice;
    private double guidePrice;
    private String transferRate;
    private String prodName;
    private String prodSymbol;
    /**
     * isLock is an int flag, not a boolean, and its codes aren't defined here.
     */
    private int isLock;
    private int id;
    private int memberId;
    private String pic;
    private String orderStatus;
    /**
     * frozenBalance is a String while balance is an int, so adding or comparing them needs a
     * parse; "5" and 10 only sum to 15 after the String is parsed.
     */
    private String frozenBalance;
    private int balance;
    /**
     * sellPrice is a double, so equality tests against averagePrice or guidePrice can fail on
     * rounding; 0.3 minus 0.1 gives 0.19999999999999998.
     */
    private double sellPrice;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(double guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getProdSymbol() {
        return prodSymbol;
    }

    public void setProdSymbol(String prodSymbol) {
        this.prodSymbol = prodSymbol;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public double getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(double averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getTransferRate() {
        return transferRate;
    }

    public void setTransferRate(String transferRate) {
        this.transferRate = transferRate;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getFrozenBalance() {
        return frozenBalance;
    }

    public void setFrozenBalance(String frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
