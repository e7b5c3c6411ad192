/*
 * Robolectric tests for the promotion screens, run against the in-process AppServer through the
 * Host helpers. Each test signs in a phone number and seeds invitees or commission credits on the
 * server. It then opens activities, taps views and polls with Host.waitUntil until asynchronous
 * loads show up, before asserting texts. Activities started by a tap are picked up with Host.next.
 * The list assertions expect pages of ten rows, loaded further by scrolling to the end.
 */
package com.tallania.jht;

import static com.tallania.jht.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveno.shjh.trade.wxapi.WXEntryActivity;
import com.tallania.jht.modules.my.activity.MyCustomerNameActivity;
import com.tallania.jht.modules.my.activity.SpeedDetailedActivity;
import com.tallania.jht.modules.my.activity.Withdraw.WithdrawNewActivity;
import com.tallania.jht.modules.my.activity.extension.ExtensionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appserver.AppServer;
import appserver.InviteRoutes;

/** The promotion screen: link, QR code and sharing, the commission figures, its two lists page by page, withdrawing. */
@RunWith(RobolectricTestRunner.class)
public class InvitePromotionTest {

    /**
     * The inviter account for the first test. Its invitees are built by appending 12..22 to
     * "138000012", giving 13800001212 to 13800001222.
     */
    private static final String PHONE = "13800001211";

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Expects the image to hold a BitmapDrawable, which is the QR bitmap the screen draws.
     */
    private static Bitmap qrCode(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Scrolls the list from its top to its end as the user does to load more, and waits for the rows. */
    private static void scrollToEnd(RecyclerView list, int rows) {
        // Going back to the top first means the large scroll below always travels through the
        // whole list to its end, where the next page is requested. The wait lets the jump finish
        // laying out before scrolling on.
        list.scrollToPosition(0);
        Host.waitUntil(() -> !list.isLayoutRequested());
        // 100000 pixels is far more than any list here, so the scroll stops at the end.
        list.scrollBy(0, 100_000);
        // Only returns once the adapter holds exactly the expected total, so each call waits for
        // one page to arrive.
        Host.waitUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void promotionShowsLinkAndFiguresListsCustomersAndDetailsToTheLastPageAndWithdraws() {
        AppServer server = Host.server();
        Host.signIn(PHONE);
        // Eleven invitees, which matches the "11人" asserted below.
        for (int i = 12; i <= 22; i++) {
            InviteTest.signUpInvitedBy("138000012" + i, PHONE);
        }
        for (int day = 1; day <= 21; day++) {
            // Twenty-one credits of 1.00, one for each day from 1 to 21 January 2026, give the
            // 21.00 totals. The second argument cycles through 2, 3, 1.
            InviteRoutes.of(server).credit(PHONE, day % 3 + 1, LocalDate.of(2026, 1, day).toString(), "1.00");
        }
        String code = server.user(PHONE).invitationCode;

        ExtensionActivity extension = Robolectric.buildActivity(ExtensionActivity.class).setup().get();
        // The code is read from the server's user record rather than hard-coded.
        assertEquals("邀请码：" + code, text(extension, R.id.extension_code));
        String link = "http://h5.appserver.example/invite?code=" + code;
        // The QR image is decoded back to text and must be the invite link built from that code.
        assertEquals(link, InviteTest.decode(qrCode(extension.findViewById(R.id.extension_erweima))));
        // The figures arrive asynchronously, so the test waits on one before reading the others.
        Host.waitUntil(() -> "21.00".equals(text(extension, R.id.extension_name_price)));
        assertEquals("21.00", text(extension, R.id.extension_sum_price));
        assertEquals("11人", text(extension, R.id.extension_assistant_price));

        tap(extension.findViewById(R.id.extension_erweima));
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertEquals(link, InviteTest.decode(qrCode(qr.findViewById(R.id.dialog_qr_code))));
        // Closing the QR dialog makes ShadowDialog's latest dialog the share dialog that opens
        // next.
        qr.findViewById(R.id.dialog_qr_code_close).performClick();

        tap(extension.findViewById(R.id.extension_invitation));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wechat).performClick();
        Activity share = Host.next();
        assertTrue(share instanceof WXEntryActivity);
        assertEquals(link, share.getIntent().getStringExtra("url_address"));
        // The test device has no WeChat client installed, so sharing ends in this toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        tap(extension.findViewById(R.id.extension_assistant_price));
        Activity customers = Host.next();
        assertTrue(customers instanceof MyCustomerNameActivity);
        RecyclerView customerRows = customers.findViewById(R.id.public_rv_show);
        // The first page holds ten of the eleven invitees, newest first, so 1222 is on top.
        Host.waitUntil(() -> customerRows.getAdapter().getItemCount() == 10);
        assertEquals("138****1222", InviteTest.rowText(customerRows, 0, R.id.adapter_my_custom_name));
        // The second page brings the one remaining row, which is the oldest invitee, 1212, at
        // index 10.
        scrollToEnd(customerRows, 11);
        assertEquals("138****1212", InviteTest.rowText(customerRows, 10, R.id.adapter_my_custom_name));

        tap(extension.findViewById(R.id.extension_sum_price));
        Activity details = Host.next();
        assertTrue(details instanceof SpeedDetailedActivity);
        assertEquals("累计已到账: 21.00元", text(details, R.id.speed_detailed_sum));
        RecyclerView detailRows = details.findViewById(R.id.public_rv_show);
        Host.waitUntil(() -> detailRows.getAdapter().getItemCount() == 10);
        // Rows run newest date first.
        assertEquals("统计时间：2026-01-21", InviteTest.rowText(detailRows, 0, R.id.adapter_speen_date));
        // Twenty-one entries need three pages: 10, then 20, then 21.
        scrollToEnd(detailRows, 20);
        scrollToEnd(detailRows, 21);
        assertEquals("统计时间：2026-01-01", InviteTest.rowText(detailRows, 20, R.id.adapter_speen_date));
        // A further scroll at the end finds no more rows, and the wait is for the no-more-data
        // toast instead.
        scrollToEnd(detailRows, 21);
        Host.waitUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));

