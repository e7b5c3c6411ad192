/*
 * Holds a payment result: deducted balance, rights and scholarship, the amount actually paid, the
 * unpaid total, payee, institution and creation time.
 */
package com.tallania.jht.modules.sys.entity;

public class PaySuccessResultBean {
    public double deductibleBalance;
    public double actuallyPayMoney;
    public double deductibleRights;
    public double deductibleScholarship;
    public String payee;
    public double unpaidTotal;
    public String institutionName;
    public String createTime;
}
