package com.tallania.jht.modules.my.entity;

import java.io.Serializable;

/**
 * An added service offered with an order: name, prices and the URL of its detail page. Passed to
 * SubmitCompleteActivity as the extra "additionalData"; prix is the amount to pay.
 */
public class AdditionalBean implements Serializable {

    public String name;
    /**
     * All prices are strings as sent, so parse them before doing any arithmetic.
     */
    public String cheap;
    public String price;
    public String detail;
    public String prix;
}
