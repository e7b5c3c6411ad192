/*
 * Serializable pair of a date-time string and a maximum-price string; neither value is parsed or
 * checked, and both read back as null until set.
 */
package com.tallania.jht.modules.sys.entity;

import java.io.Serializable;

public class GoodsPriceBean implements Serializable {

    private String dateTime;
    private String maxPrice;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }


}
