/*
 * Covers the main screen and the screens reached from it. These are tab switching and leaving
 * after two backs, the home feed and its refresh, course details with favouring and ordering, two
 * reward calculators, a web page, the VIP offer, an announcement, push messages and the update
 * offer. Most tests start the test server, sign in a phone number of their own and build
 * MainActivity through openMain. openCourse goes on to tap a course in the feed and keeps the feed
 * list in lastFeed. Rows are read either as laid out, through row, or by binding a fresh holder
 * through boundText when layout does not matter.
 */
package com.tallania.jht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.library.banner.BannerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.common.uikit.NoScrollViewPager;
import android.app.Application;

import com.tallania.jht.common.utils.PreUtils;
import com.google.gson.Gson;
import com.tallania.jht.common.constants.ApiConstant;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.view.DialogVersionUpdate;
import com.tallania.jht.modules.home.BuyVipActivity;
import com.tallania.jht.modules.sys.update.AppUpdateService;
import com.tallania.jht.modules.home.activity.calculator.CalculatorActivity;
import com.tallania.jht.modules.home.activity.AnnounceMentActivity;
import com.tallania.jht.modules.home.activity.notice.NoticeMessageActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.tallania.jht.modules.home.activity.MoneyCalcActivity;
import com.tallania.jht.modules.home.activity.ShopDetailActivityNew;
import com.tallania.jht.modules.home.activity.WebViewPublicActivity;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.sys.activity.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** The main screen, the home feed, course details, the calculators, web pages and VIP. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Lets ButterKnife's click debouncing, which a click turns off until the main looper runs what it posted,
     *  turn on again before the looper is reset for the next test. */
    @After
    public void runWhatTheClicksPosted() {
        Host.await(() -> false, 100);
    }

    private static ActivityController<MainActivity> openMain(String phone) {
        Host.server();
        Host.signIn(phone);
        // setup() takes the activity to resumed, so the pager and its first fragment can be looked
        // up.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static View homePage(MainActivity main) {
        NoScrollViewPager pages = main.findViewById(R.id.vp_content);
        // The home fragment is item 0 of the pager's adapter, and the wait covers its view not
        // having been created yet.
        Fragment home = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        Host.waitUntil(() -> home.getView() != null);
        return home.getView();
    }

    /** Scrolls the list to the adapter position and gives back its row as laid out. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Host.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view in the list's row at the adapter position, as the adapter binds it. */
    @SuppressWarnings("unchecked")
    private static String boundText(RecyclerView list, int position, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A new holder is created and bound for the position, so the text comes from the adapter
        // even when the row is off screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * openCourse sets this to the adapter's own data list, so a test copies it before anything can
     * reload the feed.
     */
    private static java.util.List<HomeBean> lastFeed;

    /** Opens the home feed and taps the course at the index (after the header); gives the detail screen. */
    @SuppressWarnings("unchecked")
    private static ShopDetailActivityNew openCourse(String phone, int index) {
        MainActivity main = openMain(phone).get();
        RecyclerView courses = homePage(main).findViewById(R.id.view_recyler);
        // The feed has one header row and three courses.
        Host.waitUntil(() -> courses.getAdapter().getItemCount() == 1 + 3);
        lastFeed = ((com.chad.library.adapter.base.BaseQuickAdapter<HomeBean, ?>) courses.getAdapter()).getData();
        // Course index 0 is at adapter position 1, after the header.
        row(courses, 1 + index).performClick();
        return (ShopDetailActivityNew) Host.next();
    }

    @Test
    public void theTabsSwitchPagesAPositionSelectsOneAndTwoBacksLeave() {
        ActivityController<MainActivity> controller = openMain("13800000801");
        MainActivity main = controller.get();
        NoScrollViewPager pages = main.findViewById(R.id.vp_content);
        int[] tabs = {R.id.layout_item_home, R.id.layout_item_sel, R.id.layout_item_hold, R.id.layout_item_mine};
        // The tabs are clicked from last to first so that each click changes the page; tab i
        // selects page i.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(i, pages.getCurrentItem());
        }
        // newIntent with position 3 selects the fourth page on the same activity.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("position", 3));
        assertEquals(3, pages.getCurrentItem());

        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theHomeFeedShowsBannersOrganisationsAndCoursesAndRefreshes() {
        MainActivity main = openMain("13800000802").get();
        View home = homePage(main);
        RecyclerView courses = home.findViewById(R.id.view_recyler);
        RecyclerView organs = home.findViewById(R.id.view_organization);
        BannerLayout banner = home.findViewById(R.id.banner2);
        // The banner's inner RecyclerView is its first child, and its adapter appears once the
        // banners have loaded.
        Host.waitUntil(() -> courses.getAdapter().getItemCount() == 1 + 3 && organs.getAdapter().getItemCount() == 4
                && ((RecyclerView) banner.getChildAt(0)).getAdapter() != null);
        // two banners, padded to three by repeating the first
        assertEquals(3, ((RecyclerView) banner.getChildAt(0)).getAdapter().getItemCount());
        assertEquals("跃动体育馆", ((TextView) row(organs, 0).findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("少儿英语启蒙", ((TextView) row(courses, 1).findViewById(R.id.tv_title)).getText().toString());
        row(organs, 0).performClick();
        // Following the organisation on its detail screen is what the reopen after the refresh
        // checks.
        Host.tap(Host.next().findViewById(R.id.detalis_collection));
        Host.waitUntil(() -> ShadowToast.showedToast("收藏成功"));

        ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) courses.getAdapter()).getData().clear();
        // Both lists are emptied before the refresh, so the counts after it prove the data was
        // loaded again.
        courses.getAdapter().notifyDataSetChanged();
        ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) organs.getAdapter()).getData().clear();
        ((SmartRefreshLayout) home.findViewById(R.id.view_refresh)).autoRefresh();
        Host.waitUntil(() -> courses.getAdapter().getItemCount() == 1 + 3 && organs.getAdapter().getItemCount() == 4);
        // the organisation followed shows as followed when opened from the feed again
        row(organs, 0).performClick();
        ImageView star = Host.next().findViewById(R.id.detalis_collection);
        // The star drawable was created from icons_collected, which shows the followed state.
        assertEquals(R.mipmap.icons_collected, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aCourseIsFavouredOnTheServerAndOnlyAnOpenOneCanBeOrdered() {
        ShopDetailActivityNew detail = openCourse("13800000803", 0);
        // Copied now, because lastFeed is the adapter's own list.
        java.util.List<HomeBean> feed = new java.util.ArrayList<>(lastFeed);
        assertEquals("少儿英语启蒙", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        ImageView star = detail.findViewById(R.id.iv_menu);
        // Waits out 1000 so the favoured state loaded from the server has settled before the
        // unfavoured icon is checked.
        Host.await(() -> false, 1000);
        assertEquals(R.mipmap.icons_uncollected, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        Host.waitUntil(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Opening the same intent again loads the favoured state, which is now set on the server.
        Activity again = Host.start(detail.getIntent());
        ImageView starAgain = again.findViewById(R.id.iv_menu);
        Host.waitUntil(() -> shadowOf(starAgain.getDrawable()).getCreatedFromResId() == R.mipmap.icons_collected);
        starAgain.performClick();
        Host.waitUntil(() -> "您已取消收藏".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // the app's rule: orderStatus "0" is open for orders; any other value is not
        for (HomeBean course : feed) {
            Activity page = Host.start(new Intent(again, ShopDetailActivityNew.class).putExtra("homeBean", course));
            // Each feed course's order button is enabled exactly when its orderStatus is "0"; the
            // course name labels any failing case.
            assertEquals(course.getProName(), "0".equals(course.getOrderStatus()),
                    page.findViewById(R.id.btn_order).isEnabled());
        }

        // an open course ordered from its page on a trading day goes to the pay screen with the order
        CourseOrderTest.setWeekday(java.util.Calendar.TUESDAY);
        try {
            Activity page = Host.start(new Intent(again, ShopDetailActivityNew.class).putExtra("homeBean", feed.get(0)));
            // Lets the page finish loading before the order button is clicked.
            Host.await(() -> false, 1000);
            page.findViewById(R.id.btn_order).performClick();
            // Three places are confirmed, and the server's first order for this phone then has
            // amount 3.
            CourseOrderTest.confirm("3");
            Activity pay = Host.next();
            assertEquals("产品编码：" + feed.get(0).getProNum(), ((TextView) pay.findViewById(R.id.tv_pro_number)).getText().toString());
            assertEquals(3, Host.server().orders("13800000803").get(0).get("amount"));
        } finally {
            // Resets the default time zone that setWeekday changed, so later tests are not
            // affected.
            java.util.TimeZone.setDefault(null);
        }
    }

    @Test
    public void theCalculatorTurnsUnitsIntoRewardsAndBack() {
        ShopDetailActivityNew detail = openCourse("13800000804", 1);
        detail.findViewById(R.id.tv_calc).performClick();
        Activity calc = Host.next();
        assertTrue(calc instanceof MoneyCalcActivity);
        RecyclerView rows = calc.findViewById(R.id.rcv_price_form);
        EditText input = calc.findViewById(R.id.et_input);

        calc.findViewById(R.id.btn_calc).performClick();
        // An empty input is refused with a toast asking for the number of places.
        assertEquals("请输入订购份数", ShadowToast.getTextOfLatestToast());

        input.setText("2");
        // The short await runs the looper between typing and clicking.
        Host.await(() -> false, 100);
        calc.findViewById(R.id.btn_calc).performClick();
        // The result list has a header and four rows.
        assertEquals(1 + 4, rows.getAdapter().getItemCount());
        Host.waitUntil(() -> rows.getHeight() > 0 && rows.getChildCount() == 1 + 4);
        // course 102: 260.00 per unit, rate 0.10
        assertEquals("1560.00元", boundText(rows, 1, R.id.sum_tv));
        assertEquals("9360.00元", boundText(rows, 4, R.id.sum_tv));

        // the second tab: from the reward back to units
        ViewGroup tabs = (ViewGroup) ((ViewGroup) calc.findViewById(R.id.view_segtab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        // Switching to the second tab clears the input.
        assertEquals("", input.getText().toString());
        input.setText("1560");
        Host.await(() -> false, 100);
        calc.findViewById(R.id.btn_calc).performClick();
        // Entering 1560 gives back 2 places, the input of the forward case.
        assertEquals("2份", boundText(rows, 1, R.id.sum_tv));

        // more than an int holds: a message, and no result
        input.setText("3000000000");
        Host.await(() -> false, 100);
        calc.findViewById(R.id.btn_calc).performClick();
        // 3000000000 is above the int maximum of 2147483647, so it is refused and the result block
        // stays INVISIBLE.
        assertEquals("请输入正确的数值", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, calc.findViewById(R.id.ll_price).getVisibility());
    }

    @Test
    public void theOlderCalculatorDoesTheSameOnItsTwoPages() {
        // The second catalogue course is turned into a HomeBean with Gson, so no sign-in or feed
        // is needed.
        HomeBean course = new Gson().fromJson(Host.server().catalogue().getAsJsonArray("courses").get(1), HomeBean.class);
        CalculatorActivity calc = Robolectric.buildActivity(CalculatorActivity.class,
                new Intent().putExtra("shopDetails", course)).setup().get();
        ViewPager pages = calc.findViewById(R.id.viewpage);
        Fragment[] page = new Fragment[2];
        for (int i = 0; i < 2; i++) {
            page[i] = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(i);
        }
        Host.waitUntil(() -> page[0].getView() != null && page[1].getView() != null);

        ((EditText) page[0].getView().findViewById(R.id.ed_input_number)).setText("2");
        page[0].getView().findViewById(R.id.calculation_btn).performClick();
        RecyclerView rows = page[0].getView().findViewById(R.id.price_list);
        assertEquals("1560.00元", boundText(rows, 1, R.id.sum_tv));

        Host.await(() -> false, 100);
        // change_iv moves to the second page, which converts in the reverse direction.
        calc.findViewById(R.id.change_iv).performClick();
        assertEquals(1, pages.getCurrentItem());
        Host.await(() -> false, 100);
        ((EditText) page[1].getView().findViewById(R.id.ed_input_number)).setText("1560");
        page[1].getView().findViewById(R.id.calculation_btn).performClick();
        // The older calculator gives the same numbers as the newer one: 1560 back to 2 places.
        assertEquals("2份", boundText(page[1].getView().findViewById(R.id.price_list), 1, R.id.sum_tv));
    }

    @Test
    public void aWebPageOpensWithItsCallersTitle() {
        Activity page = Robolectric.buildActivity(WebViewPublicActivity.class, new Intent()
                .putExtra("webView", "http://rules.example/rule.html").putExtra("title", "活动规则")).setup().get();
        assertEquals("活动规则", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://rules.example/rule.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theVipBannerShowsTheOfferAndPaymentAnswersUnpaid() {
        MainActivity main = openMain("13800000806").get();
        View vipBanner = homePage(main).findViewById(R.id.iv_vip_banner);
        assertTrue(vipBanner.isShown());
        vipBanner.performClick();
        Activity vip = Host.next();
        assertTrue(vip instanceof BuyVipActivity);
        TextView price = vip.findViewById(R.id.vip_price);
        // The price comes from the server, and the wait covers its arrival.
        Host.waitUntil(() -> "¥99.00".equals(price.getText().toString()));
        vip.findViewById(R.id.vip_pay).performClick();
        // Either toast is accepted, because the served payment ends as a failure or a cancel;
        // either way the screen stays open.
        Host.waitUntil(() -> "支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                || "取消支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(vip.isFinishing());
    }

    @Test
    public void anAnnouncementOpensWithTheOneTapped() {
        Host.server();
        Host.signIn("13800000807");
        // JDViewAdapter's row click: the notice's id under "announceId"
        Activity page = Robolectric.buildActivity(AnnounceMentActivity.class,
                new Intent().putExtra("announceId", 2)).setup().get();
        TextView title = page.findViewById(R.id.annunce_title);
        // The announcement's title is loaded, and the wait covers the load.
        Host.waitUntil(() -> "交易时间调整".equals(title.getText().toString()));
    }

    /** Hands a message to the handler that the app gave the push stand-in, as the push channel would. */
    private static Object pushHandler(String field) throws ReflectiveOperationException {
        // The handler is read by reflection from PushAgent's private field, where the app set it,
        // and the test then calls it directly.
        java.lang.reflect.Field handler = PushAgent.class.getDeclaredField(field);
        handler.setAccessible(true);
        return handler.get(PushAgent.getInstance(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aPushIsCountedAndOpensTheInboxWhichPages() throws ReflectiveOperationException {
        AppServer server = Host.server();
        Host.signIn("13800000808");
        // Twelve notices are sent, two more than the ten-row first page.
        for (int i = 1; i <= 12; i++) {
            server.sendNotice("13800000808", "订单通知" + i, "您的订单已受理");
        }
        UMessage push = new UMessage();
        push.title = "订单通知12";
        push.text = "您的订单已受理";
        Application app = RuntimeEnvironment.getApplication();
        // The count is read before the push so the check does not depend on earlier tests.
        int before = PreUtils.getInt("notificat", 0);
        ((UmengMessageHandler) pushHandler("messageHandler")).dealWithNotificationMessage(app, push);
        assertEquals(before + 1, PreUtils.getInt("notificat", 0));

        ((UmengNotificationClickHandler) pushHandler("notificationClickHandler")).launchApp(app, push);
        Activity inbox = Host.next();
        assertTrue(inbox instanceof NoticeMessageActivity);
        // Opening the inbox resets the count to 0; the default of -1 tells a stored 0 apart from a
        // missing key.
        assertEquals(0, PreUtils.getInt("notificat", -1));
        RecyclerView list = inbox.findViewById(R.id.public_rv_show);
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // The inbox lists the newest notice first.
        assertEquals("订单通知12", boundText(list, 0, R.id.tv_title));
        Host.waitUntil(() -> list.getChildCount() > 0);
        // The token expires before the second page is requested, and the page still loads, so the
        // list reaches 12.
        server.expireAuthToken("13800000808");
        list.scrollBy(0, 100000);
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("订单通知1", boundText(list, 11, R.id.tv_title));
    }

    /** The update dialog on show, if any (other dialogs of the main screen may open after it). */
    private static android.app.Dialog versionDialog() {
        // getShownDialogs keeps every dialog ever shown, so only one that is still showing is
        // returned.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DialogVersionUpdate && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPackageDownloaded() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        int current = StrUtils.getAppVersionCode();
        AppServer server = Host.server();
        // An update at the current version code is not newer, so no dialog appears even after
        // waiting 2000.
        server.publishUpdate(current, false);
        openMain("13800000809");
        Host.await(() -> false, 2000);
        assertNull(versionDialog());

        // Version current + 1, published with true, brings up a dialog that cannot be cancelled.
        server.publishUpdate(current + 1, true);
        try {
            openMain("13800000810");
            Host.waitUntil(() -> versionDialog() != null);
        } finally {
            // The update is reset in finally so other tests are not offered it.
            server.publishUpdate(current, false);
        }
        android.app.Dialog dialog = versionDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.notice_confirm).performClick();
        Intent download;
        // Started services are taken in turn until the update service's intent is found, skipping
        // any others the app started.
        do {
            download = shadowOf(app).getNextStartedService();
        } while (!AppUpdateService.class.getName().equals(download.getComponent().getClassName()));
        // The service is created and started by hand with that intent, because Robolectric does
        // not run started services.
        Robolectric.buildService(AppUpdateService.class, download).create().startCommand(0, 1);
        java.io.File apk = new java.io.File(ApiConstant.APP_ROOT_PATH + ApiConstant.DOWNLOAD_DIR, "jht-" + (current + 1) + ".apk");
        // The download is finished when the file's length equals the length of the server's
        // package text for the new version.
        Host.waitUntil(() -> apk.length() == ("package of version " + (current + 1)).length());
    }
}
