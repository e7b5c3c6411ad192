/*
 * An exchange order with public fields and two nested lists. ExchangeDetailsBean entries are each
 * tied to an award and carry their own consignor, consignee and logistics details.
 * WesBonusCashesBean entries carry cash and grant amounts together with a review status. Both
 * nested types repeat the exchangeNumber and userPhone fields of the parent.
 */
package com.tallania.jht.modules.my.entity;

import java.util.List;

public class ExchangeDetailBean {

    public int pkExchangeId;
    public String exchangeNumber;
    public int fkUserId;
    public int fkGoodsId;
    public String goodsCode;
    public String goodsName;
    /**
     * exchangeAmount and exchangePrice are Strings here, unlike the int amount in CurexBean, so
     * parse them before arithmetic.
     */
    public String exchangeAmount;
    public String exchangePrice;
    public double bonusMoney;
    public String consignee;
    public String consigneePhone;
    public String consigneeAddress;
    public int isAdditional;
    public int fkAdditionalId;
    public int isDeleted;
    public String notRevice;
    public String gmtCreate;
    public String gmtModified;
    public String userPhone;
    /**
     * Both lists stay null until assigned, so check before iterating.
     */
    public List<ExchangeDetailsBean> exchangeDetails;
    public List<WesBonusCashesBean> wesBonusCashes;

    public static class WesBonusCashesBean {
        public int pkCashId;
        public int fkUserId;
        public String userPhone;
        public int fkExchangeId;
        public double cashMoney;
        /**
         * cashState and examineStatus are int codes whose values are not defined in this class.
         */
        public int cashState;
        public double grantMoney;
        public String logisticsName;
        public String logisticsNum;
        public String exchangeNumber;
        public String awardName;
        public String invoice;
        public int examineStatus;
        public String failedReason;
        public String examineDate;
        public String auditorId;
        public String auditorName;
        public String auditorResult;
        public int isDeleted;
        public String gmtCreate;
        public String gmtModified;
    }

    public static class ExchangeDetailsBean {
        public int pkExchangeDetailId;
        public int fkExchangeId;
        public String exchangeNumber;
        public int fkAwardId;
        public String consignor;
        public String consignee;
        public String consigneePhone;
        public String consigneeAddress;
        public String consignorDate;
        public int awardType;
        public String awardValue;
        /**
         * deliverState is an int code whose values are not declared here.
         */
        public int deliverState;
        public String userPhone;
        public String logisticsName;
        public String logisticsNum;
        public int isDeleted;
        public String gmtCreate;
        public String gmtModified;
        public String awardName;
    }
}
