/*
 * Stores the inputs for one calculator row: a day count, a mode flag, an amount, and the daily
 * income and unit price used with them. Every field is read and written through plain accessors,
 * with no checks.
 */
package com.tallania.jht.modules.home.entity;

public class CalculatorBean {

    private int days;
    private int amount;
    //0 运行天数，1 购买份数
    private int type=0;
    //日收益
    private double daily_income;
    //单价
    private double unit_price;

    /**
     * Arguments come in the order days, type, amount, which is not the field order, so callers
     * must pass the mode flag second.
     */
    public CalculatorBean(int days, int type, int amount, double daily_income, double unit_price) {
        this.days = days;
        this.type = type;
        this.amount = amount;
        this.daily_income = daily_income;
        this.unit_price = unit_price;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    public double getDaily_income() {
        return daily_income;
    }

    public void setDaily_income(double daily_income) {
        this.daily_income = daily_income;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getDays() {
        return days;
    }

    public int getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
