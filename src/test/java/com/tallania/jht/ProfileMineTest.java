/*
 * Exercises the mine tab of the main screen and the real-name certification flow, driving the UI
 * and then checking the AppServer's user records. Each test signs in its own phone number and sets
 * server-side fields such as nickname, money or VIP flag before opening a new main screen. The
 * tab's content comes from the fourth page of the main pager. Tests wait on visible text or
 * preferences before asserting, because the tab fills in asynchronously from the server.
 */
package com.tallania.jht;

import static com.tallania.jht.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.home.BuyVipActivity;
import com.tallania.jht.common.zxinglibrary.android.CaptureActivity;
import com.tallania.jht.modules.home.activity.WebViewPublicActivity;
import com.tallania.jht.modules.my.activity.about.AboutActivity;
import com.tallania.jht.modules.my.activity.hold.HoldActivity;
import com.tallania.jht.modules.my.activity.invite.InviteActivity;
import com.tallania.jht.modules.my.activity.mycollection.CollectionsActivity;
import com.tallania.jht.modules.sys.activity.bill.BillListNewActivity;
import com.tallania.jht.modules.sys.activity.pay_list.SubPayListActivity;
import com.tallania.jht.modules.my.activity.Withdraw.WithdrawNewActivity;
import com.tallania.jht.modules.my.activity.certification.CertificationActivity;
import com.tallania.jht.modules.my.activity.certification.HaveCertificationActivity;
import com.tallania.jht.modules.my.activity.login.LoginActivityNew;
import com.tallania.jht.modules.sys.activity.main.MainActivity;
import com.tallania.jht.modules.sys.adapter.MainTabAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import appserver.AppServer;
import appserver.User;

