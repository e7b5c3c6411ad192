/*
 * A serializable fund-flow record reached through getters and setters, with ids as int, the amount
 * as a double, and timestamps and flags as Strings. The modification time is an untyped Object. It
 * carries the same flow fields that AccountBean.DataBean.ListBean holds as Strings, but in numeric
 * form.
 */
package com.tallania.jht.modules.my.entity;

import java.io.Serializable;

public class AllFragmentBean implements Serializable {

    private int pkBankrollFlowId;
    private String bankrollSource;
    private String flowNumber;
    private int fkUserId;
    private String userPhone;
    private String flowMode;
    /**
     * Stored as a double, so decimal amounts may not be exact; 0.1 plus 0.2 gives
     * 0.30000000000000004.
     */
    private double money;
    private String isDeleted;
    private String gmtCreate;
    /**
     * Typed Object so it holds whatever value is assigned, including null; readers must check the
     * runtime type before casting.
     */
    private Object gmtModified;

    public int getPkBankrollFlowId() {
        return pkBankrollFlowId;
    }

    public void setPkBankrollFlowId(int pkBankrollFlowId) {
        this.pkBankrollFlowId = pkBankrollFlowId;
    }

    public String getBankrollSource() {
        return bankrollSource;
    }

    public void setBankrollSource(String bankrollSource) {
        this.bankrollSource = bankrollSource;
    }

    public String getFlowNumber() {
        return flowNumber;
    }

    public void setFlowNumber(String flowNumber) {
        this.flowNumber = flowNumber;
    }

    public int getFkUserId() {
        return fkUserId;
    }

    public void setFkUserId(int fkUserId) {
        this.fkUserId = fkUserId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getFlowMode() {
        return flowMode;
    }

    public void setFlowMode(String flowMode) {
        this.flowMode = flowMode;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * isDeleted is a String here, so any flag check has to be a string comparison.
     */
    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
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
}
