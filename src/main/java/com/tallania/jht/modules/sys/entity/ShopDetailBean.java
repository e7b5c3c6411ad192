package com.tallania.jht.modules.sys.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The order made by a purchase request. switchX (JSON "switch") is "1" when the big-amount
 * payment may be offered for it.
 */
public class ShopDetailBean {

    private String orderId;
    private String orderTradeNumber;
    /**
     * switch is a Java keyword, so the JSON key switch is mapped onto switchX; compare it as the
     * text "1".
     */
    @SerializedName("switch")
    private String switchX;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTradeNumber() {
        return orderTradeNumber;
    }

    public String getSwitchX() {
        return switchX;
    }
}
