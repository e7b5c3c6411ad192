/*
 * Drives the three tabs of HoldActivity (holdings, orders and unsubscriptions) against orders
 * placed and paid through the shared test helpers. Each test signs in its own phone number and
 * prepares its server data before the activity is built. The tab fragments are created by the
 * activity, so listOf walks the support fragment manager for a fragment of the wanted class that
 * has a view. It returns null until that fragment exists, which is why every wait calls it again.
 * The tests cover holdings merged per course, paying a pending order, paging of the order and
 * unsubscription lists, and unsubscribing, commenting on and reordering a held course.
 */
package com.tallania.jht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tallania.jht.modules.home.activity.PayFailedActivity;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.my.activity.hold.HoldActivity;
import com.tallania.jht.modules.query.entity.QueryOrderBean;
import com.tallania.jht.modules.sys.fragment.orderquery.OrderQueryFragment;
import com.tallania.jht.modules.sys.fragment.OrderTransFragment;
import com.tallania.jht.modules.query.entity.QueryBean;
import com.tallania.jht.modules.sys.fragment.query.QueryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Holdings (HoldActivity's first tab): the user's paid orders, one row per course. */
@RunWith(RobolectricTestRunner.class)
public class HoldingListTest {

    @Test
    public void theHoldingsListThePaidCourses() {
        String phone = "13800001001";
        Host.server();
        Host.signIn(phone);
        // There are four orders: C101 twice (2 and 3 places), C102 once and C103 once.
        for (String[] order : new String[][]{{"C101", "2"}, {"C102", "1"}, {"C101", "3"}, {"C103", "4"}}) {
            String orderId = CoursePayTest.submit(CoursePayTest.course(order[0]), Integer.parseInt(order[1]))
                    .get("orderId").getAsString();
            if (!order[0].equals("C103")) {  // C103's order stays unpaid
                Host.server().orderPaid(phone, orderId);
            }
        }
        // setup() takes the activity through create, start and resume, so the first tab's fragment
        // can be found.
        HoldActivity hold = Robolectric.buildActivity(HoldActivity.class).setup().get();
        // The one-slot array lets the lambda store the list it finds, because a lambda may only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        Host.waitUntil(() -> {
            for (Fragment fragment : hold.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof QueryFragment && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.public_rv_show);
                }
            }
            // Two rows are expected because the two paid C101 orders merge into one holding and
            // the unpaid C103 order is left out.
            return list[0] != null && ((BaseQuickAdapter) list[0].getAdapter()).getData().size() == 2;
        });
        QueryBean english = (QueryBean) ((BaseQuickAdapter) list[0].getAdapter()).getData().get(0);
        QueryBean piano = (QueryBean) ((BaseQuickAdapter) list[0].getAdapter()).getData().get(1);
        // C101's orders of 2 and 3 places add up to 5 places at an average of 100.0.
        assertEquals("少儿英语启蒙 5 100.0", english.getProdName() + " " + english.getBalance() + " " + english.getAveragePrice());
        assertEquals("钢琴基础 1", piano.getProdName() + " " + piano.getBalance());
        // 课程价值: five places at 100.00 and one at 260.00
        Host.waitUntil(() -> "760.00".equals(((TextView) hold.findViewById(R.id.tv_couse_price)).getText().toString()));
    }

    /**
     * Returns the list of the first fragment of the given class that has a view, or null while
     * that tab has not been created.
     */
    private static RecyclerView listOf(HoldActivity hold, Class<?> tab) {
        for (Fragment fragment : hold.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.public_rv_show);
            }
        }
        return null;
    }

    @Test
    public void theOrdersTabListsTheOrdersAndAPendingOneIsPaidUnpaid() {
        String phone = "13800001002";
        Host.server();
        Host.signIn(phone);
        // One paid C101 order and one C103 order of three places that stays unpaid.
        Host.server().orderPaid(phone, CoursePayTest.submit(CoursePayTest.course("C101"), 2).get("orderId").getAsString());
        CoursePayTest.submit(CoursePayTest.course("C103"), 3);
        HoldActivity hold = Robolectric.buildActivity(HoldActivity.class).setup().get();
        // Child 1 of the tab bar is the orders tab; OrderQueryFragment appears only after this
        // tap, so listOf is null until then.
        Host.tap(((ViewGroup) hold.findViewById(R.id.hold_tab_fragment)).getChildAt(1));
        Host.waitUntil(() -> listOf(hold, OrderQueryFragment.class) != null
                && ((BaseQuickAdapter) listOf(hold, OrderQueryFragment.class).getAdapter()).getData().size() == 2);
        RecyclerView list = listOf(hold, OrderQueryFragment.class);
        // Row 0 is the later, unpaid C103 order, with order status 1, listed before the paid
        // order.
        QueryOrderBean pending = (QueryOrderBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0);
        assertEquals("青少年篮球 1 180.00", pending.getGoodsName() + " " + pending.getOrderStatus() + " " + pending.getOrderTotalMoney());
        Host.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("180.00", ((TextView) row.findViewById(R.id.query_order_transfer_price)).getText().toString());
        // The row's serial-number view opens a dialog whose second button sends the payment; here
        // it fails, so PayFailedActivity follows.
        row.findViewById(R.id.query_qshop_serial_num).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sub_btn_two).performClick();
        assertTrue(Host.next() instanceof PayFailedActivity);
        // Index 1 is the second order placed, C103, and its status on the server stays "0" after
        // the failed payment.
        assertEquals("0", Host.server().orders(phone).get(1).get("status"));
    }

    @Test
    public void theUnsubscriptionsAndTheOrdersListEachRowOncePageByPage() {
        String phone = "13800001004";
        Host.server();
        Host.signIn(phone);
        HomeBean piano = CoursePayTest.course("C102");
        // Eleven rounds of paying for one C102 place and unsubscribing it at the order price give
        // eleven orders and eleven unsubscriptions, one more than a ten-row page.
        for (int i = 0; i < 11; i++) {
            Host.server().orderPaid(phone, CoursePayTest.submit(piano, 1).get("orderId").getAsString());
            HoldingDetailTest.unsubscribe(piano, piano.getOrderPrice());
        }
        HoldActivity hold = Robolectric.buildActivity(HoldActivity.class).setup().get();
        // The server answers one request at a time under its lock: held, it answers after the tab's first frames,
        // as a network slower than a frame does.
        synchronized (Host.server()) {
            // Child 2 of the tab bar is the unsubscriptions tab.
            Host.tap(((ViewGroup) hold.findViewById(R.id.hold_tab_fragment)).getChildAt(2));
            // The condition is never true, so this waits out its full limit of 1000 while the
            // server lock is held.
            Host.await(() -> false, 1000);
        }
        elevenRowsPageByPage(hold, OrderTransFragment.class);
        // the holdings open again on the tab last shown
        Host.tap(((ViewGroup) hold.findViewById(R.id.hold_tab_fragment)).getChildAt(1));
        // A second HoldActivity is built under the lock, so the tab it reopens on is drawn before
        // its data arrives, just as the first list was.
        synchronized (Host.server()) {
            hold = Robolectric.buildActivity(HoldActivity.class).setup().get();
            Host.await(() -> false, 1000);
        }
        // The reopened activity is expected to show the orders tab, because that tab was tapped
        // last.
        elevenRowsPageByPage(hold, OrderQueryFragment.class);
    }

    private static void elevenRowsPageByPage(HoldActivity hold, Class<?> tab) {
        // At least ten rows means the first page has arrived.
        Host.waitUntil(() -> listOf(hold, tab) != null && ((BaseQuickAdapter) listOf(hold, tab).getAdapter()).getData().size() >= 10);
        RecyclerView list = listOf(hold, tab);
        // Scrolling far past the end reaches the last row, which asks for the next page.
        list.scrollBy(0, 100_000);
        Host.waitUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() > 10);
        // Exactly eleven rows: the second page adds only the eleventh row and no row of the first
        // page appears twice.
        assertEquals(11, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void aHoldingIsUnsubscribedAndCommentedOn() {
        // Fixes the weekday before anything is opened; the finally block resets the default time
        // zone so that later tests do not inherit the change.
        CourseOrderTest.setWeekday(java.util.Calendar.THURSDAY);
        try {
            String phone = "13800001003";
            Host.server();
            Host.signIn(phone);
            Host.server().orderPaid(phone, CoursePayTest.submit(CoursePayTest.course("C102"), 3).get("orderId").getAsString());
            HoldActivity hold = Robolectric.buildActivity(HoldActivity.class).setup().get();
            // Waits for the single holding's row and its remaining-count view, because the row is
            // read right after.
            Host.waitUntil(() -> listOf(hold, QueryFragment.class) != null
                    && ((BaseQuickAdapter) listOf(hold, QueryFragment.class).getAdapter()).getData().size() == 1
                    && listOf(hold, QueryFragment.class).findViewHolderForAdapterPosition(0) != null
                    && listOf(hold, QueryFragment.class).findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.query_order_sy_sum) != null);
            RecyclerView list = listOf(hold, QueryFragment.class);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("3", ((TextView) row.findViewById(R.id.query_order_sy_sum)).getText().toString());

            // The row's first button opens the unsubscribe dialog, and 2 of the 3 places are
            // entered.
            row.findViewById(R.id.query_order_btn1_order).performClick();
            android.app.Dialog turn = ShadowDialog.getLatestDialog();
            ((android.widget.EditText) turn.findViewById(R.id.dialog_turn_sum)).setText("2");
            turn.findViewById(R.id.dialog_turn_sure).performClick();
            // The tip dialog becomes the latest dialog, and its text starts with 退订成功.
            Host.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.base_tip_content) != null);
            assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.base_tip_content)).getText().toString()
                    .startsWith("退订成功"));
            // After the list reloads, the row shows 1 left, which is 3 minus 2.
            Host.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null && "1".equals(((TextView) list
                    .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.query_order_sy_sum)).getText().toString()));

            Host.tap(((ViewGroup) hold.findViewById(R.id.hold_tab_fragment)).getChildAt(2));
            Host.waitUntil(() -> listOf(hold, OrderTransFragment.class) != null
                    && ((BaseQuickAdapter) listOf(hold, OrderTransFragment.class).getAdapter()).getData().size() == 1);
            QueryOrderBean unsubscribed = (QueryOrderBean) ((BaseQuickAdapter) listOf(hold, OrderTransFragment.class)
                    .getAdapter()).getData().get(0);
            // The unsubscriptions tab lists the one unsubscription: two places, still 退订中.
            assertEquals("钢琴基础 2 退订中", unsubscribed.getGoodsName() + " " + unsubscribed.getResellAmount() + " "
                    + unsubscribed.getResellStatusStr());
            // The list variable was found before the tab switch and is used again, so the test
            // relies on the holdings fragment keeping its view.
            Host.tap(((ViewGroup) hold.findViewById(R.id.hold_tab_fragment)).getChildAt(0));
            Host.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);

            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.query_comment).performClick();
            android.app.Dialog comment = ShadowDialog.getLatestDialog();
            // An empty submit gives 请输入评论内容 and keeps the dialog open; with text, the answer is
            // 评论成功 and the dialog closes.
            Host.tap(comment.findViewById(R.id.tip_btn_submit));
            Host.waitUntil(() -> "请输入评论内容".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            ((android.widget.EditText) comment.findViewById(R.id.dialog_input_comment)).setText("老师很耐心");
            Host.tap(comment.findViewById(R.id.tip_btn_submit));
            Host.waitUntil(() -> "评论成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertTrue(!comment.isShowing());

            // order more of the held course: its order goes to the pay screen
            Host.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
            // The row's second button orders more of the held course, and confirm("2") enters two
            // places.
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.query_order_btn2_order).performClick();
            CourseOrderTest.confirm("2");
            Activity pay = Host.next();
            assertEquals("产品编码：C102", ((TextView) pay.findViewById(R.id.tv_pro_number)).getText().toString());
            // Index 1 is the new order, after the paid order at index 0, with amount 2.
            assertEquals(2, Host.server().orders(phone).get(1).get("amount"));
        } finally {
            java.util.TimeZone.setDefault(null);
        }
    }
}
