/*
 * Models a pay-record listing: a data object with a total count and a list of payment records.
 * Each record holds money amounts as double, status and type codes as int, and trade numbers and
 * times as strings. ZxingQueryBean uses the same field names with different Java types in several
 * places, so values cannot be copied between the two without conversion.
 */
package com.tallania.jht.modules.sys.entity;

import java.util.List;

public class SubPayListBean {

    public DataBean data;


    public static class DataBean {

        public int total;

        public List<PayRecordBean> payRecord;

        public static class PayRecordBean {
            public double actuallyPayMoney;
            public int deductionId;
            public int memberWalletId;
            public String institutionName;
            public String payee;
            public String deductibleGoodsCode;
            public String deductibleGoodsName;
            public int isDeleted;
            public int payStatus;
            public int payType;
            public String deductionTradeNumber;
            public String deductionRefundTradeNumber;
            public double deductibleTotalAmount;
            public double deductibleRights;
            public String userPhone;
            public double deductibleScholarship;
            public double useScholarships;
            public int withdrawalBalanceStatus;
            public String remark;
            public int scholarshipsStatus;
            public double deductibleAmount;
            /**
             * Creation, update and refund-finish times are kept as raw strings; nothing here
             * parses them into dates.
             */
            public String createTime;
            public String updateTime;
            public int fkUserId;
            public double useTotalRights;
            public int rightsStatus;
            public String payRefundFinishTime;
            public String deductionThirdTradeNumber;
            public double cashWithdrawalBalance;
            public int qrCodePayId;
            public double unpaidTotal;
            public double deductibleBalance;
            public int isCallBack;

        }
    }
}
