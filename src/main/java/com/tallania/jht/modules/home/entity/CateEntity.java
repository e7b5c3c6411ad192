package com.tallania.jht.modules.home.entity;

/**
 * Reply of exchange/product/cate. No field of it is read anywhere.
 */
public class CateEntity {
}
