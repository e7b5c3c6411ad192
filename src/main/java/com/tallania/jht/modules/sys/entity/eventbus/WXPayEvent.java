/*
 * Carries a single int result code, set at construction.
 */
package com.tallania.jht.modules.sys.entity.eventbus;

public class WXPayEvent {
    public int code;

    public WXPayEvent(int code) {
        this.code = code;
    }
}
