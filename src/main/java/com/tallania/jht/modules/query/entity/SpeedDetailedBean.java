/*
 * Holds one accelerated-earnings detail entry for a user: user id and phone, commission type,
 * amount, calculation date, quarter and review status. These are Serializable plain fields with a
 * getter and setter each and no logic.
 */
package com.tallania.jht.modules.query.entity;

import java.io.Serializable;

/**
 * 加速收益明细对象
 */
public class SpeedDetailedBean implements Serializable {
    private int             userId;           //用户ID
    private String          userPhone;        //电话
    private int             commisionType;    //佣金类型
    /**
     * Unlike most amounts in this package, money is a double, so it carries binary floating-point
     * rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double          money;            //金额
    private String          calcDate;         //计算时间 到期时间
    private String          calcQuarter;      //计算季度
    /**
     * The status is stored only as text, with no paired int code.
     */
    private String          examineStatus;    //状态

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getCommisionType() {
        return commisionType;
    }

    public void setCommisionType(int commisionType) {
        this.commisionType = commisionType;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getCalcDate() {
        return calcDate;
    }

    public void setCalcDate(String calcDate) {
        this.calcDate = calcDate;
    }

    public String getCalcQuarter() {
        return calcQuarter;
    }

    public void setCalcQuarter(String calcQuarter) {
        this.calcQuarter = calcQuarter;
    }

    public String getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(String examineStatus) {
        this.examineStatus = examineStatus;
    }
}
