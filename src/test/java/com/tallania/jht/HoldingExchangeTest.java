/*
 * Tests exchanging a paid holding, first on the screen and then through the API client with the
 * added-service list. The first test pays for three C102 places and builds the PopBean that
 * ApplyExchangeActivity expects. It checks that the amount is capped at the balance, that the
 * consignee and then the address are required, and that a filled form goes to
 * SubmitCompleteActivity with an order number starting with E. It also checks that the server's
 * balance drops to 1. The second test makes three exchanges, two of them with the added service,
 * and checks that the added-service list shows those two with the newest first. It then follows
 * the newest row to payment and the success screen back to the list.
 */
package com.tallania.jht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.tallania.jht.common.api.http.ApiRetrofit;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.my.activity.additionalsuccess.AdditionalSuccessActivity;
import com.tallania.jht.modules.my.activity.addservice.AddedServiceActivity;
import com.tallania.jht.modules.my.activity.applyexchange.ApplyExchangeActivity;
import com.tallania.jht.modules.my.entity.PopBean;
import com.tallania.jht.modules.sys.activity.paysubmit.SubmitCompleteActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Exchange (ApplyExchangeActivity, opened from a holding with its PopBean): at most the balance, consignee and
 *  address required; the exchange is saved on the server and, with the added service, goes on to payment. */
@RunWith(RobolectricTestRunner.class)
public class HoldingExchangeTest {

    @Test
    public void aHoldingIsExchangedWithTheAddedService() {
        String phone = "13800001041";
        Host.server();
        Host.signIn(phone);
        HomeBean piano = CoursePayTest.course("C102");
        Host.server().orderPaid(phone, CoursePayTest.submit(piano, 3).get("orderId").getAsString());
        PopBean holding = new PopBean();  // as the holdings list (QueryFragment) passes it
        holding.setProdSymbol("C102");
        holding.setProdName(piano.getProName());
        // The balance of 3 matches the three places just paid for, and the amount field is capped
        // by it.
        holding.setBalance(3);
        holding.setSellPrice(Double.parseDouble(piano.getOrderPrice()));
        Activity apply = Host.start(new Intent(RuntimeEnvironment.getApplication(), ApplyExchangeActivity.class)
                .putExtra("PopBean", holding));
        RecyclerView awards = apply.findViewById(R.id.apply_exchange_rv);
        // Two award rows and the mail-service title must be present before the form is filled, so
        // the screen's data has loaded.
        Host.waitUntil(() -> awards.getAdapter() != null && awards.getAdapter().getItemCount() == 2
                && "纸质课程表邮寄".equals(((TextView) apply.findViewById(R.id.apply_four_title)).getText().toString()));

        EditText sum = apply.findViewById(R.id.apply_shopping_sum);
        sum.setText("5");
        // Typing 5 is turned into 3, the balance, at once and without tapping submit.
        assertEquals("3", sum.getText().toString());
        // Two of the three places are exchanged, leaving the balance of 1 checked at the end.
        sum.setText("2");
        Host.tap(apply.findViewById(R.id.apply_btn));
        // The consignee is checked before the address: with both empty, only the consignee message
        // shows.
        assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.apply_four_name)).setText("张三");
        Host.tap(apply.findViewById(R.id.apply_btn));
        assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.apply_four_address)).setText("北京市海淀区学院路1号");
        Host.tap(apply.findViewById(R.id.apply_btn));
        Activity complete = Host.next();
        assertTrue(complete instanceof SubmitCompleteActivity);
        // A filled form is sent and passes its order number, starting with E, on to the payment
        // screen.
        assertTrue(complete.getIntent().getStringExtra("orderNumber").startsWith("E"));

        // The holdings are read with a JSON body built by hand from the user id and token kept in
        // PreUtils.
        String holdings = ApiRetrofit.getInstance().getApiService().getGoods_Exchange(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), "{\"userId\":\"" + PreUtils.getString("userId", "")
                        + "\",\"authToken\":\"" + PreUtils.getString("authToken", "") + "\"}")).toBlocking().first();
        // The first holding's balance is 3 paid minus 2 exchanged, which is 1.
        assertEquals(1, JsonParser.parseString(holdings).getAsJsonObject().getAsJsonArray("data").get(0)
                .getAsJsonObject().get("balance").getAsInt());
    }

    /** Applies for an exchange of the signed-in user through the app's API client; the answer's orderNumber. */
    private static String exchange(String goodsCode, int amount, String additional) {
        // The body is JSON built by hand, with amount and isAdditional as strings ("1" with the
        // added service, "0" without) and a fixed consignee and address.
        String body = "{\"userId\":\"" + PreUtils.getString("userId", "") + "\",\"authToken\":\""
                + PreUtils.getString("authToken", "") + "\",\"productSymbol\":\"" + goodsCode + "\",\"amount\":\""
                + amount + "\",\"isAdditional\":\"" + additional + "\",\"consignee\":\"李四\",\"consigneeAddress\":\"上海\"}";
        // The answer's orderNumber is returned so the test can match it to the row the list shows.
        return JsonParser.parseString(ApiRetrofit.getInstance().getApiService().postConvertApply(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), body)).toBlocking().first()).getAsJsonObject()
                .get("orderNumber").getAsString();
    }

    @Test
    public void theAddedServicesListTheExchangesWithItAndOneAwaitingPaymentGoesToPayment() {
        String phone = "13800001042";
        Host.server();
        Host.signIn(phone);
        Host.server().orderPaid(phone, CoursePayTest.submit(CoursePayTest.course("C101"), 3).get("orderId").getAsString());
        // There are three one-place exchanges of the three paid places; only the last number is
        // kept, because the newest row is checked.
        exchange("C101", 1, "1");
        exchange("C101", 1, "0");
        String latest = exchange("C101", 1, "1");
        Activity services = Host.start(new Intent(RuntimeEnvironment.getApplication(), AddedServiceActivity.class));
        RecyclerView rows = services.findViewById(R.id.public_rv_show);
        // The list has two rows, one for each exchange made with isAdditional "1"; the exchange
        // made without it is not listed.
        Host.waitUntil(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 2
                && rows.findViewHolderForAdapterPosition(0) != null);
        TextView state = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.service_add_sum);
        // Row 0 is the newest exchange, which still awaits payment.
        assertEquals("待支付", state.getText().toString());
        Host.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Activity complete = Host.next();
        assertTrue(complete instanceof SubmitCompleteActivity);
        assertEquals(latest, complete.getIntent().getStringExtra("orderNumber"));
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.tap(complete.findViewById(R.id.tv_pay));
        Host.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);  // the served Alipay SDK answers: unpaid
        // An unpaid answer leaves the screen open and shows a toast other than 支付成功.
        assertTrue(!complete.isFinishing() && !"支付成功".equals(ShadowToast.getTextOfLatestToast()));

        // the screen a paid one ends on, with the order number SubmitCompleteActivity passes
        Activity done = Host.start(new Intent(complete, AdditionalSuccessActivity.class).putExtra("orderNumber", latest));
        // The success screen shows the order number it was given after its 流水号 label.
        assertEquals("流水号：" + latest, ((TextView) done.findViewById(R.id.pay_complete_account_number)).getText().toString());
        Host.tap(done.findViewById(R.id.pay_complete_look));
        // Its look button leads back to the added-service list.
        assertTrue(Host.next() instanceof AddedServiceActivity);
    }
}
