/*
 * Builds a WeChat image message from a bitmap and turns WeChat's later answer into
 * OnResponseListener calls. The instance holds the receiver and a registered flag, so setListener
 * and register() must come before WxBitmapShare, because the answer arrives afterwards as a
 * broadcast. An immediate failure and the arriving broadcast both call finish(), which unregisters
 * the receiver, so each further share needs register() again.
 */
package com.cyveno.shjh.trade.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;

import com.cyveno.shjh.trade.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares an image to WeChat (scene 0 chat, 1 moments). WeChat answers in WXEntryActivity, which
 * passes the share result on as the broadcast {@link #ACTION_SHARE_RESPONSE}; register() listens
 * for it and hands it to the listener once.
 */
public class WXShare {

    public static final String ACTION_SHARE_RESPONSE = "com.cyveno.shjh.trade.share.WXShare";
    public static final String EXTRA_ERR_CODE = "errCode";
    public static final String EXTRA_ERR_STR = "errStr";

    /**
     * Thumbnail width in pixels; the height follows the bitmap's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    private final Context context;
    private final IWXAPI api;
    private final ResponseReceiver receiver = new ResponseReceiver();
    /**
     * Guards both registration calls, since unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private boolean registered;
    private OnResponseListener listener;

    public WXShare(Context context) {
        // The receiver is registered on the application context, so the registration holds no
        // reference to the calling screen.
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(context, WXEntryActivity.APP_ID);
        api.registerApp(WXEntryActivity.APP_ID);
    }

    public void setListener(OnResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Returns this so the call can be chained, as in new WXShare(ctx).register().
     */
    public WXShare register() {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(ACTION_SHARE_RESPONSE));
            registered = true;
        }
        return this;
    }

    public void WxBitmapShare(Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // Multiplies before dividing to keep integer precision: a 600x400 bitmap gives 150*400/600
        // = 100, so the thumbnail is 150x100; the bitmap must have a nonzero width.
        int thumbHeight = THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth();
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, thumbHeight, true));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes each request's transaction distinct.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 1 goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // On either failure no broadcast will follow, so the receiver is unregistered before the
        // listener is told.
        if (!api.isWXAppInstalled()) {
            finish();
            if (listener != null) {
                listener.onFail("您还未安装微信客户端");
            }
        } else if (!api.sendReq(req)) {
            finish();
            if (listener != null) {
                listener.onFail("分享失败");
            }
        }
    }

    /**
     * Does nothing when not registered, so both the failure path and the receiver can call it.
     */
    private void finish() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    private class ResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // Unregisters first, so each registration handles one answer even when no listener is
            // set.
            finish();
            if (listener == null) {
                return;
            }
            // A missing code is read as ERR_COMM and ends in onFail.
            int errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onSuccess();
            } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onCancel();
            } else {
                // Other codes pass on the errStr text that WXEntryActivity copied from the
                // response.
                listener.onFail(intent.getStringExtra(EXTRA_ERR_STR));
            }
        }
    }
}
