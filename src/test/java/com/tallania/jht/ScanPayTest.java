/*
 * Checks the scan-to-pay flow end to end against the AppServer, with real native graphics so the
 * QR image is actually drawn and decoded. The main test seeds scholarship, balance and two course
 * rights, renders a payment code for shop 303 as a PNG, and feeds it to the capture screen through
 * the group page's pay button. It then toggles the agreement, the balance and a course right on
 * the payment screen, and checks the payments and balances the server ends with. Activities the
 * app starts are drained from the application's queue and started by the test itself.
 */
package com.tallania.jht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tallania.jht.common.zxinglibrary.android.CaptureActivity;
import com.tallania.jht.modules.sys.activity.group_detail.GroupDetailActivity;
import com.tallania.jht.modules.sys.activity.scanning.ScanningZxingActivity;
import com.tallania.jht.modules.sys.activity.subject_interest_list.SubjectInterestListActivity;
import com.tallania.jht.modules.sys.activity.zxing_pay_result.ZxingPayResultActivity;
import com.tallania.jht.modules.sys.entity.MergeSearchBean;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import appserver.AppServer;
import appserver.OrganRoutes;

/** Paying by scanning a code from an organisation's page: the code read from a QR image, the payment looked up,
 *  deductions picked (balance, course rights) and the rest paid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPayTest {

    /**
     * The main test's user; the paging test signs in a number of its own so their records stay
     * apart.
     */
    private static final String PHONE = "13800001402";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void payAScannedCodeWithTheDeductionsThePersonPicks() throws Exception {
        AppServer server = Host.server();
        Host.signIn(PHONE);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrganRoutes organs = OrganRoutes.of(server);
        // Seeds the deductions whose amounts later show as 30 of scholarship and 50 of balance.
        organs.setDeductions(PHONE, 30, 50);
        // Two rights, worth 25 and 40; their ids are kept to check how much of each is left at the
        // end.
        int piano = organs.addRight(PHONE, "钢琴课", 25);
        int singing = organs.addRight(PHONE, "声乐课", 40);
        // A QR image of the server's payment code for shop 303 and an amount of 100.
        File qr = qrImage(organs.paymentCode("303", 100));

        MergeSearchBean shop = new MergeSearchBean();
        shop.organId = 202;
        shop.shopId = "303";
        shop.organName = "和声艺术中心";
        shop.titleName = "和声艺术中心";
        shop.address = "文化街3号";
        // The page receives the shop through the "mergeSearchBean" extra, pointing it at
        // organisation 202, shop 303.
        Activity page = Host.start(new Intent(app, GroupDetailActivity.class).putExtra("mergeSearchBean", shop));
        click(page.findViewById(R.id.btn_pay));
        // The pay button starts scanning for a result; the capture screen is built with that same
        // intent.
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // The capture screen asks for an image with GET_CONTENT, which is answered with the QR
        // file.
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qr)));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The capture screen's result code and intent are handed to the group page by the test
        // itself, which then starts the payment screen.
        shadowOf(page).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        Activity pay = next(ScanningZxingActivity.class);
        Host.waitUntil(() -> "和声艺术中心".equals(text(pay, R.id.tv_jg_name)));
        assertEquals("已抵扣：¥100.00", text(pay, R.id.tv_deduction_money));

        // Unchecking the agreement makes paying show a toast; it is checked again before going on.
        click(pay.findViewById(R.id.iv_agreement_check));
        click(pay.findViewById(R.id.btn_pay));
        assertTrue(ShadowToast.showedToast("请阅读并勾选同意上方《支付协议》"));
        click(pay.findViewById(R.id.iv_agreement_check));

        // Unchecking the balance leaves 30.00 to pay.
        click(pay.findViewById(R.id.iv_kt_check));
        Host.waitUntil(() -> "还需支付: ¥30.00".equals(text(pay, R.id.tv_pay_money)));
        click(pay.findViewById(R.id.btn_pay));
        // Paying creates one payment, payType 2, unpaid, for 30, and leaves the balance at 50
        // because it was not used.
        Host.waitUntil(() -> organs.payments(PHONE).size() == 1);
        OrganRoutes.Payment wechat = organs.payments(PHONE).get(0);
        assertEquals(2, wechat.payType);
        assertFalse(wechat.paid);
        assertEquals(30.0, wechat.actuallyPayMoney, 0);
        assertEquals(50.0, organs.balance(PHONE), 0);

        // Checking the balance again restores the full 100.00 deduction.
        click(pay.findViewById(R.id.iv_kt_check));
        Host.waitUntil(() -> "已抵扣：¥100.00".equals(text(pay, R.id.tv_deduction_money)));
        click(pay.findViewById(R.id.layout_kc_qy));
        Activity rights = next(SubjectInterestListActivity.class);
        RecyclerView list = rights.findViewById(R.id.rv_sub_list);
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Measures and lays the list out at 1080 by 1920 so it has child rows to read.
        layOut(list);
        assertEquals("声乐课", ((TextView) list.getChildAt(1).findViewById(R.id.tv_sub_title)).getText().toString());
        // Picks the singing right (the 40 one) and confirms, which brings the amount still to pay
        // to 0.00.
        click(list.getChildAt(1).findViewById(R.id.iv_sub_check));
        click(rights.findViewById(R.id.btn_confirm));
        assertEquals("还需支付: ¥0.00", text(pay, R.id.tv_pay_money));

        click(pay.findViewById(R.id.btn_pay));
        Activity result = next(ZxingPayResultActivity.class);
        Host.waitUntil(() -> "和声艺术中心".equals(text(result, R.id.tv_group_name)));
        // Of the 100, 30 comes from scholarship, 50 from balance and 20 from the singing right.
        assertEquals("抵¥30.00", value(result, R.id.layout_jxj));
        assertEquals("抵¥50.00", value(result, R.id.layout_kt));
        assertEquals("抵¥20.00", value(result, R.id.layout_qy));
        assertEquals(0.0, organs.scholarship(PHONE), 0);
        assertEquals(0.0, organs.balance(PHONE), 0);
        // The piano right is untouched at 25; the singing right drops from 40 to 40 - 20 = 20.
        assertEquals(25.0, organs.rightLeft(PHONE, piano), 0);
        assertEquals(20.0, organs.rightLeft(PHONE, singing), 0);
        List<OrganRoutes.Payment> payments = organs.payments(PHONE);
        // The second payment is the one that completed; the first stays unpaid.
        assertTrue(payments.get(1).paid);
    }

    @Test
    public void theRightsListLoadsItsLastPageAndThenStops() {
        Host.signIn("13800001403");
        // Eleven rights make one full page of 10 and a last page of 1.
        for (int i = 1; i <= 11; i++) {
            OrganRoutes.of(Host.server()).addRight("13800001403", "权益" + i, 10);
        }
        Activity rights = Host.start(new Intent(app, SubjectInterestListActivity.class)
                .putExtra("actuallyPayMoney", "100.0").putExtra("deductibleRights", "0.0"));
        RecyclerView list = rights.findViewById(R.id.rv_sub_list);
        ViewGroup refresh = rights.findViewById(R.id.refresh_layout);
        // Waits for each page to load and show rows, then scrolls to the end to ask for the next;
        // the scroll after 11 rows finds no more data.
        for (int rows : new int[]{10, 11}) {
            Host.waitUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
            list.scrollBy(0, 100_000);
        }
        Host.waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // Once no more data exists, the refresh layout's last child, its footer, is hidden.
        assertEquals(View.GONE, refresh.getChildAt(refresh.getChildCount() - 1).getVisibility());
    }

    /** A PNG of the text's QR code, as a photo of the shop's code would be. */
    private File qrImage(String text) throws WriterException, IOException {
        // A 300 by 300 matrix, copied pixel by pixel in black and white into a bitmap and saved as
        // a PNG in the cache directory.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(app.getCacheDir(), "paycode.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The next activity of this type that the app starts (others started on the way are passed over), started. */
    private Activity next(Class<? extends Activity> type) {
        // Drains started intents until one targets the wanted class; earlier ones are dropped and
        // later ones stay queued.
        Intent[] started = new Intent[1];
        Host.waitUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // Started through Host because these starts are only recorded by the shadow, not run.
        return Host.start(started[0]);
    }

    /** A tap; ButterKnife's listeners take the next one only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        // Waits 50 ms, letting the main looper run before the next tap.
        Host.await(() -> false, 50);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The value shown in a CertificationLinearLayout row (its second text). */
    private static String value(Activity activity, int id) {
        // Index 1 is the row's value text; index 0 is its label.
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(1)).getText().toString();
    }

    private static void layOut(View view) {
        // Exact measure specs force a full-screen layout so the list creates child rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
