/*
 * Opens PayGoOnActivity for an order made through the app's own API client and follows each pay
 * method. Alipay and a cancelled WeChat payment both end on PayFailedActivity. A transfer for a
 * large order passes the order info and voucher upload screens until the server keeps the voucher,
 * and a small order is refused the transfer. orderAndOpenPayScreen chains course, which fetches
 * the catalogue row, and submit, which creates the order, into the intent extras the pay screen
 * reads.
 */
package com.tallania.jht;

import static com.tallania.jht.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyveno.shjh.trade.wxapi.WXPayEntryActivity;
import com.google.gson.JsonParser;
import com.tallania.jht.common.api.http.ApiRetrofit;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.home.activity.PayFailedActivity;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.home.entity.HomeEntity;
import com.tallania.jht.modules.my.activity.pay.PayGoOnActivity;
import com.tallania.jht.modules.my.activity.pay.bigpay.BigPayOrderInfoActivity;
import com.tallania.jht.modules.my.activity.pay.bigpay.bigpay_updata.BigPayUpdataInfoActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Paying an order on PayGoOnActivity: the pay services answer unpaid; a large order is paid by bank transfer, whose
 *  voucher the server keeps with the order. */
@RunWith(RobolectricTestRunner.class)
public class CoursePayTest {

