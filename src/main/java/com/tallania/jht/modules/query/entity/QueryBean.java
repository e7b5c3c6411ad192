/*
 * Carries one product holding for a member: product identity, picture, prices, balances, lock and
 * hot flags, order status and an optional nested HomeBean with detail data. It is built either
 * empty and filled by setters, or in one step by the 14-argument constructor, which sets every
 * field except infoDetail. It is Serializable, so an instance is written out whole, including the
 * nested detail when present.
 */
package com.tallania.jht.modules.query.entity;

import com.tallania.jht.modules.home.entity.HomeBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the stream id is computed from the class shape and changes
 * when a field is added or removed, and then instances written before can no longer be read.
 */
public class QueryBean implements Serializable{
    private String prodSymbol;
    private int frozenBalance;
    private double sellPrice;
    private String pic;
    private int isLock;
    private double transferRate;
    private int balance;
    private String prodName;
    private double guidePrice;
    private int id;
    private double averagePrice;
    private String orHot;
    private int memberId;
    /**
     * orderStatus is a String here, whereas QueryOrderBean keeps its order status as an int code
     * with a separate description.
     */
    private String orderStatus;
    /**
     * Serializing a QueryBean with a non-null infoDetail requires HomeBean to be serializable as
     * well, otherwise writing it throws NotSerializableException.
     */
    private HomeBean infoDetail;

    public HomeBean getInfoDetail() {
        return infoDetail;
    }

    public void setInfoDetail(HomeBean infoDetail) {
        this.infoDetail = infoDetail;
    }

    /**
     * Leaves numbers at 0 and strings and infoDetail at null; a public no-argument constructor is
     * also what reflective bean creation requires.
     */
    public QueryBean() {
    }

    /**
     * Arguments map by position, and four doubles (sellPrice, transferRate, guidePrice,
     * averagePrice) and several ints share types, so swapping two compiles silently; for example,
     * passing guidePrice first stores it as the sell price. infoDetail is not a parameter and
     * stays null.
     */
    public QueryBean(String prodSymbol, int frozenBalance, double sellPrice, String pic, int isLock, double transferRate, int balance, String prodName, double guidePrice, int id, double averagePrice, String orHot,int memberId,String orderStatus) {
        this.prodSymbol = prodSymbol;
        this.frozenBalance = frozenBalance;
        this.sellPrice = sellPrice;
        this.pic = pic;
        this.isLock = isLock;
        this.transferRate = transferRate;
        this.balance = balance;
        this.prodName = prodName;
        this.guidePrice = guidePrice;
        this.id = id;
        this.averagePrice = averagePrice;
        this.orHot = orHot;
        this.memberId = memberId;
        this.orderStatus = orderStatus;
    }

    public String getProdSymbol() {
        return prodSymbol;
    }

    public void setProdSymbol(String prodSymbol) {
        this.prodSymbol = prodSymbol;
    }

    public int getFrozenBalance() {
        return frozenBalance;
    }

    public void setFrozenBalance(int frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public double getTransferRate() {
        return transferRate;
    }

    public void setTransferRate(double transferRate) {
        this.transferRate = transferRate;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public double getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(double guidePrice) {
        this.guidePrice = guidePrice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrHot() {
        return orHot;
    }

    public void setOrHot(String orHot) {
        this.orHot = orHot;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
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

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
