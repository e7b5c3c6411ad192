/*
 * Constant string keys, implicitly public static final, for values such as login source and type,
 * order number, phone number and union id.
 */
package com.tallania.jht.constant;

public interface BundleKey {

    String IS_BINDING_KEY = "IS_BINDING_KEY";

    String LOGIN_FROM = "loginFrom";

    String LOGIN_TYPE = "loginType";

    String ORDER_NO = "orderNo";

    String HOME_BEAN = "homeBean";

    String PHONE_NUMBER = "phone_number";

    String SPECILAL_GLJ = "specialType";

    String UNION_ID = "unionId";

}
