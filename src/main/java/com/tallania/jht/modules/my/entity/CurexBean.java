/*
 * A serializable exchange-order record with getters and setters. It covers the exchanged goods and
 * quantity, bonus money, the consignee's name, phone and address, flags for additional items and
 * deletion, and timestamps. Six fields, among them exchangeDetails and wesBonusCashes, are typed
 * Object, so they hold whatever was assigned and callers must check types before casting. The same
 * field names appear in ExchangeDetailBean, where several have concrete types, including the two
 * nested lists.
 */
package com.tallania.jht.modules.my.entity;

import java.io.Serializable;

public class CurexBean implements Serializable {

    /**
     * pkExchangeId is a String here but an int in ExchangeDetailBean, so ids from the two classes
     * must be converted before comparing.
     */
    private String pkExchangeId;
    private String exchangeNumber;
    private int fkUserId;
    private int fkGoodsId;
    private String goodsCode;
    private String goodsName;
    /**
     * exchangeAmount is an int while exchangePrice is an untyped Object, so multiplying them needs
     * a cast or parse of the price first.
     */
    private int exchangeAmount;
    private Object exchangePrice;
    private double bonusMoney;
    private String consignee;
    private String consigneePhone;
    private String consigneeAddress;
    /**
     * isAdditional and isDeleted are int flags rather than booleans, so callers compare against
     * numbers; ApplyExchangeBean keeps its deletion flag as a boolean.
     */
    private int isAdditional;
    private Object fkAdditionalId;
    private int isDeleted;
    /**
     * notRevice is a double here and a String in ExchangeDetailBean.
     */
    private double notRevice;
    private String gmtCreate;
    private Object gmtModified;
    /**
     * Holds whatever was assigned: a list, a map or null. Nothing here converts it into
     * ExchangeDetailBean.ExchangeDetailsBean entries.
     */
    private Object exchangeDetails;
    private Object userPhone;
    private Object wesBonusCashes;

    public String getPkExchangeId() {
        return pkExchangeId;
    }

    public void setPkExchangeId(String pkExchangeId) {
        this.pkExchangeId = pkExchangeId;
    }

    public Object getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(Object userPhone) {
        this.userPhone = userPhone;
    }

    public String getExchangeNumber() {
        return exchangeNumber;
    }

    public void setExchangeNumber(String exchangeNumber) {
        this.exchangeNumber = exchangeNumber;
    }

    public int getFkUserId() {
        return fkUserId;
    }

    public void setFkUserId(int fkUserId) {
        this.fkUserId = fkUserId;
    }

    public int getFkGoodsId() {
        return fkGoodsId;
    }

    public void setFkGoodsId(int fkGoodsId) {
        this.fkGoodsId = fkGoodsId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getExchangeAmount() {
        return exchangeAmount;
    }

    public void setExchangeAmount(int exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    /**
     * Returns the stored Object unchanged; a price held as a Double, for example, must be cast
     * back by the caller.
     */
    public Object getExchangePrice() {
        return exchangePrice;
    }

    public void setExchangePrice(Object exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    public double getBonusMoney() {
        return bonusMoney;
    }

    public void setBonusMoney(double bonusMoney) {
        this.bonusMoney = bonusMoney;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public int getIsAdditional() {
        return isAdditional;
    }

    public void setIsAdditional(int isAdditional) {
        this.isAdditional = isAdditional;
    }

    /**
     * May return null, since nothing initializes this Object field.
     */
    public Object getFkAdditionalId() {
        return fkAdditionalId;
    }

    public void setFkAdditionalId(Object fkAdditionalId) {
        this.fkAdditionalId = fkAdditionalId;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public double getNotRevice() {
        return notRevice;
    }

    public void setNotRevice(double notRevice) {
        this.notRevice = notRevice;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Object getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Object gmtModified) {
        this.gmtModified = gmtModified;
    }

    public Object getExchangeDetails() {
        return exchangeDetails;
    }

    public void setExchangeDetails(Object exchangeDetails) {
        this.exchangeDetails = exchangeDetails;
    }

    public Object getWesBonusCashes() {
        return wesBonusCashes;
    }

    public void setWesBonusCashes(Object wesBonusCashes) {
        this.wesBonusCashes = wesBonusCashes;
    }
}
