/*
 * Callbacks the add-card presenter uses to report loading state, request results and token
 * failures to its screen.
 */
package com.tallania.jht.modules.my.activity.addBankcard;

import com.tallania.jht.modules.sys.entity.CodeBean;

public interface IBankCardView {

    void addSuccess();

    void addFail(String text);

    void addTokenFail();

    void onGetSmsSuccess(CodeBean data);

    void onGetSmsFail(String text);

    void onGetSmsTokenFail();

    void onLogToken();

    void hidded();

    void loading();

}