    @Before
    public void grantStorage() {
        // Granted before each test, so the screens find storage and camera access already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The catalogue row of the course, through the app's API client. */
    static HomeBean course(String proNum) {
        // Posts a JSON body limited to one product code, e.g.
        // {"limit":10,"page":1,"proNums":["C102"]}, and blocks for the first answer; fastjson maps
        // it to HomeEntity and the first row is returned, so an empty answer throws.
        String list = ApiRetrofit.getInstance().getApiService().getHomeList(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), "{\"limit\":10,\"page\":1,\"proNums\":[\"" + proNum + "\"]}"))
                .toBlocking().first();
        return JSON.parseObject(list, HomeEntity.class).getData().get(0);
    }

    /** Submits an order of the signed-in user through the app's API client; the server's answer (orderId, ...). */
    static com.google.gson.JsonObject submit(HomeBean course, int sum) {
        // Starts from the common parameter map and adds the goods fields; amount is sent as text
        // while payType goes as the integer 0.
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("goodsId", course.getProNum());
        params.put("goodsName", course.getProName());
        params.put("mode", "1");
        params.put("amount", String.valueOf(sum));
        params.put("price", course.getOrderPrice());
        params.put("payType", 0);
        // The order fields sit under the answer's "object" member; the caller reads orderId,
        // orderTradeNumber and switch from it.
        return JsonParser.parseString(ApiRetrofit.getInstance().getApiService().getShopDetail(params).toBlocking().first())
                .getAsJsonObject().getAsJsonObject("object");
    }

    /** Submits an order and opens the pay screen as the detail page does. */
    private ActivityController<PayGoOnActivity> orderAndOpenPayScreen(String phone, String proNum, int sum) {
        Host.server();
        Host.signIn(phone);
        HomeBean course = course(proNum);
        com.google.gson.JsonObject order = submit(course, sum);
        // The extras mirror what the detail page passes: the order's switch value travels under
        // the key switchX, and sum goes as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayGoOnActivity.class)
                .putExtra("homeBean", course).putExtra("maxPrice", course.getOrderPrice())
                .putExtra("sum", String.valueOf(sum)).putExtra("orderId", order.get("orderId").getAsString())
                .putExtra("orderTradeNumber", order.get("orderTradeNumber").getAsString())
                .putExtra("switchX", order.get("switch").getAsString());
        // setup() takes the screen through create, start, resume and visible, so it is ready for
        // taps; the controller is returned for tests that pause and resume it.
        return Robolectric.buildActivity(PayGoOnActivity.class, intent).setup();
    }

    @Test
    public void alipayAnswersUnpaidAndTheFailurePageOpens() {
        Activity pay = orderAndOpenPayScreen("13800000911", "C102", 2).get();
        tap(pay.findViewById(R.id.pay_alipay_rel));
        tap(pay.findViewById(R.id.btn_order));
        assertTrue(Host.next() instanceof PayFailedActivity);
        // The failure page opens while the stored order keeps status "0", unpaid.
        assertEquals("0", Host.server().orders("13800000911").get(0).get("status"));
    }

    @Test
    public void weChatsAnswerOfACancelledPaymentReachesThePayScreenThroughItsCallbackScreen() {
        ActivityController<PayGoOnActivity> pay = orderAndOpenPayScreen("13800000914", "C102", 2);
        tap(pay.get().findViewById(R.id.pay_wechat_rel));
        tap(pay.get().findViewById(R.id.btn_order));
        String trade = pay.get().getIntent().getStringExtra("orderTradeNumber");
        // Waiting until the pay screen has saved its trade number in preferences ensures the pay
        // request has been made before WeChat's answer is faked; pause then stands for the app
        // leaving the foreground.
        Host.waitUntil(() -> trade.equals(PreUtils.getString("orderTradeNumber", "")));
        pay.pause();

        // WeChat's part: it opens the app's callback screen with its answer
        PayResp answer = new PayResp();
        // The cancel code is written into a bundle by PayResp.toBundle, together with a token key
        // entry, and MMessageActV2 delivers it to WXPayEntryActivity in this package.
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The callback screen closes itself and shows the payment-failed toast.
        assertTrue(Host.next().isFinishing());
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());

        pay.resume();
        assertTrue(Host.next() instanceof PayFailedActivity);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // as the README's start runs: the voucher is decoded from its file
    public void aLargeOrderIsPaidByTransferWithItsVoucherKeptOnTheServer() throws IOException {
        // Five of C106 come to 100000.00, the total the order info screen shows next to the
        // platform account.
        Activity pay = orderAndOpenPayScreen("13800000912", "C106", 5).get();
        tap(pay.findViewById(R.id.big_pay_rel));
        tap(pay.findViewById(R.id.btn_order));
        Activity info = Host.next();
        assertTrue(info instanceof BigPayOrderInfoActivity);
        assertEquals("平台账号：6222 0202 0011 2233 445",
                ((TextView) info.findViewById(R.id.platform_number)).getText().toString());
        assertEquals("100000.00", ((TextView) info.findViewById(R.id.orderTotalMoney)).getText().toString());
        tap(info.findViewById(R.id.big_pay_over));
        Activity upload = Host.next();
        assertTrue(upload instanceof BigPayUpdataInfoActivity);

        ((EditText) upload.findViewById(R.id.pay_number)).setText("6222000011112222");
        ((EditText) upload.findViewById(R.id.pay_name)).setText("张三");
        // The submit button stays disabled while the voucher is missing, even with card number and
        // name filled in.
        assertTrue(!upload.findViewById(R.id.big_pay_over).isEnabled());
        tap(upload.findViewById(R.id.updata_image));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_select_gallery));
        // The gallery pick starts an activity for result; its intent is captured so that a result
        // can be handed back for it.
        Intent gallery = shadowOf(upload).getNextStartedActivityForResult().intent;
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voucher.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 40 x 30 JPEG at quality 90 is written to the cache, so decoding under the
            // native graphics mode has a file to read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The button is enabled only after the voucher has been read, and the tip then offers a
        // re-upload.
        Host.waitUntil(() -> upload.findViewById(R.id.big_pay_over).isEnabled());
        assertEquals("重新上传转账凭证", ((TextView) upload.findViewById(R.id.upload_tip)).getText().toString());

        tap(upload.findViewById(R.id.big_pay_over));
        // Confirms the notice that follows the submit tap, then waits for the tip dialog that
        // reports success.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.notice_confirm));
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.base_tip_button) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(R.id.base_tip_content)).getText().toString().contains("信息提交成功"));
        Map<String, Object> order = Host.server().orders("13800000912").get(0);
        // Status "2" with the cardholder and a .jpg certificate path shows that the server kept
        // the voucher with the order.
        assertEquals("2", order.get("status"));
        assertEquals("张三", order.get("cardholder"));
        assertTrue(String.valueOf(order.get("uploadCertificate")).endsWith(".jpg"));
        tap(done.findViewById(R.id.base_tip_button));
        assertTrue(upload.isFinishing());
    }

    @Test
    public void aSmallOrderMayNotBePaidByTransfer() {
        Activity pay = orderAndOpenPayScreen("13800000913", "C101", 1).get();
        tap(pay.findViewById(R.id.big_pay_rel));
        tap(pay.findViewById(R.id.btn_order));
        // One of C101 is below the transfer threshold, so a toast refuses it: a large payment must
        // exceed 100,000.
        assertEquals("大额支付额度必须大于10万", ShadowToast.getTextOfLatestToast());
    }
}
