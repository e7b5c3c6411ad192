/*
 * A serializable award record with getters and setters. It carries the same thirteen property
 * names that AwardBean.DataBean uses as JSON keys, but keeps them behind accessors instead of
 * public fields. Goods are referenced both by numeric id and by code and name, and the award
 * amounts are doubles. The modification time and the phone number are untyped Objects.
 */
package com.tallania.jht.modules.my.entity;

import java.io.Serializable;

public class ApplyExchangeBean implements Serializable {

    private int pkAwardId;
    private int fkGoodsId;
    private String goodsCode;
    private String goodsName;
    private String awardName;
    private int awardRadix;
    private double awardRatio;
    private int awardType;
    private double awardCost;
    /**
     * Defaults to false until set, so a fresh instance reads as not deleted.
     */
    private boolean isDeleted;
    private String gmtCreate;
    private Object gmtModified;
    /**
     * Typed Object, so the phone number can be held as a string, a number or null; callers must
     * check the type before use.
     */
    private Object userPhone;

    public int getPkAwardId() {
        return pkAwardId;
    }

    public void setPkAwardId(int pkAwardId) {
        this.pkAwardId = pkAwardId;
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

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public int getAwardRadix() {
        return awardRadix;
    }

    public void setAwardRadix(int awardRadix) {
        this.awardRadix = awardRadix;
    }

    public double getAwardRatio() {
        return awardRatio;
    }

    public void setAwardRatio(double awardRatio) {
        this.awardRatio = awardRatio;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public double getAwardCost() {
        return awardCost;
    }

    public void setAwardCost(double awardCost) {
        this.awardCost = awardCost;
    }

    /**
     * The getter is named isIsDeleted because the JavaBean convention prefixes boolean getters
     * with is, so introspection sees a property called isDeleted.
     */
    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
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

    /**
     * Returns the raw Object; no conversion to String happens here.
     */
    public Object getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(Object userPhone) {
        this.userPhone = userPhone;
    }
}
