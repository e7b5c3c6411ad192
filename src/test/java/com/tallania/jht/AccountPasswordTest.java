/*
 * Robolectric tests cover registering with a password, password login, and resetting a forgotten
 * password, on both the older and the newer screens, against the AppServer from Host.server().
 * Fields are filled by setting an EditText's text, or the EditText inside an EditHintView via
 * hintField. After each flow, passwordLogin checks which password the server now accepts, and
 * assertSession checks the stored session against the server's record.
 */
package com.tallania.jht;

import static com.tallania.jht.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.api.http.ApiRetrofit;
import com.tallania.jht.common.api.http.ApiService;
import com.tallania.jht.modules.my.activity.forget.ForgetActivity;
import com.tallania.jht.modules.my.activity.forget.ForgetActivityNew;
import com.tallania.jht.modules.my.activity.login.LoginActivity;
import com.tallania.jht.modules.my.activity.login.LoginActivityNew;
import com.tallania.jht.modules.my.activity.register.RegisterActivity;
import com.tallania.jht.modules.my.activity.register.RegisterActivityNew;
import com.tallania.jht.modules.sys.activity.CompleteActivity;
import com.tallania.jht.modules.sys.activity.main.MainActivity;
import com.tallania.jht.view.EditHintView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.User;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Registering with a password, password login, the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {

    private AppServer server;

    @Before
    public void startServer() {
        server = Host.server();
    }

    /**
     * setText on the EditText directly. The screens used with this have plain EditText fields, not
     * EditHintView.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * authToken is not compared here, only the access token, user id and phone.
     */
    private void assertSession(String phone) {
        User user = server.user(phone);
        assertEquals(user.accessToken, PreUtils.getString("accessToken", ""));
        assertEquals(user.userId, PreUtils.getString("userId", ""));
        assertEquals(phone, PreUtils.getString("phoneStr", ""));
    }

    /** Password login on LoginActivity; true when it opened the main screen. */
    private boolean passwordLogin(String phone, String password) {
        // the main screen opened before has loaded (a new login ends the session it loads with)
        Host.await(() -> false, 500);
        // A new LoginActivity is built on each call, so earlier attempts leave no typed text
        // behind.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_txt_phone, phone);
        type(login, R.id.login_txt_pass, password);
        tap(login.findViewById(R.id.login_btn));
        // A refused login opens no MainActivity within 3000 ms, and the helper then returns false.
        Activity next = Host.next(3000);
        return next instanceof MainActivity;
    }

    @Test
    public void registeringFromThePasswordLoginLogsTheNewUserInAndItsPasswordWorks() {
        String phone = "13800000711";
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link on the password login screen opens RegisterActivity.
        tap(login.findViewById(R.id.login_rigister));
        Activity register = Host.next();
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.register_txt_phone, phone);
        tap(register.findViewById(R.id.register_btn_code));
        // Waiting for the toast ensures the server has recorded the code before it is read.
        Host.waitUntil(() -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.register_txt_code, server.lastSmsCode(phone));
        type(register, R.id.register_txt_pass, "abc123");
        tap(register.findViewById(R.id.register_btn));
        // With the agreement unchecked, registration is refused locally with a toast.
        assertEquals("尚未同意《用户服务协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.register_checkbox)).setChecked(true);
        tap(register.findViewById(R.id.register_btn));
        // Registration passes through CompleteActivity before the main screen.
        assertTrue(Host.next() instanceof CompleteActivity);
        assertTrue(Host.next() instanceof MainActivity);
        assertSession(phone);

        assertEquals(false, passwordLogin(phone, "abc124"));
        // A wrong password is reported with this toast text.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        String before = server.user(phone).accessToken;
        assertTrue(passwordLogin(phone, "abc123"));
        // Each successful login makes the server issue a new access token.
        assertTrue(!before.equals(server.user(phone).accessToken));
        assertSession(phone);
    }

    @Test
    public void theNewRegisterScreenRegistersAndOpensTheMainScreenButNotTwice() {
        String phone = "13800000712";
        Activity register = Robolectric.buildActivity(RegisterActivityNew.class).setup().get();
        hintField(register, R.id.view_et_phone).setText(phone);
        ((EditHintView) register.findViewById(R.id.view_et_code)).getBtn_todo().performClick();
        Host.waitUntil(() -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        hintField(register, R.id.view_et_pwd).setText("pass5678");
        tap(register.findViewById(R.id.btn_register));
        // An empty code field is refused with a toast before any request is made.
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        hintField(register, R.id.view_et_code).setText(server.lastSmsCode(phone));
        ((CheckBox) register.findViewById(R.id.register_checkbox)).setChecked(true);
        tap(register.findViewById(R.id.btn_register));
        assertTrue(Host.next() instanceof MainActivity);
        assertSession(phone);
        assertTrue(passwordLogin(phone, "pass5678"));

        // A second registration with the same phone and a made-up code must be refused by the
        // server.
        Activity again = Robolectric.buildActivity(RegisterActivityNew.class).setup().get();
        hintField(again, R.id.view_et_phone).setText(phone);
        hintField(again, R.id.view_et_code).setText("123456");
        hintField(again, R.id.view_et_pwd).setText("other999");
        ((CheckBox) again.findViewById(R.id.register_checkbox)).setChecked(true);
        tap(again.findViewById(R.id.btn_register));
        Host.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // No screen may open within 500 ms after the refusal.
        assertEquals(null, Host.next(500));
    }

    private static EditText hintField(Activity screen, int view) {
        // Gives the inner EditText so tests can set its text without typing.
        return ((EditHintView) screen.findViewById(view)).getEt_input();
    }

    @Test
    public void aForgottenPasswordIsResetWithATypeTwoCodeAndOnlyTheNewOneLogsIn() {
        String phone = "13800000713";
        // Seeds the account straight through the API, without the screens. A code is requested on
        // the path ending in /1, then registration is posted as JSON with that code and the old
        // password.
        ApiService api = ApiRetrofit.getInstance().getApiService();
        api.getLoginCode("http://www.register-service.example/common/sms/" + phone + "/1").toBlocking().first();
        api.getRegister(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"phone\":\"" + phone
                + "\",\"pwd\":\"old1234\",\"sms_code\":\"" + server.lastSmsCode(phone) + "\"}")).toBlocking().first();

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.login_forget));
        Activity forget = Host.next();
        assertTrue(forget instanceof ForgetActivity);
        // The phone is typed with spaces. lastSmsCode with the plain number then works only if the
        // screen sends the number without blanks.
        type(forget, R.id.forget_txt_phone, "138 0000 0713");
        tap(forget.findViewById(R.id.forget_btn_code));
        Host.waitUntil(() -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.forget_txt_code, server.lastSmsCode(phone));
        type(forget, R.id.forget_txt_pass, "new5678");
        type(forget, R.id.forget_txt_next_pass, "new5679");
        tap(forget.findViewById(R.id.forget_btn));
        // A mismatched confirmation is caught on the screen, before any request is made.
        assertEquals("两次密码输入不同哦！", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forget_txt_next_pass, "new5678");
        tap(forget.findViewById(R.id.forget_btn));
        assertTrue(Host.next() instanceof LoginActivityNew);
        // After the reset the server's record holds the new password.
        assertEquals("new5678", server.user(phone).password);

        // The old password must now be refused.
        assertEquals(false, passwordLogin(phone, "old1234"));
        assertTrue(passwordLogin(phone, "new5678"));
        assertSession(phone);
    }

    @Test
    public void theNewForgetScreenRefusesAWrongCodeThenSetsThePassword() {
        String phone = "13800000714";
        // Signing in first makes sure the account exists before the reset.
        Host.signIn(phone);
        Activity forget = Robolectric.buildActivity(ForgetActivityNew.class).setup().get();
        hintField(forget, R.id.view_et_phone).setText(phone);
        ((EditHintView) forget.findViewById(R.id.view_et_code)).getBtn_todo().performClick();
        Host.waitUntil(() -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.lastSmsCode(phone);
        // The chosen value always has six digits and always differs from the real code, so the
        // server refuses it.
        hintField(forget, R.id.view_et_code).setText(code.equals("000000") ? "111111" : "000000");
        hintField(forget, R.id.view_et_pwd).setText("fresh777");
        // On this screen view_et_coupon is the repeat-password field, so it gets the same value.
        hintField(forget, R.id.view_et_coupon).setText("fresh777");
        tap(forget.findViewById(R.id.btn_modify));
        Host.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        hintField(forget, R.id.view_et_code).setText(code);
        tap(forget.findViewById(R.id.btn_modify));
        // A successful reset leads to LoginActivityNew, and the new password then logs in.
        assertTrue(Host.next() instanceof LoginActivityNew);
        assertTrue(passwordLogin(phone, "fresh777"));
    }
}
