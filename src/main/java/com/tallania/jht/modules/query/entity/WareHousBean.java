/*
 * Carries one product's stock entry: name, code, two prices, current and next-day stock, transfer
 * flags for today and the next day, and a time string. These are Serializable plain fields with no
 * logic.
 */
package com.tallania.jht.modules.query.entity;

import java.io.Serializable;

/**
 * 查询产品库存对象
 */
public class WareHousBean implements Serializable {
    private String name;//名字
    private String type;//商品代码
    private double jj_price;//交割价
    private double zj_prices;//结算价
    private boolean zr_dh;//次日是否可以调货
    /**
     * Stock counts default to 0, the same value as an empty stock, so an unset count looks like
     * nothing in stock.
     */
    private int sum;//库存
    private boolean dh;//是否可以调货

    private int zr_sum;//次日库存
    private String datte;//时间

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getJj_price() {
        return jj_price;
    }

    public void setJj_price(double jj_price) {
        this.jj_price = jj_price;
    }

    public double getZj_prices() {
        return zj_prices;
    }

    public void setZj_prices(double zj_prices) {
        this.zj_prices = zj_prices;
    }

    /**
     * Boolean fields use is-prefixed getters, so JavaBeans introspection exposes them as
     * properties named zr_dh and dh.
     */
    public boolean isZr_dh() {
        return zr_dh;
    }

    public void setZr_dh(boolean zr_dh) {
        this.zr_dh = zr_dh;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public boolean isDh() {
        return dh;
    }

    public void setDh(boolean dh) {
        this.dh = dh;
    }

    public int getZr_sum() {
        return zr_sum;
    }

    public void setZr_sum(int zr_sum) {
        this.zr_sum = zr_sum;
    }

    public String getDatte() {
        return datte;
    }

    public void setDatte(String datte) {
        this.datte = datte;
    }
}
