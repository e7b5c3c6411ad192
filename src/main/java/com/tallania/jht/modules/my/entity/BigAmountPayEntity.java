/*
 * Holds the reply to a bank-transfer payment. Code and message are BaseResponse's fields, read
 * through the getters here. data holds the account to pay into, the amount, the remark for the
 * transfer, and the order's id and trade number.
 */
package com.tallania.jht.modules.my.entity;

import com.tallania.jht.common.api.http.httpresponse.BaseResponse;

/**
 * Reply of a big-amount (bank transfer) payment: the company account to transfer to and the order
 * it pays for.
 */
public class BigAmountPayEntity extends BaseResponse {

    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every value here is a String as received, including the amount and the order id, so a caller
     * that needs a number has to parse it.
     */
    public static class DataBean {

        private String companyAccount;
        private String companyAccountName;
        private String orderTotalMoney;
        private String transferRemark;
        private String pkOrderId;
        private String orderTradeNumber;

        public String getCompanyAccount() {
            return companyAccount;
        }

        public String getCompanyAccountName() {
            return companyAccountName;
        }

        public String getOrderTotalMoney() {
            return orderTotalMoney;
        }

        public String getTransferRemark() {
            return transferRemark;
        }

        public String getPkOrderId() {
            return pkOrderId;
        }

        public String getOrderTradeNumber() {
            return orderTradeNumber;
        }
    }
}
