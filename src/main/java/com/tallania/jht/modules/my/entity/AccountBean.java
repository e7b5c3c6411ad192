/*
 * Holds a paged result: a status code and message wrapping a DataBean with a page count, a total
 * count and a list of records. Each ListBean record carries both fund-flow fields and withdrawal
 * fields as public Strings, so one list type can hold either kind of row, and any arithmetic needs
 * parsing first.
 */
package com.tallania.jht.modules.my.entity;

import java.util.List;

public class AccountBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public int pages;
        public int totalCount;
        /**
         * Stays null until assigned, so callers should check before iterating.
         */
        public List<ListBean> list;

        public static class ListBean {
            public String pkBankrollFlowId;
            public String fkUserId;
            public String flowNumber;
            public String userPhone;
            public String bankrollSource;
            /**
             * money, applyMoney, poundage and actualMoney are Strings here, unlike the numeric
             * fields of the same names in AllFragmentBean and ApplyFragmentBean.
             */
            public String money;
            public String isDeleted;
            public String gmtCreate;
            public String gmtModified;
            public String pkWithdrawalId;
            public String subbranchName;
            public String applyMoney;
            public String operateId;
            public String operateName;
            public String operateDate;
            public String withdrawalsNumbe;
            public String auditorName;
            public String examineStatus;
            public String examineDate;
            public String poundage;
            public String actualMoney;
            public String bankName;
            public String withdrawalType;
            public String operateStatus;
            public String cardholder;
            public String bankCard;
            public String distributionChannel;
            public String distributionSerialNub;
            public String failedRemittanceReason;
            public String auditorId;
            public String failedReason;
            public String flowMode;
        }
    }
}
