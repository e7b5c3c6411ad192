package com.cyveno.shjh.trade.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyveno.shjh.trade.share.WXShare;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.sys.entity.eventbus.WXPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback screen. WeChat opens it with the answer to a sign-in (passed on to the
 * screens as the broadcast {@link #ACTION_LOGIN}: flag 1 and the code, or flag 0) or to a share
 * (passed on to WXShare), and, as WXPayEntryActivity, to a payment (its code, 0 paid, -1 failed or
 * -2 cancelled, passed on as the pref weChat_code and a WXPayEvent). ExtensionActivity also starts it directly with a link to share
 * (extras flag 0 chat / 1 moments, url_address, share_content, share_img_url).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** The app id the sign-in screens register with. */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Receivers of the sign-in result must filter on exactly this action.
     */
    public static final String ACTION_LOGIN = "com.tallania.jht.modules.my.activity.PersonalInforActivity";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        // A url_address extra marks a start from inside the app. That intent does not come from
        // WeChat and is never passed to handleIntent.
        if (getIntent().hasExtra("url_address")) {
            shareWebPage(getIntent());
            // The screen closes right after sending; WeChat's answer to this share opens the
            // activity again.
            finish();
        } else if (!api.handleIntent(getIntent(), this)) {
            // handleIntent returns false for an intent it cannot read, and nothing else would
            // close the screen.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, a later getIntent would still return the first intent.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    private void shareWebPage(Intent intent) {
        if (!api.isWXAppInstalled()) {
            UIUtils.showToast("您还未安装微信客户端");
            // No request is sent, so no share result follows.
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(intent.getStringExtra("url_address")));
        msg.title = intent.getStringExtra("share_content");
        // The key is named like an image link but carries the description text.
        msg.description = intent.getStringExtra("share_img_url");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = intent.getIntExtra("flag", 0) == 1
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not served; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            Intent intent = new Intent(ACTION_LOGIN);
            // Only a success carries a code. The cast holds because the type is COMMAND_SENDAUTH.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                intent.putExtra("flag", 1);
                intent.putExtra("code", ((SendAuth.Resp) baseResp).code);
            } else {
                intent.putExtra("flag", 0);
            }
            sendBroadcast(intent);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            Intent intent = new Intent(WXShare.ACTION_SHARE_RESPONSE);
            intent.putExtra(WXShare.EXTRA_ERR_CODE, baseResp.errCode);
            intent.putExtra(WXShare.EXTRA_ERR_STR, baseResp.errStr);
            sendBroadcast(intent);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The result is stored as text, e.g. "-2" after a cancel. The event reaches only
            // subscribers registered at this moment.
            PreUtils.putString("weChat_code", String.valueOf(baseResp.errCode));
            EventBus.getDefault().post(new WXPayEvent(baseResp.errCode));
        }
        // Every reply closes the screen, including types not handled above.
        finish();
    }
}
