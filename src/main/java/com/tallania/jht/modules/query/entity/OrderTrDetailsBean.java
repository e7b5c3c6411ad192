/*
 * Holds one detail row of a resale transaction and its fund movement as plain values, filled
 * through setters and read through getters with no logic between them. Amounts and dates are kept
 * as strings, so they pass through as already formatted text. Each coded field (target account,
 * status, type) sits beside a separate description string. Unlike the other beans in this package,
 * it does not implement Serializable.
 */
package com.tallania.jht.modules.query.entity;

public class OrderTrDetailsBean {

    private String  orderTradeNumber;         //重新出售交易号
    /**
     * Unset int ids stay 0, so an id that was never set cannot be told apart from a real id of 0.
     */
    private int     pkResellId;               //ID
    private int     pkBankrollId;               //ID
    private String  money;                    //金额
    /**
     * The amount, actually received amount and settlement amount are independent strings, and
     * nothing here computes one from another or compares them.
     */
    private String  actuallyMoney;                    //实际到账金额
    private String  profitMoney;              //结算金额
    /**
     * Dates are free text; no format is parsed or enforced, and null is kept as given.
     */
    private String  payDate;                  //收款日期
    private String  willTime;                  //到账时间
    /**
     * Each int code in this class has a matching Str field. Setting the code never updates the
     * description, so callers must set both, or a row can show one text while carrying another
     * code.
     */
    private int     bankrollFlowto;           //目标账户
    private String  bankrollFlowtoStr;        //目标账户描述
    private int     bankrollStatus;           //状态
    private String  bankrollStatusStr;        //状态描述
    private int     bankrollType;             //类型
    private String  bankrollTypeStr;          //类型描述
    private String  exRefundmentNumber;       //流水号
    private String  remark;                   //备注

    public int getPkResellId() {
        return pkResellId;
    }

    public void setPkResellId(int pkResellId) {
        this.pkResellId = pkResellId;
    }

    public int getPkBankrollId() {
        return pkBankrollId;
    }

    public void setPkBankrollId(int pkBankrollId) {
        this.pkBankrollId = pkBankrollId;
    }

    public int getBankrollFlowto() {
        return bankrollFlowto;
    }

    public void setBankrollFlowto(int bankrollFlowto) {
        this.bankrollFlowto = bankrollFlowto;
    }

    public String getBankrollFlowtoStr() {
        return bankrollFlowtoStr;
    }

    public void setBankrollFlowtoStr(String bankrollFlowtoStr) {
        this.bankrollFlowtoStr = bankrollFlowtoStr;
    }

    public String getWillTime() {
        return willTime;
    }

    public void setWillTime(String willTime) {
        this.willTime = willTime;
    }

    public String getExRefundmentNumber() {
        return exRefundmentNumber;
    }

    public void setExRefundmentNumber(String exRefundmentNumber) {
        this.exRefundmentNumber = exRefundmentNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getActuallyMoney() {
        return actuallyMoney;
    }

    public void setActuallyMoney(String actuallyMoney) {
        this.actuallyMoney = actuallyMoney;
    }

    public int getBankrollStatus() {
        return bankrollStatus;
    }

    /**
     * Stores only the code; setBankrollStatusStr must be called as well to keep the displayed
     * status in line with it.
     */
    public void setBankrollStatus(int bankrollStatus) {
        this.bankrollStatus = bankrollStatus;
    }

    public String getBankrollStatusStr() {
        return bankrollStatusStr;
    }

    public void setBankrollStatusStr(String bankrollStatusStr) {
        this.bankrollStatusStr = bankrollStatusStr;
    }

    public String getOrderTradeNumber() {
        return orderTradeNumber;
    }

    public void setOrderTradeNumber(String orderTradeNumber) {
        this.orderTradeNumber = orderTradeNumber;
    }

    public int getBankrollType() {
        return bankrollType;
    }

    public void setBankrollType(int bankrollType) {
        this.bankrollType = bankrollType;
    }

    public String getBankrollTypeStr() {
        return bankrollTypeStr;
    }

    public void setBankrollTypeStr(String bankrollTypeStr) {
        this.bankrollTypeStr = bankrollTypeStr;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getProfitMoney() {
        return profitMoney;
    }

    public void setProfitMoney(String profitMoney) {
        this.profitMoney = profitMoney;
    }

    /**
     * payDate and willTime are separate strings that nothing orders or checks against each other,
     * so a row may hold either one without the other.
     */
    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }
}
