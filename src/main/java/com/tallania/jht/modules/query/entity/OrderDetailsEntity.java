package com.tallania.jht.modules.query.entity;

/**
 * Reply of order/orderListDetail. No field of it is read anywhere.
 */
public class OrderDetailsEntity {
}
