package com.tallania.jht.bean.home;

/**
 * Reply of order/vipPay. No field of it is read anywhere.
 */
public class PaySignBean {
}