        tap(extension.findViewById(R.id.extension_name_price));
        Activity withdraw = Host.next();
        assertTrue(withdraw instanceof WithdrawNewActivity);
        assertEquals("佣金提现", text(withdraw, R.id.tv_title));
        // The commission withdraw screen shows the same 21.00 total.
        Host.waitUntil(() -> "21.00".equals(text(withdraw, R.id.tv_jxj)));
    }

    @Test
    public void customersSortByAmountAndByRegistrationTime() throws InterruptedException {
        // A separate account keeps this test's invitees out of the other tests' lists.
        String phone = "13800001240";
        Host.signIn(phone);
        // registered a second apart, oldest first; assets 50, 10.20 and 10.70
        double[] assets = {50, 10.2, 10.7};
        for (int i = 0; i < 3; i++) {
            // Waiting over a second between sign-ups gives each invitee a later registration time
            // than the one before it.
            Thread.sleep(i == 0 ? 0 : 1100);
            InviteTest.signUpInvitedBy("1380000124" + (i + 1), phone);
            // Each invitee's balance is credited directly on the server.
            Host.server().credit("1380000124" + (i + 1), "userMoney", assets[i]);
        }
        Activity customers = Robolectric.buildActivity(MyCustomerNameActivity.class).setup().get();
        RecyclerView rows = customers.findViewById(R.id.public_rv_show);
        Host.waitUntil(() -> rows.getAdapter().getItemCount() == 3);

        // The first money tap sorts ascending: 10.20 (1242), then 10.70 (1243), then 50 (1241).
        tap(customers.findViewById(R.id.layout_money));
        assertEquals(Arrays.asList("1242", "1243", "1241"), order(rows));
        // Sorting by time puts the oldest registration first.
        tap(customers.findViewById(R.id.layout_time));
        assertEquals(Arrays.asList("1241", "1242", "1243"), order(rows));
        // Tapping money again after the time sort gives the descending order: 50, 10.70, 10.20.
        tap(customers.findViewById(R.id.layout_money));
        assertEquals(Arrays.asList("1241", "1243", "1242"), order(rows));
    }

    /** The last four digits of each customer's phone, top row first. */
    private static List<String> order(RecyclerView rows) {
        // A masked number such as "138****1241" has seven characters before the last four, so
        // substring(7) leaves "1241".
        List<String> order = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            order.add(InviteTest.rowText(rows, i, R.id.adapter_my_custom_name).substring(7));
        }
        return order;
    }

    @Test
    public void detailsRenewAnExpiredTokenAndGoOnWithTheNextPage() {
        AppServer server = Host.server();
        String phone = "13800001231";
        Host.signIn(phone);
        // Twelve credits of 2.00 on 1 to 12 February make a full first page of ten and a second
        // page of two.
        for (int day = 1; day <= 12; day++) {
            InviteRoutes.of(server).credit(phone, 1, LocalDate.of(2026, 2, day).toString(), "2.00");
        }
        Activity details = Robolectric.buildActivity(SpeedDetailedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpeedDetailedActivity.class).putExtra("nextPage", 24.0))
                .setup().get();
        RecyclerView detailRows = details.findViewById(R.id.public_rv_show);
        Host.waitUntil(() -> detailRows.getAdapter().getItemCount() == 10);
        // The token expires between pages, so the load-more request meets an expired token. The
        // test expects the screen to renew the token and still load rows 11 and 12.
        server.expireAuthToken(phone);
        scrollToEnd(detailRows, 12);
        // The last row holds the oldest date.
        assertEquals("统计时间：2026-02-01", InviteTest.rowText(detailRows, 11, R.id.adapter_speen_date));
    }
}
