package com.cyveno.shjh.trade.share;

/**
 * Result of a WeChat sign-in, delivered by the screens' receivers of the broadcast that
 * WXEntryActivity sends: the auth code on success, nothing on failure.
 */
public interface WXLoginStatuListener {

    /**
     * code comes from SendAuth.Resp and is what the access-token request exchanges.
     */
    void onSuccess(String code);

    void onFail();
}
