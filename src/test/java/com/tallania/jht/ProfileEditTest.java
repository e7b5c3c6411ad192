/*
 * Drives the profile screen and the personal-details screen through their visible controls, then
 * checks the results in the test server's records and in local preferences. Each test signs in its
 * own phone number and reads that user back from the AppServer that Host supplies before the test.
 * Dialogs are located by a view they contain, and toasts are compared by their latest text. The
 * profile test runs in a fixed order: avatar, nickname, bank list, WeChat bind and unbind, then
 * the update check.
 */
package com.tallania.jht;

import static com.tallania.jht.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.my.PersonInfoActivityNew;
import com.tallania.jht.modules.my.activity.PersonalInforActivity;
import com.tallania.jht.modules.my.activity.bankList.BankListActivity;


import org.junit.Before;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.constants.ApiConstant;
import com.tallania.jht.modules.sys.activity.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import appserver.AppServer;
import appserver.ProfileRoutes;

/** The profile (PersonInfoActivityNew) and the personal details (PersonalInforActivity). */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    /**
     * Used for the cache directory and, through its shadow, to read activities started outside an
     * activity-for-result call.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void startServer() {
        // Fetched before every test so that the test and the app work against the same server
        // records.
        server = Host.server();
    }

    /** The latest dialog shown that has this view. */
    private static View dialogWith(int id) {
        // Dialogs stay in the shown list after later dialogs open, so the loop walks from newest
        // to oldest and the most recent one holding the id wins.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                // The decor view is returned so callers can find any other view in the same
                // dialog.
                return shown.get(i).getWindow().getDecorView();
            }
        }
        // Fails the test outright rather than returning null to a caller that would then fail with
        // a less useful error.
        throw new AssertionError("no dialog shows " + id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static boolean toasted(String text) {
        // String.valueOf turns a missing toast into the text "null", so the comparison is false
        // instead of throwing.
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Writes a 40 by 40 opaque single-colour PNG at quality 100 to the cache directory,
     * overwriting any earlier file, for use as a gallery pick.
     */
    private File picture() throws IOException {
        File file = new File(app.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void profileChangesAvatarAndNicknameAndOpensItsOtherJobs() throws IOException, ReflectiveOperationException {
        String phone = "13800001111";
        Host.signIn(phone);
        Activity profile = Robolectric.buildActivity(PersonInfoActivityNew.class).setup().get();

        tap(profile.findViewById(R.id.iv_person_circle));
        tap(dialogWith(R.id.img_select_gallery).findViewById(R.id.img_select_gallery));
        // Tapping the gallery option must start a GET_CONTENT activity for result; that intent is
        // then answered with the picture's file URI.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // The check is on the name the server stores, which ends in .jpg even though the picked
        // file is a .png.
        Host.waitUntil(() -> server.user(phone).headIcon.endsWith(".jpg"));
        // Passes only once the local "headIcon" preference has caught up with the server's value.
        Host.waitUntil(() -> server.user(phone).headIcon.equals(PreUtils.getString("headIcon", "")));

        tap(profile.findViewById(R.id.tv_person_info_name));
        View edit = dialogWith(R.id.base_edit_input);
        ((EditText) edit.findViewById(R.id.base_edit_input)).setText("李");
        tap(edit.findViewById(R.id.base_edit_sure));
        // A one-character nickname is refused with a toast that names a 2 to 8 range; no wait is
        // needed, so the check runs synchronously.
        assertTrue(toasted("昵称的字数只能是2-8个"));
        ((EditText) edit.findViewById(R.id.base_edit_input)).setText("李老师");
        tap(edit.findViewById(R.id.base_edit_sure));
        // The three-character name needs a server round trip, so the test waits for the label
        // before reading the server's copy.
        Host.waitUntil(() -> "李老师".equals(text(profile, R.id.tv_person_info_name)));
        assertEquals("李老师", server.user(phone).nickName);

        tap(profile.findViewById(R.id.bank_list_ll));
        // The bank row starts its screen outside an activity-for-result call, so the application's
        // shadow sees it.
        assertEquals(BankListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        tap(profile.findViewById(R.id.tv_person_info_wx));
        View wx = dialogWith(R.id.base_tip2_content);
        assertEquals("教汇通想打开微信", text(wx, R.id.base_tip2_content));
        tap(wx.findViewById(R.id.base_tip2_right));
        // No WeChat package is installed yet, so confirming the prompt only shows the
        // not-installed toast.
        assertTrue(toasted("您还未安装微信客户端"));
        // with WeChat installed (signed as its SDK checks), the signed-in account is bound to it and unbound again
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Registers the fake package with Robolectric's package manager; the next tap on the row
        // then sees WeChat as installed.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        tap(profile.findViewById(R.id.tv_person_info_wx));
        tap(dialogWith(R.id.base_tip2_content).findViewById(R.id.base_tip2_right));
        Host.waitUntil(() -> "已绑定".equals(text(profile, R.id.tv_person_info_wx)));
        // Binding stores a unionId locally, and the server's user record must hold the same value.
        assertEquals(PreUtils.getString("unionId", ""), server.user(phone).unionId);
        tap(profile.findViewById(R.id.tv_person_info_wx));
        // Once bound, the same row asks for unbinding instead of binding.
        assertEquals("确定要解绑微信么？", text(dialogWith(R.id.base_tip2_content), R.id.base_tip2_content));
        // In this confirmation the left button confirms unbinding; afterwards the server's unionId
        // is the empty string.
        tap(dialogWith(R.id.base_tip2_content).findViewById(R.id.base_tip2_left));
        Host.waitUntil(() -> "未绑定".equals(text(profile, R.id.tv_person_info_wx)));
        assertEquals("", server.user(phone).unionId);

        // Publishes a version code one above the app's, then starts a fresh MainActivity and waits
        // for ApiConstant.resource to reach 0 before going on.
        server.publishUpdate(StrUtils.getAppVersionCode() + 1, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.waitUntil(() -> ApiConstant.resource == 0);
        server.publishUpdate(StrUtils.getAppVersionCode(), false);
        // After the server is republished at the app's own version code, the profile's update row
        // still opens the new-version dialog.
        tap(profile.findViewById(R.id.ll_check_update));
        assertEquals("检测到新版本", text(dialogWith(R.id.base_tip_title), R.id.base_tip_title));
    }

    /** Fills the edit dialog that the row opens and saves it. */
    private static void edit(Activity screen, int row, String value) {
        // Takes the latest dialog rather than searching, so it expects the row's tap to open
        // exactly one new dialog.
        tap(screen.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_msg)).setText(value);
        tap(dialog.findViewById(R.id.add_btn_pos));
    }

    @Test
    public void personalDetailsAreSavedOnTheServerAndShownAgain() {
        String phone = "13800001112";
        Host.signIn(phone);
        Activity details = Robolectric.buildActivity(PersonalInforActivity.class).setup().get();

        // Saves are asynchronous, so each valid value waits for its success toast before the next
        // row is edited.
        edit(details, R.id.infor_consignee_rel, "王五");
        Host.waitUntil(() -> toasted("修改收货人成功！"));
        edit(details, R.id.infor_account, "1391234567");
        // A 10-digit phone number is rejected locally with a toast and no wait; the 11-digit one
        // that follows is sent.
        assertTrue(toasted("请输入正确的手机号！"));
        edit(details, R.id.infor_account, "13912345678");
        Host.waitUntil(() -> toasted("收货人电话修改成功！"));
        edit(details, R.id.infor_mails_rel, "wangwu@mail");
        assertTrue(toasted("请输入正确的邮箱！"));
        edit(details, R.id.infor_mails_rel, "wangwu@mail.example");
        Host.waitUntil(() -> toasted("修改邮箱成功！"));
        edit(details, R.id.infor_address_rel, "城东路18号");
        Host.waitUntil(() -> toasted("地址修改成功！"));

        // Reads what the server stored for this phone, independently of what the screen shows.
        Map<String, String> contact = ProfileRoutes.of(server).contact(phone);
        assertEquals("王五", contact.get("consigneeName"));
        assertEquals("13912345678", contact.get("consigneePhone"));
        assertEquals("wangwu@mail.example", contact.get("email"));
        assertEquals("城东路18号", contact.get("address"));

        // A second, freshly built screen must show the saved values, not just the one that was
        // edited.
        Activity again = Robolectric.buildActivity(PersonalInforActivity.class).setup().get();
        assertEquals("王五", text(again, R.id.infor_consignee));
        assertEquals("13912345678", text(again, R.id.infor_account));
        assertEquals("wangwu@mail.example", text(again, R.id.infor_mail));
        assertEquals("城东路18号", text(again, R.id.infor_address));
    }
}
