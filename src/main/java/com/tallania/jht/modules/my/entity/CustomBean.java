package com.tallania.jht.modules.my.entity;

/**
 * One customer row of CustomNameAdapter: phone, name, amount and time.
 */
public class CustomBean {

    private String phone;
    private String name;
    /**
     * price is kept as text; nothing here parses or formats it as a number.
     */
    private String price;
    private String time;

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }
}
