/*
 * Robolectric tests drive the sign-in screens against the AppServer from Host.server(). They move
 * from screen to screen with Host.next and poll asynchronous results with Host.waitUntil.
 * assertSession compares the tokens, user id and phone stored in PreUtils with the server's record
 * for the phone. There are three flows: SMS-code login with an invite code, a first WeChat sign-in
 * that binds a phone followed by a repeat sign-in, and signing out. Each test uses its own phone
 * numbers.
 */
package com.tallania.jht;

import static com.tallania.jht.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cyveno.shjh.trade.wxapi.WXEntryActivity;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.my.PersonInfoActivityNew;
import com.tallania.jht.modules.my.activity.login.LoginActivityNew;
import com.tallania.jht.modules.my.activity.login.LoginActivityNew2;
import com.tallania.jht.modules.sys.activity.main.MainActivity;
import com.tallania.jht.view.EditHintView;
import com.tallania.jht.view.dialog.BaseTipDialog2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.User;

/** Signing in with an SMS code or WeChat, and signing out. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    /**
     * The application is used with shadowOf to read started intents and grant permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void startServer() {
        server = Host.server();
    }

    /** Types into the field as a user does: through its input type and filters. */
    private static void type(Activity screen, int field, String text) {
        ((EditHintView) screen.findViewById(field)).getEt_input().setText("");
        ((EditHintView) screen.findViewById(field)).getEt_input().append(text);
    }

    /** The confirm dialog on show. */
    private static BaseTipDialog2 tipDialog() {
        // Only dialogs still showing count, so one closed earlier in the test is skipped.
        // Returning null lets Host.waitUntil poll until the dialog appears.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BaseTipDialog2 && dialog.isShowing()) {
                return (BaseTipDialog2) dialog;
            }
        }
        return null;
    }

    private static String errorTip(Activity screen) {
        // tv_error_tip is where the code screen shows the server's refusal inline, rather than in
        // a toast.
        return ((TextView) screen.findViewById(R.id.tv_error_tip)).getText().toString();
    }

    private void assertSession(String phone) {
        User user = server.user(phone);
        // The token and id must equal what the server issued for this phone; phoneStr must equal
        // the phone typed.
        assertEquals(user.accessToken, PreUtils.getString("accessToken", ""));
        assertEquals(user.authToken, PreUtils.getString("authToken", ""));
        assertEquals(user.userId, PreUtils.getString("userId", ""));
        assertEquals(phone, PreUtils.getString("phoneStr", ""));
    }

    @Test
    public void smsCodeLoginWithAnInviteCodeStoresTheSessionAndOpensTheMainScreen() {
        // An existing user is signed in first so its invitation code and user id can be used
        // below.
        Host.signIn("13800000701");
        String inviter = server.user("13800000701").userId;
        String inviteCode = server.user("13800000701").invitationCode;
        String phone = "13800000702";
        // setup() takes the screen through create, start and resume, so it is ready for taps.
        Activity login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        type(login, R.id.view_et_phone, phone);
        tap(login.findViewById(R.id.btn_login));
        Activity codeScreen = Host.next();
        assertTrue(codeScreen instanceof LoginActivityNew2);
        // The code is sent asynchronously, so the test waits until the server has recorded one for
        // the phone.
        Host.waitUntil(() -> server.lastSmsCode(phone) != null);
        String code = server.lastSmsCode(phone);

        // Dropping the first character leaves five digits; for example, 123456 becomes 23456. That
        // is rejected by the length check with a toast.
        type(codeScreen, R.id.view_et_pwd, code.substring(1));
        tap(codeScreen.findViewById(R.id.btn_login));
        assertEquals("验证码不能小于6位！", ShadowToast.getTextOfLatestToast());
        // The chosen value always has six digits and always differs from the real code.
        type(codeScreen, R.id.view_et_pwd, code.equals("000000") ? "111111" : "000000");
        tap(codeScreen.findViewById(R.id.btn_login));
        Host.waitUntil(() -> "验证码错误".equals(errorTip(codeScreen)));
        // A refused code must not create the account.
        assertEquals(null, server.user(phone));

        type(codeScreen, R.id.view_et_pwd, code);
        type(codeScreen, R.id.view_et_invite_code, inviteCode);
        tap(codeScreen.findViewById(R.id.btn_login));
        assertTrue(Host.next() instanceof MainActivity);
        assertSession(phone);
        // The invite code typed at sign-in links the new user to the inviter.
        assertEquals(inviter, server.user(phone).inviterId);
    }

    @Test
    public void weChatSignInOfANewAccountBindsAPhoneAndOpensTheMainScreen() {
        Activity login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        tap(login.findViewById(R.id.iv_wx));
        // Robolectric has no WeChat client installed, so tapping the WeChat button only shows this
        // toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // WeChat's answer to a sign-in, as its SDK hands it to the app's callback screen.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = 0;
        answer.code = "wx-account-703";
        // Calling onResp directly plays the part of the SDK delivering a successful sign-in to the
        // callback screen.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(answer);
        Host.waitUntil(() -> tipDialog() != null);
        // For an unknown account a BaseTipDialog2 appears; its right button leads on to phone
        // binding.
        tipDialog().findViewById(R.id.base_tip2_right).performClick();
        Activity binding = Host.next();
        assertTrue(binding instanceof LoginActivityNew2);
        // The code screen is reused, and its heading shows that it is in binding mode.
        assertEquals("绑定手机号", ((TextView) binding.findViewById(R.id.tv_welcom)).getText().toString());

        String phone = "13800000703";
        type(binding, R.id.view_et_phone, phone);
        ((EditHintView) binding.findViewById(R.id.view_et_pwd)).getBtn_todo().performClick();
        Host.waitUntil(() -> server.lastSmsCode(phone) != null);
        type(binding, R.id.view_et_pwd, server.lastSmsCode(phone));
        tap(binding.findViewById(R.id.btn_login));
        assertTrue(Host.next() instanceof MainActivity);
        assertSession(phone);
        assertEquals("wx-account-703", server.user(phone).unionId);
        // A successful binding stores isBinding as 1.
        assertEquals(1, PreUtils.getInt("isBinding", 0));

        // The next sign-in with the bound account (on the login screen still open) goes straight to the main screen.
        PreUtils.putString("accessToken", "");
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(answer);
        assertTrue(Host.next() instanceof MainActivity);
        assertSession(phone);
    }

    @Test
    public void signingOutClearsTheSessionAndOpensTheLoginScreenOnAClearedTask() {
        Host.signIn("13800000704");
        Activity info = Robolectric.buildActivity(PersonInfoActivityNew.class).setup().get();
        tap(info.findViewById(R.id.tv_sign_out));
        // Sign-out is confirmed with the left button, labelled 退出, which runs
        // ClickListener.dismiss in BaseTipDialog2.
        TextView leave = tipDialog().findViewById(R.id.base_tip2_left);
        assertEquals("退出", leave.getText().toString());
        leave.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), started.getComponent().getClassName());
        // The flags must equal exactly CLEAR_TASK plus NEW_TASK, not merely include them.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertEquals("", PreUtils.getString("accessToken", ""));
        assertEquals("", PreUtils.getString("authToken", ""));

        // The launch below runs with the first-run flag off and these four permissions granted.
        PreUtils.putBoolean("isFirst", false);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        // The launcher intent for the package starts the app as a tap on its icon would.
        Host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(Host.next() instanceof LoginActivityNew);
    }
}
