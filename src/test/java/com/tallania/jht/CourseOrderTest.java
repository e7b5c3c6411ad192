/*
 * Orders courses from the course tab of MainActivity against the test server. A user signs in and
 * the list loads, then a row's order button is tapped and the quantity dialog filled. The test
 * checks the toast, notice or pay screen that follows and the orders the server stored. The
 * weekday is forced through the JVM's default time zone so trading hours hold or fail whatever the
 * real date, and the zone is put back after each test. The static helpers are shared with the
 * other course tests.
 */
package com.tallania.jht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.my.activity.pay.PayGoOnActivity;
import com.tallania.jht.modules.sys.activity.main.MainActivity;
import com.tallania.jht.modules.sys.adapter.SelAdapter;
import com.tallania.jht.modules.sys.fragment.selcourse.SelCourseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Ordering a course from the course tab: trading hours, a sold-out course, and the order that the pay screen opens
 *  with. */
@RunWith(RobolectricTestRunner.class)
public class CourseOrderTest {

    /**
     * Read when the instance is built, before a test changes it; TimeZone.setDefault is JVM-wide
     * and would leak into later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private RecyclerView list;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Makes the device's date fall on this weekday (Calendar.MONDAY...), whatever today is. */
    static void setWeekday(int weekday) {
        // Shifts the offset by whole days from today's UTC weekday, so the time of day stays the
        // UTC one; for WEDNESDAY (4) on a Friday (6) it is -2 days, -172800000 ms, and a
        // difference of at most 6 days fits in an int.
        int today = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.DAY_OF_WEEK);
        TimeZone.setDefault(new SimpleTimeZone((weekday - today) * 24 * 60 * 60 * 1000, "Test"));
    }

    private MainActivity openCourseTab(String phone) {
        // The unused Void parameter only tells the static overload apart from this one.
        MainActivity main = openCourseTab(phone, null);
        list = courseTab(main).getView().findViewById(R.id.public_rv_show);
        return main;
    }

    /** Signs in, opens the main screen on the course tab and waits for its list. */
    static MainActivity openCourseTab(String phone, Void unused) {
        Host.server();
        Host.signIn(phone);
        PreUtils.putBoolean("isFirst", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the course tab; its fragment and list exist only afterwards, so the wait
        // polls for them and for more than one row.
        main.findViewById(R.id.layout_item_sel).performClick();
        Host.waitUntil(() -> courseTab(main) != null && courseTab(main).getView() != null
                && ((RecyclerView) courseTab(main).getView().findViewById(R.id.public_rv_show)).getAdapter().getItemCount() > 1);
        return main;
    }

    static Fragment courseTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SelCourseFragment) {
                return fragment;
            }
        }
        return null;
    }

    /** Taps the order button of the course's row. */
    private void order(String proNum) {
        SelAdapter adapter = (SelAdapter) list.getAdapter();
        int position = 0;
        // Linear search for the product code; a code not in the list runs past its end and get
        // throws.
        while (!proNum.equals(((HomeBean) adapter.getData().get(position)).getProNum())) {
            position++;
        }
        list.scrollToPosition(position);
        // An effectively final copy for the lambdas; the row is scrolled into view first so that
        // its view holder exists.
        int row = position;
        Host.waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        Host.await(() -> false, 1000);  // the row lets through one tap a second (StrUtils.isFastClick)
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.sel_one_order).performClick();
    }

    /** Waits for the quantity dialog, enters the quantity and confirms. */
    static void confirm(String quantity) {
        // Requiring the confirm button keeps any other dialog from satisfying the wait.
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_shopping_sure) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_shopping_sum)).setText(quantity);
        dialog.findViewById(R.id.dialog_shopping_sure).performClick();
    }

    @Test
    public void anOrderFromTheCourseTabOpensThePayScreenWithIt() {
        setWeekday(Calendar.WEDNESDAY);
        openCourseTab("13800000901");
        assertEquals(6, list.getAdapter().getItemCount());

        // C104 ends in the sold-out toast, and no order is stored.
        order("C104");
        confirm("1");
        Host.waitUntil(() -> "该课程已售罄".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(Host.server().orders("13800000901").isEmpty());

        // Forgets the earlier dialog so confirm waits for the new quantity dialog.
        ShadowDialog.reset();
        order("C101");
        confirm("3");
        Activity pay = Host.next();
        assertTrue(pay instanceof PayGoOnActivity);
        assertEquals("产品编码：C101", ((TextView) pay.findViewById(R.id.tv_pro_number)).getText().toString());
        assertEquals("选购数量：3", ((TextView) pay.findViewById(R.id.tv_order_nums)).getText().toString());
        List<Map<String, Object>> orders = Host.server().orders("13800000901");
        assertEquals(1, orders.size());
        assertEquals(3, orders.get(0).get("amount"));
        assertEquals("0", orders.get(0).get("status"));
    }

    @Test
    public void outsideTradingHoursTheNoticeStopsTheOrder() {
        setWeekday(Calendar.SATURDAY);
        assertTrue(TimeUtils.isNontradable());
        openCourseTab("13800000902");
        order("C101");
        // Outside trading hours the tap opens a notice with TimeUtils.getData's text in place of
        // the quantity dialog.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(TimeUtils.getData(), ((TextView) notice.findViewById(R.id.notice_message)).getText().toString());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.notice_confirm).getVisibility());
        assertTrue(Host.server().orders("13800000902").isEmpty());
    }
}
