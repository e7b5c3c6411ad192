/*
 * Holds one flat payment record with the same field names as SubPayListBean's PayRecordBean but
 * different types in places: deductionId, isDeleted, payStatus, payType, fkUserId and isCallBack
 * are strings here, and actuallyPayMoney, deductibleAmount and unpaidTotal are ints.
 */
package com.tallania.jht.modules.sys.entity;

public class ZxingQueryBean {


    public int actuallyPayMoney;
    public String deductionId;
    public int memberWalletId;
    public String institutionName;
    public String payee;
    public String deductibleGoodsCode;
    public String deductibleGoodsName;
    public String isDeleted;
    public String payStatus;
    public String payType;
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
    public int deductibleAmount;
    public String createTime;
    public String updateTime;
    public String fkUserId;
    public double useTotalRights;
    /**
     * rightsStatus is a double here, unlike the int of the same name in the pay-record class.
     */
    public double rightsStatus;
    public String payRefundFinishTime;
    public String deductionThirdTradeNumber;
    public double cashWithdrawalBalance;
    public int qrCodePayId;
    public int unpaidTotal;
    public double deductibleBalance;
    public String isCallBack;
}
