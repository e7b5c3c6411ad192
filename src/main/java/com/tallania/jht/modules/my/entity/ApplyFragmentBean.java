/*
 * A serializable withdrawal-application record with a getter and setter for each of its twenty
 * fields. It holds the applied and actual amounts, poundage, bank and card details, review and
 * operation statuses with their dates, and timestamps. Most values are Strings, with ids as int
 * and amounts as double. The accessors are declared in a different order from the fields, so look
 * each one up by name.
 */
package com.tallania.jht.modules.my.entity;

import java.io.Serializable;

public class ApplyFragmentBean implements Serializable {

    /**
     * pkWithdrawalId and fkUserId are int, so an unset record reads as id 0 rather than null.
     */
    private int pkWithdrawalId;
    private int fkUserId;
    /**
     * applyMoney and actualMoney are doubles, so subtraction can leave rounding residue; 0.3 minus
     * 0.1 gives 0.19999999999999998.
     */
    private double applyMoney;
    /**
     * examineStatus is a String here but an int in ExchangeDetailBean.WesBonusCashesBean, so
     * values from the two classes can't be compared without conversion.
     */
    private String examineStatus;
    private String gmtCreate;
    private String examineDate;
    private String failedRemittanceReason;
    private String subbranchName;
    /**
     * poundage holds only whole numbers, unlike the double amounts around it. Its setter takes an
     * int, so a double value has to be cast or rounded by the caller, which drops any fraction.
     */
    private int poundage;
    private double actualMoney;
    private String bankName;
    private String withdrawalType;
    private String operateStatus;
    private String cardholder;
    /**
     * bankCard and cardholder are plain Strings; this class applies no masking or formatting to
     * them.
     */
    private String bankCard;
    private String gmtModified;
    private String withdrawalsNumbe;
    /**
     * isDeleted is a String flag, so checks need a string comparison.
     */
    private String isDeleted;
    private String operateDate;
    private String userPhone;

    /**
     * Every accessor is plain field access with no validation, so null or out-of-range values pass
     * straight through.
     */
    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getWithdrawalsNumbe() {
        return withdrawalsNumbe;
    }

    public void setWithdrawalsNumbe(String withdrawalsNumbe) {
        this.withdrawalsNumbe = withdrawalsNumbe;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public double getApplyMoney() {
        return applyMoney;
    }

    public void setApplyMoney(double applyMoney) {
        this.applyMoney = applyMoney;
    }

    public String getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(String examineStatus) {
        this.examineStatus = examineStatus;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getExamineDate() {
        return examineDate;
    }

    public void setExamineDate(String examineDate) {
        this.examineDate = examineDate;
    }

    public int getFkUserId() {
        return fkUserId;
    }

    public void setFkUserId(int fkUserId) {
        this.fkUserId = fkUserId;
    }

    public String getFailedRemittanceReason() {
        return failedRemittanceReason;
    }

    public void setFailedRemittanceReason(String failedRemittanceReason) {
        this.failedRemittanceReason = failedRemittanceReason;
    }

    public String getSubbranchName() {
        return subbranchName;
    }

    public void setSubbranchName(String subbranchName) {
        this.subbranchName = subbranchName;
    }

    public int getPoundage() {
        return poundage;
    }

    public void setPoundage(int poundage) {
        this.poundage = poundage;
    }

    public double getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(double actualMoney) {
        this.actualMoney = actualMoney;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getWithdrawalType() {
        return withdrawalType;
    }

    public void setWithdrawalType(String withdrawalType) {
        this.withdrawalType = withdrawalType;
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    public String getCardholder() {
        return cardholder;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    public int getPkWithdrawalId() {
        return pkWithdrawalId;
    }

    public void setPkWithdrawalId(int pkWithdrawalId) {
        this.pkWithdrawalId = pkWithdrawalId;
    }
}
