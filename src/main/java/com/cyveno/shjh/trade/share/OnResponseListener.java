package com.cyveno.shjh.trade.share;

/**
 * Result of a WeChat share started through WXShare.
 */
public interface OnResponseListener {

    void onSuccess();

    /**
     * message is null when the broadcast carries no error text.
     */
    void onFail(String message);

    void onCancel();
}
