/*
 * Callbacks for a personal info screen: success signals for address, head, email, phone and
 * personal data, an error and token failures, WX binding results, and loading show and hide.
 */
package com.tallania.jht.infterface.ivew;

public interface IPersonalInforView {
    void onError(String message);

 void onAddressSuccess();

 void onPreHeadSuccess();

 void onPreEmailSuccess();

 void onPreAddressSuccess();

    void onLongFail();

    void onShortToken(String msg);

    void onPhoneSuccess();

 void onPresonSuccess();
 void hideLoding();

    void binWXFail(String errorMessage);

    void bindWXShortTokenFail();

    void bindWXSuccess();

    void showLoding();
}
