/*
 * Holds paging values, a date range and the fields of one resale record: goods, totals, fees,
 * counts, trade number and status. It has no logic; each accessor reads or writes a single field,
 * and the class is Serializable. Its resale fields match QueryOrderBean's in name and type, but it
 * lacks the purchase-order fields such as order amount or refund money.
 */
package com.tallania.jht.modules.query.entity;

import java.io.Serializable;

public class QueryTrBean implements Serializable {

    /**
     * Paging is three independent values, and the start offset is not computed from page size and
     * number. A caller must keep them consistent; with one-based pages, page 2 of size 20 needs
     * offset 20.
     */
    private int     pageSize;                     //每页条数
    private int     pageNumb;                     //当前页
    /**
     * Both ids default to 0 when unset, which reads the same as a stored 0.
     */
    private int     pkBankrollId;                 //ID
    private int     pkResellId;                   //ID
    private int     fkUserId;                     //用户ID
    private String  goodsCode;                    //产品代码
    private String  goodsName;                    //产品名称
    private String  gmtCreate;                    //创建时间
    /**
     * Totals, fee and charge are Strings stored as formatted text; arithmetic or comparison needs
     * parsing first.
     */
    private String  resellTotalMoney;             //订单总额(重新出售)
    private String  brokerageMoney;               //手续费
    private String  tradeTotalMoney;              //交易总额
    private int     resellAmount;                 //交易份数
    /**
     * resellTradeAmount and resellAmount are separate ints defaulting to 0, and no setter keeps
     * them related.
     */
    private int     resellTradeAmount;            //统计份数
    /**
     * integralValue is the only amount held as an int, so it carries whole numbers only.
     */
    private int     integralValue;                //返不动金额
    private String  resellTradeNumber;            //交易号
    /**
     * resellStatus and resellStatusStr are set independently, so a changed code needs a matching
     * description set as well.
     */
    private int     resellStatus;                 //交易状态
    private String  resellStatusStr;              //交易状态描述
    private String  carryingCharge;               //交易费
    /**
     * Date filter strings are kept as passed, null included, with no format or range check.
     */
    private String  dateSelect;                  //时间下拉选
    private String  dateSelectBegin;             //开始时间
    private String  dateSelectEnd;               //结束时间
    /**
     * Declared after the other fields but accessed beside the paging fields; declaration order has
     * no effect on behavior or on the computed serialization id.
     */
    private int     startRecordNumb;            //起始条数


    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNumb() {
        return pageNumb;
    }

    public void setPageNumb(int pageNumb) {
        this.pageNumb = pageNumb;
    }

    public int getStartRecordNumb() {
        return startRecordNumb;
    }

    public void setStartRecordNumb(int startRecordNumb) {
        this.startRecordNumb = startRecordNumb;
    }

    public int getPkBankrollId() {
        return pkBankrollId;
    }

    public void setPkBankrollId(int pkBankrollId) {
        this.pkBankrollId = pkBankrollId;
    }

    public int getPkResellId() {
        return pkResellId;
    }

    public void setPkResellId(int pkResellId) {
        this.pkResellId = pkResellId;
    }

    public int getFkUserId() {
        return fkUserId;
    }

    public void setFkUserId(int fkUserId) {
        this.fkUserId = fkUserId;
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

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getResellTotalMoney() {
        return resellTotalMoney;
    }

    public void setResellTotalMoney(String resellTotalMoney) {
        this.resellTotalMoney = resellTotalMoney;
    }

    public String getBrokerageMoney() {
        return brokerageMoney;
    }

    public void setBrokerageMoney(String brokerageMoney) {
        this.brokerageMoney = brokerageMoney;
    }

    public int getResellAmount() {
        return resellAmount;
    }

    public void setResellAmount(int resellAmount) {
        this.resellAmount = resellAmount;
    }

    public int getResellTradeAmount() {
        return resellTradeAmount;
    }

    public void setResellTradeAmount(int resellTradeAmount) {
        this.resellTradeAmount = resellTradeAmount;
    }

    public String getTradeTotalMoney() {
        return tradeTotalMoney;
    }

    public void setTradeTotalMoney(String tradeTotalMoney) {
        this.tradeTotalMoney = tradeTotalMoney;
    }

    public int getIntegralValue() {
        return integralValue;
    }

    public void setIntegralValue(int integralValue) {
        this.integralValue = integralValue;
    }

    public String getResellTradeNumber() {
        return resellTradeNumber;
    }

    public void setResellTradeNumber(String resellTradeNumber) {
        this.resellTradeNumber = resellTradeNumber;
    }

    public int getResellStatus() {
        return resellStatus;
    }

    public void setResellStatus(int resellStatus) {
        this.resellStatus = resellStatus;
    }

    public String getResellStatusStr() {
        return resellStatusStr;
    }

    public void setResellStatusStr(String resellStatusStr) {
        this.resellStatusStr = resellStatusStr;
    }

    public String getCarryingCharge() {
        return carryingCharge;
    }

    public void setCarryingCharge(String carryingCharge) {
        this.carryingCharge = carryingCharge;
    }

    public String getDateSelect() {
        return dateSelect;
    }

    public void setDateSelect(String dateSelect) {
        this.dateSelect = dateSelect;
    }

    public String getDateSelectBegin() {
        return dateSelectBegin;
    }

    public void setDateSelectBegin(String dateSelectBegin) {
        this.dateSelectBegin = dateSelectBegin;
    }

    public String getDateSelectEnd() {
        return dateSelectEnd;
    }

    public void setDateSelectEnd(String dateSelectEnd) {
        this.dateSelectEnd = dateSelectEnd;
    }
}
