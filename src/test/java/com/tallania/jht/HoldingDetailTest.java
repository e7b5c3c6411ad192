/*
 * Builds orders and an unsubscription for one user through the API client, then opens both detail
 * screens with the ids the server returned. A paid C101 order for two places, an unpaid C103 order
 * and an unsubscription of one C101 place at 120 come first. The order screen gets the order id,
 * and the unsubscription screen gets the pkResellId with the total and date as extras. The test
 * reads the rows of both screens and ends with an id that matches no order.
 */
package com.tallania.jht;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.tallania.jht.common.api.http.ApiRetrofit;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.query.activity.OrderDetailsActivity;
import com.tallania.jht.modules.query.activity.OrderTrDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Order details (OrderDetailsActivity from an order row, OrderTrDetailsActivity from an unsubscription row): the
 *  fund movements of the order that was tapped. */
@RunWith(RobolectricTestRunner.class)
public class HoldingDetailTest {

    @Test
    public void theDetailsShowTheTappedOrderAndUnsubscription() {
        String phone = "13800001031";
        Host.server();
        Host.signIn(phone);
        HomeBean english = CoursePayTest.course("C101");
        // submit gives back the server's JSON answer; its orderId is used both to mark the order
        // paid and, parsed to an int, as the screen's pkOrderId.
        String paid = CoursePayTest.submit(english, 2).get("orderId").getAsString();
        Host.server().orderPaid(phone, paid);
        CoursePayTest.submit(CoursePayTest.course("C103"), 1);
        // One of the two paid C101 places is unsubscribed at 120, and the returned pkResellId
        // opens the second screen.
        String resellId = unsubscribe(english, "120");

        OrderDetailsActivity order = (OrderDetailsActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailsActivity.class).putExtra("pkOrderId", Integer.parseInt(paid)));
        RecyclerView rows = order.findViewById(R.id.order_details_rv);
        Host.waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // The paid order's row shows the course with 200.00, which is two places at the course's
        // 100.00.
        assertEquals(english.getProName() + " 200.00", text(rows, 0, R.id.details_tr_two_qx_name1) + " "
                + text(rows, 0, R.id.details_tr_two_price1));

        // The total and the date go in as extras beside the id, and the money label is checked
        // against the total that was passed.
        OrderTrDetailsActivity resell = (OrderTrDetailsActivity) Host.start(new Intent(order, OrderTrDetailsActivity.class)
                .putExtra("pkResellId", Integer.parseInt(resellId)).putExtra("tradeTotalMoney", "114.00")
                .putExtra("date", "2026-12-14"));
        RecyclerView flows = resell.findViewById(R.id.order_details_rv);
        // Two fund rows are expected for the unsubscription; the wait on holder 0 keeps row 0 from
        // being read before layout.
        Host.waitUntil(() -> ((BaseQuickAdapter) flows.getAdapter()).getData().size() == 2
                && flows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("实际所得金额：114.00", ((TextView) resell.findViewById(R.id.order_details_money)).getText().toString());
        assertEquals("114.00", text(flows, 0, R.id.details_tr_two_price1));
        // Row 1 is scrolled to and waited for, because its holder may not be laid out yet.
        flows.scrollToPosition(1);
        Host.waitUntil(() -> flows.findViewHolderForAdapterPosition(1) != null);
        // The second row is of type 鼓励金 and shows 20.00.
        assertEquals("鼓励金 20.00", text(flows, 1, R.id.tr_type) + " " + text(flows, 1, R.id.details_order_one_one_price));

        // an order that is not there
        Host.start(new Intent(order, OrderDetailsActivity.class).putExtra("pkOrderId", 99999));
        // 99999 matches no order placed here, so the screen reports that the order does not exist.
        Host.waitUntil(() -> "订单不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Unsubscribes one place of the course at the price through the app's API client; the server's pkResellId. */
    static String unsubscribe(HomeBean course, String price) {
        // The amount is "1", so each call unsubscribes a single place; HoldingListTest calls this
        // once per paid order.
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("goodsId", course.getProNum());
        params.put("goodsName", course.getProName());
        params.put("amount", "1");
        params.put("price", price);
        // The id is read from the answer's "object" member; an answer without it throws here,
        // before any screen is opened.
        return JsonParser.parseString(ApiRetrofit.getInstance().getApiService().getUserEquityTran(params)
                .toBlocking().first()).getAsJsonObject().getAsJsonObject("object").get("pkResellId").getAsString();
    }

    /**
     * Reads row text the same way as the comment test, so the caller must first wait for the
     * holder at that position.
     */
    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
