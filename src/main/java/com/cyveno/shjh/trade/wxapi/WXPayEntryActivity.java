package com.cyveno.shjh.trade.wxapi;

/**
 * WeChat Pay's callback screen: WeChat opens it under this name with the answer to a payment
 * request, which WXEntryActivity hands on to the pay screens.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
