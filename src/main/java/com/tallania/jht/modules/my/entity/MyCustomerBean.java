package com.tallania.jht.modules.my.entity;

/**
 * One customer the user has brought in: phone, real name, registration date and total assets.
 */
public class MyCustomerBean {

    private String userPhone;
    private String realName;
    private String registerDate;
    /**
     * The only numeric field; Gson leaves it 0 when the reply omits it, which cannot be told apart
     * from a real zero.
     */
    private double totalAsset;

    public String getUserPhone() {
        return userPhone;
    }

    public String getRealName() {
        return realName;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public double getTotalAsset() {
        return totalAsset;
    }
}
