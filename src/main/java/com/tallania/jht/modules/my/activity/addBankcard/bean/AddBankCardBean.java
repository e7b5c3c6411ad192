package com.tallania.jht.modules.my.activity.addBankcard.bean;

/**
 * The data of a successful add-card request. No field of it is read anywhere.
 */
public class AddBankCardBean {
}