/** The mine tab (MainActivity's fourth tab) and the real-name certification it reflects. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMineTest {

    /**
     * Its shadow yields the activities the tab starts, which are consumed one per tap so the next
     * check sees the next start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void startServer() {
        // Fetched before every test so that the test and the app share one set of server records.
        server = Host.server();
    }

    /** Opens the mine tab of a new main screen. */
    private View mineTab() {
        // Each call builds a new MainActivity, so the tab reloads whatever the server holds at
        // that moment.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.layout_item_mine));
        // Index 3 is the fourth pager page, the mine fragment; its view is null until the pager
        // has created it, hence the wait.
        Fragment mine = ((MainTabAdapter) ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_content))
                .getAdapter()).getItem(3);
        Host.waitUntil(() -> mine.getView() != null);
        return mine.getView();
    }

    private static int imageOf(View tab, int id) {
        // Returns the resource id the drawable was created from, so icon checks compare mipmap ids
        // rather than bitmaps.
        return shadowOf(((ImageView) tab.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void mineTabShowsTheServersSummaryAndWithdrawingNeedsAVipLevel() throws IOException {
        String phone = "13800001101";
        Host.signIn(phone);
        // The user object is changed on the server before the tab opens, so the tab's first load
        // picks the changes up.
        User user = server.user(phone);
        user.nickName = "小明同学";
        server.credit(phone, "userMoney", 88.5);
        server.credit(phone, "scholarship", 60);
        View tab = mineTab();
        // Waiting on both name and amount makes sure the summary response has arrived; 88.5 is
        // shown with two decimals as "88.50".
        Host.waitUntil(() -> "小明同学".equals(text(tab, R.id.tv_name)) && "88.50".equals(text(tab, R.id.tv_kt_money)));
        // No course money was credited, so it shows 0 formatted as "0.00"; the 60 of scholarship
        // shows as "60.00".
        assertEquals("0.00", text(tab, R.id.tv_kc_money));
        assertEquals("60.00", text(tab, R.id.tv_jlj_money));
        assertEquals("邀请码：" + user.invitationCode, text(tab, R.id.tv_invite_code));
        // A new user starts unverified and without VIP, so both default icons are expected.
        assertEquals(R.mipmap.iv_unverified_icon, imageOf(tab, R.id.iv_verify_icon));
        assertEquals(R.mipmap.person_no_vip_icon, imageOf(tab, R.id.iv_vip_status));

        // Without VIP, tapping the available money opens a tip dialog, and its right button leads
        // to BuyVipActivity.
        tap(tab.findViewById(R.id.layout_kt));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("成为会员即可完成提现", text(dialog, R.id.base_tip2_content));
        tap(dialog.findViewById(R.id.base_tip2_right));
        assertEquals(BuyVipActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Each pair holds a tile's view id and the activity its tap must start; two tiles open
        // WebViewPublicActivity.
        Object[][] tiles = {{R.id.tv_invite, InviteActivity.class}, {R.id.iv_interest, BuyVipActivity.class},
                {R.id.layout_kc, HoldActivity.class}, {R.id.tv_course_pay_record, SubPayListActivity.class},
                {R.id.fl_bill, BillListNewActivity.class}, {R.id.tv_yinsi_protocol, WebViewPublicActivity.class},
                {R.id.tv_subject_pay, CaptureActivity.class}, {R.id.tv_collect, CollectionsActivity.class},
                {R.id.tv_about, AboutActivity.class}, {R.id.tv_question, WebViewPublicActivity.class}};
        for (int i = 0; i < tiles.length; i++) {
            // Tiles from index 7 onward (collections, about, questions) ignore a second tap within
            // a second, so the loop pauses before each of them.
            if (i >= 7) {
                pause();
            }
            tap(tab.findViewById((Integer) tiles[i][0]));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) tiles[i][1]).getName(), started.getComponent().getClassName());
            // The privacy URL's last path segment must name a non-empty file in the app's assets;
            // read() returning -1 would mean it is empty.
            if (i == 5) {  // the privacy page ships with the app
                String page = started.getStringExtra("webView");
                assertTrue(app.getAssets().open(page.substring(page.lastIndexOf('/') + 1)).read() != -1);
            }
        }

        // Turning on VIP on the server and opening a new main screen makes the app store
        // VIP_LEVEL_KEY as 1 and switch the icon.
        user.isVip = 1;
        View vipTab = mineTab();
        Host.waitUntil(() -> PreUtils.getInt("VIP_LEVEL_KEY", 0) == 1);
        Host.waitUntil(() -> imageOf(vipTab, R.id.iv_vip_status) == R.mipmap.person_vip_icon);
        tap(vipTab.findViewById(R.id.layout_kt));
        Intent withdraw = shadowOf(app).getNextStartedActivity();
        assertEquals(WithdrawNewActivity.class.getName(), withdraw.getComponent().getClassName());
        // With VIP, the same tap goes straight to withdrawing, with applyType "1".
        assertEquals("1", withdraw.getStringExtra("applyType"));

    }

    /** Waits out the one-second guard against double taps that the last tiles and the profile have. */
    private static void pause() {
        // The condition never holds, so this waits the full 1100 ms, just over the one-second
        // guard.
        Host.await(() -> false, 1100);
    }

    @Test
    public void tappingTheProfileWithoutANicknameOpensTheLoginScreen() {
        String phone = "13800001102";
        Host.signIn(phone);
        // An empty nickname on the server makes the tab show the not-signed-in text even though a
        // session exists.
        server.user(phone).nickName = "";
        View tab = mineTab();
        Host.waitUntil(() -> "您还未登录".equals(text(tab, R.id.tv_name)));
        // The profile area also has the double-tap guard, so the pause comes before tapping it.
        pause();
        tap(tab.findViewById(R.id.cl_person));
        assertTrue(Host.next() instanceof LoginActivityNew);
    }

    @Test
    public void certificationWithATypeThreeCodeMakesTheUserVerified() {
        String phone = "13800001103";
        Host.signIn(phone);
        ActivityController<CertificationActivity> controller = Robolectric.buildActivity(CertificationActivity.class).setup();
        Activity form = controller.get();
        ((EditText) form.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_id_number)).setText("110101199003070011");
        ((EditText) form.findViewById(R.id.et_bank_card_num)).setText("6222000011113333");
        ((EditText) form.findViewById(R.id.et_bank_card_phone)).setText(phone);
        tap(form.findViewById(R.id.certification_btn_code));
        Host.waitUntil(() -> "短信已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The code the server recorded for this phone, which the form must submit to succeed.
        String code = server.lastSmsCode(phone);

        ((EditText) form.findViewById(R.id.certification_txt_code)).setText(code.equals("000000") ? "111111" : "000000");
        tap(form.findViewById(R.id.btn_certification));
        Host.waitUntil(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A rejected code leaves the server's userAuthentication at "0".
        assertEquals("0", server.user(phone).userAuthentication);

        // The wrong code did not use up the one sent.
        ((EditText) form.findViewById(R.id.certification_txt_code)).setText(code);
        tap(form.findViewById(R.id.btn_certification));
        // Success closes the form, so its finishing is the signal that the server has accepted the
        // code.
        Host.waitUntil(form::isFinishing);
        assertEquals("1", server.user(phone).userAuthentication);
        assertEquals("张三", server.user(phone).realName);

        // A new mine tab must now show the verified icon.
        assertEquals(R.mipmap.person_verified_icon, imageOf(mineTab(), R.id.iv_verify_icon));
        Activity details = Robolectric.buildActivity(HaveCertificationActivity.class).setup().get();
        assertEquals("张三", text(details, R.id.tv_real_name));
        // The 18-character ID shows only its first 4 and last 6 characters, with 8 asterisks
        // between.
        assertEquals("1101********070011", text(details, R.id.tv_id_number));
    }
}
