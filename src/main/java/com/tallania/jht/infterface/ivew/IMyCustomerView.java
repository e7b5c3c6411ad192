/*
 * Receives a customer list result: an error message, the parsed MyCustomerEntity, or a notice that
 * the short or long token failed.
 */
package com.tallania.jht.infterface.ivew;

import com.tallania.jht.modules.my.entity.MyCustomerEntity;

public interface IMyCustomerView {
    void onError(String message);

    void onMyCustomerSuccess(MyCustomerEntity myCustomerEntity);

    void getShortTokenFail();

    void getLongTokenFail();
}
