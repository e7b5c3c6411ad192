package com.tallania.jht.bean.home;

/**
 * Reply of order/vipConfig. No field of it is read anywhere.
 */
public class VipConfigBean {
}
