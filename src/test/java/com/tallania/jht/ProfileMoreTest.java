/*
 * Tests the points list, the about page's feedback and hotline, and the collections pager, each
 * against the AppServer's records. Data is seeded on the server first, through ProfileRoutes or
 * direct API calls, and then the screen is built and waited on until its adapter holds the
 * expected rows. RecyclerView rows are fetched by scrolling to a position and waiting for its view
 * holder, and dialog buttons are found by their text. Paging is driven by scrolling to the end and
 * dragging up on the refresh layout.
 */
package com.tallania.jht;

import static com.tallania.jht.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tallania.jht.common.api.http.ApiRetrofit;
import com.tallania.jht.common.api.http.ApiService;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.modules.my.activity.IntegralActivity;
import com.tallania.jht.modules.my.activity.about.AboutActivity;
import com.tallania.jht.modules.my.activity.mycollection.CollectionsActivity;
import com.tallania.jht.modules.sys.view.LinesEditView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import appserver.AppServer;
import appserver.ProfileRoutes;

/** Points and settings, the about page with feedback, and the collections. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMoreTest {

    /**
     * Its shadow grants the CALL_PHONE permission and yields the call intent the hotline starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void startServer() {
        // Fetched before every test so seeded data and app requests go to the same server.
        server = Host.server();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean toasted(String text) {
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** The row at this position as the list shows it. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first lets the list bind a holder for rows outside the current window; the
        // one-element array lets the lambda hand the holder out.
        list.scrollToPosition(position);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        Host.waitUntil(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    private static String row(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** Drags a finger up the view by 400 px. */
    private static void swipeUp(View view) {
        // All four events share a down time and lie 10 ms apart at the horizontal centre: down at
        // y 600, moves to 400 and 200, up at 200.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        int[] ys = {600, 400, 200};
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, ys[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, ys[2], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, ys[2], 0));
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data items, not laid-out children, so it reflects what has loaded
        // rather than what is visible.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Clicks the button of the latest dialog that shows this text. */
    private static void clickInDialog(String label) {
        // Searches only the latest dialog; when no view shows the label, find returns null and the
        // click throws.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        button.performClick();
    }

    private static View find(View view, String label) {
        // Any TextView subclass, such as a Button, matches on its exact text.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Depth-first in child order, so the first match in layout order is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void integralListsThePointsPageByPage() {
        String phone = "13800001121";
        Host.signIn(phone);
        ProfileRoutes routes = ProfileRoutes.of(server);
        // Twelve records, one per day 1 to 12, worth 1 to 12 points, so the total is 1+2+...+12 =
        // 78; only the twelfth has type 2.
        for (int i = 1; i <= 12; i++) {
            routes.addIntegral(phone, i, i == 12 ? 2 : 1, String.format("2026-12-%02d 10:00:00.0", i));
        }
        Activity integral = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        RecyclerView list = integral.findViewById(R.id.public_rv_show);
        // The first page holds 10 of the 12 records.
        Host.waitUntil(() -> rows(list) == 10);
        assertEquals("78", text(integral.getWindow().getDecorView(), R.id.integral_number));
        // The newest record (day 12, 12 points, type 2) is first; its date is shown without the
        // ".0" fraction.
        assertEquals("+12", row(list, 0, R.id.adapter_intagral_price));
        assertEquals("退订赠送", row(list, 0, R.id.adapter_intagral_content));
        assertEquals("2026-12-12 10:00:00", row(list, 0, R.id.adapter_intagral_date));

        // Scrolls to the end and drags up on the refresh layout to ask for the next page, which
        // brings the count to 12.
        list.scrollBy(0, 100000);
        swipeUp(integral.findViewById(R.id.public_refresh_layout));
        Host.waitUntil(() -> rows(list) == 12);
        // The last row is day 1, worth 1 point, with the type-1 text.
        assertEquals("订购赠送", row(list, 11, R.id.adapter_intagral_content));
        assertEquals("+1", row(list, 11, R.id.adapter_intagral_price));
    }

    @Test
    public void aboutSendsFeedbackAndOpensTheHotline() {
        String phone = "13800001122";
        Host.signIn(phone);
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        tap(about.findViewById(R.id.feedback_sub));
        // An empty feedback is refused with a prompt toast at once, without a request.
        assertTrue(toasted("请留下你宝贵意见"));

        ((EditText) ((LinesEditView) about.findViewById(R.id.le_edittext)).getChildAt(0)).setText("希望增加夜间模式");
        tap(about.findViewById(R.id.feedback_sub));
        Host.waitUntil(() -> toasted("提交反馈成功"));
        // The server must hold exactly this one feedback entry for the phone.
        assertEquals(Arrays.asList("希望增加夜间模式"), ProfileRoutes.of(server).feedback(phone));
        assertEquals("反馈成功", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.withdraw_result_text));

        // The hotline dials only with CALL_PHONE, which the splash screen asks for.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(about.findViewById(R.id.ll_contact));
        View dial = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog shows the number with dashes, while the call intent below dials it with the
        // dashes removed.
        assertEquals("400-123-4567", text(dial, R.id.base_tip_content));
        tap(dial.findViewById(R.id.base_tip_button));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }

    /**
     * Starts from the app's base parameters, adds the key and value, then the extra arguments as
     * key-value pairs, so they must come in an even count.
     */
    private static void follow(ApiService api, String key, String value, String... more) {
        Map<String, Object> params = BasicMapParams.getParams();
        params.put(key, value);
        for (int i = 0; i < more.length; i += 2) {
            params.put(more[i], more[i + 1]);
        }
        params.put("followFlag", "1");
        // A goodsNum key follows a course; any other key follows an organisation through the group
        // endpoint.
        if (key.equals("goodsNum")) {
            // Blocks until the server answers, so the follows exist before the collections screen
            // loads.
            api.getCollectSuccess(params).toBlocking().first();
        } else {
            api.getGroupCollectSuccess(params).toBlocking().first();
        }
    }

    @Test
    public void collectionsListTheFollowedCoursesAndOrganisationsAndUnfollowOne() {
        String phone = "13800001123";
        Host.signIn(phone);
        ApiService api = ApiRetrofit.getInstance().getApiService();
        // Three courses and two organisations, with shops 301 and 303, are followed before the
        // screen opens.
        for (String course : new String[]{"C101", "C103", "C105"}) {
            follow(api, "goodsNum", course);
        }
        follow(api, "organId", "201", "shopId", "301");
        follow(api, "organId", "202", "shopId", "303");

        Activity collections = Robolectric.buildActivity(CollectionsActivity.class).setup().get();
        ViewPager pager = collections.findViewById(R.id.collections_pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Waits until the first page's fragment has a view before reading its list.
        Host.waitUntil(() -> pages.getItem(0).getView() != null);
        RecyclerView courses = pages.getItem(0).getView().findViewById(R.id.usual_rv);
        Host.waitUntil(() -> rows(courses) == 3);
        assertEquals("少儿英语启蒙", row(courses, 0, R.id.tv_title));
        assertEquals("少儿编程", row(courses, 2, R.id.tv_title));
        // Deleting the first course and confirming removes C101, so the server's follows keep the
        // order C103, C105, 301, 303.
        row(courses, 0).findViewById(R.id.delete).performClick();
        clickInDialog("确定取消");
        Host.waitUntil(() -> rows(courses) == 2);
        assertEquals("青少年篮球", row(courses, 0, R.id.tv_title));
        assertEquals(Arrays.asList("C103", "C105", "301", "303"), ProfileRoutes.of(server).follows(phone));

        // The second page lists the organisations; deleting the second one removes shop 303 from
        // the server's follows.
        pager.setCurrentItem(1);
        Host.waitUntil(() -> pages.getItem(1).getView() != null);
        RecyclerView organs = pages.getItem(1).getView().findViewById(R.id.usual_rv);
        Host.waitUntil(() -> rows(organs) == 2);
        assertEquals("启明教育", row(organs, 0, R.id.tv_title));
        assertEquals("和声艺术中心", row(organs, 1, R.id.tv_title));
        row(organs, 1).findViewById(R.id.delete).performClick();
        clickInDialog("确定取消");
        Host.waitUntil(() -> rows(organs) == 1);
        assertEquals(Arrays.asList("C103", "C105", "301"), ProfileRoutes.of(server).follows(phone));
    }
}
