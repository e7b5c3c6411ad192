/*
 * Groups paging values, a user id and a date range with the goods, money, status and resale values
 * of one order row, all as plain fields. Every accessor only reads or writes its own field, so any
 * derived value, such as the start offset, must be set by the caller before the bean is used. The
 * same type can therefore carry filter values and row values at once, with whatever is unused left
 * at 0 or null.
 */
package com.tallania.jht.modules.query.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so its stream id follows the field set, and
 * adding or removing a field stops earlier serialized instances from being read.
 */
public class QueryOrderBean implements Serializable {

    private int     pageSize;                     //每页条数
    private int     pageNumb;                     //当前页
    /**
     * startRecordNumb is never derived from pageSize and pageNumb here. With one-based pages, page
     * 3 of size 10 starts at (3-1)*10 = 20, and a caller that sets only the page number leaves the
     * offset at 0, the first record.
     */
    private int     startRecordNumb;              //起始条数
    /**
     * Int fields default to 0, so an unset user or order id reads as 0 and cannot be told apart
     * from a real value of 0.
     */
    private int     fkUserId;                     //用户ID
    private String  goodsCode;                    //产品代码
    private String  goodsName;                    //产品名称
    private String  gmtCreate;                    //创建时间
    /**
     * All money values are Strings, so they cannot be summed or compared numerically without
     * parsing, and their decimal format is whatever the producer wrote.
     */
    private String  orderTotalMoney;              //订单总额(购买交易)
    private int     orderAmount;                  //交易份数
    private String  orderTradeNumber;             //交易号
    /**
     * orderStatus holds the code and orderStatusStr its text. The setters are independent, so both
     * must be set together to stay consistent.
     */
    private int     orderStatus;                  //交易状态
    private String  orderStatusStr;               //交易状态描述
    private String  actuallyPayMoney;             //实际购买金额
    private String  tradeTotalMoney;              //交易总额
    private String  refundmentMoney;              //退款金额
    private int     tradeAmount;                  //统计份数
    /**
     * integralValue is an int while the other amounts are Strings, so it holds whole numbers only.
     */
    private int     integralValue;                //返不动金额
    private int     pkOrderId;                    //订单ID
    /**
     * The date filter is three free-text strings, with no parsing and no check that the begin
     * comes before the end; empty or null values are stored as given.
     */
    private String  dateSelect;                  //时间下拉选
    private String  dateSelectBegin;             //开始时间
    private String  dateSelectEnd;               //结束时间
    /**
     * These resale fields match QueryTrBean's in name and type, so values can be copied between
     * the two beans field by field.
     */
    private int     pkBankrollId;                //ID
    private int     pkResellId;                  //ID
    private String  resellTotalMoney;            //金额
    private String  brokerageMoney;              //手续费
    /**
     * resellAmount and resellTradeAmount are separate counts, and nothing here keeps them related.
     */
    private int     resellAmount;                //份数
    private int     resellTradeAmount;           //份数
    private String  resellTradeNumber;           //重新出售交易号
    private int     resellStatus;                //状态
    private String  resellStatusStr;             //状态描述
    private String  carryingCharge;              //交易费

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNumb() {
        return pageNumb;
    }

    /**
     * Stores the page number as given; zero or negative values are not rejected, and no offset is
     * recomputed.
     */
    public void setPageNumb(int pageNumb) {
        this.pageNumb = pageNumb;
    }

    public int getStartRecordNumb() {
        return startRecordNumb;
    }

    public void setStartRecordNumb(int startRecordNumb) {
        this.startRecordNumb = startRecordNumb;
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

    public String getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public void setOrderTotalMoney(String orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderTradeNumber() {
        return orderTradeNumber;
    }

    public void setOrderTradeNumber(String orderTradeNumber) {
        this.orderTradeNumber = orderTradeNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public String getActuallyPayMoney() {
        return actuallyPayMoney;
    }

    public void setActuallyPayMoney(String actuallyPayMoney) {
        this.actuallyPayMoney = actuallyPayMoney;
    }

    public String getTradeTotalMoney() {
        return tradeTotalMoney;
    }

    public void setTradeTotalMoney(String tradeTotalMoney) {
        this.tradeTotalMoney = tradeTotalMoney;
    }

    public String getRefundmentMoney() {
        return refundmentMoney;
    }

    public void setRefundmentMoney(String refundmentMoney) {
        this.refundmentMoney = refundmentMoney;
    }

    public int getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(int tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public int getIntegralValue() {
        return integralValue;
    }

    public void setIntegralValue(int integralValue) {
        this.integralValue = integralValue;
    }

    public int getPkOrderId() {
        return pkOrderId;
    }

    public void setPkOrderId(int pkOrderId) {
        this.pkOrderId = pkOrderId;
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

    public String getResellTradeNumber() {
        return resellTradeNumber;
    }

    public void setResellTradeNumber(String resellTradeNumber) {
        this.resellTradeNumber = resellTradeNumber;
    }

    public int getResellStatus() {
        return resellStatus;
    }

    /**
     * As with orderStatus, the resale status code and its description are written separately, so
     * changing one needs the other updated too.
     */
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
}
