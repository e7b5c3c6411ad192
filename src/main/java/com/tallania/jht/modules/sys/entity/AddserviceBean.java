/*
 * Read-only holder for one added-service order: the fields are filled from a reply and exposed
 * only through getters, with no setters.
 */
package com.tallania.jht.modules.sys.entity;

/**
 * One added-service order. orderState: 0 expired, 1 waiting for payment, 2 paid, 3 waiting for
 * delivery, 4 delivered, 5 completed.
 */
public class AddserviceBean {

    /**
     * Only the values 0 to 5 have a listed meaning; any other number maps to no state.
     */
    private int orderState;
    private String serviceName;
    private String gmtCreate;
    private double money;
    private String externalTradeNumber;
    private String orderNumber;
    /**
     * A primitive int, so it reads 0 when the reply leaves it out.
     */
    private int pkAdditionalId;

    public int getOrderState() {
        return orderState;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public double getMoney() {
        return money;
    }

    public String getExternalTradeNumber() {
        return externalTradeNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getPkAdditionalId() {
        return pkAdditionalId;
    }
}
