/*
 * Runs one Robolectric scenario against the local AppServer. A signed-in user opens the
 * institution tab in MainActivity, searches in SearchResultActivity, and follows and then
 * unfollows an organisation on its GroupDetailActivity page. The page's JavaScript bridge is then
 * used for map navigation, and a branch page is followed into OtherGroupActivity. Host supplies
 * the server, the sign-in, polling waits and each newly started activity. Views are only read
 * after the matching Host wait.
 */
package com.tallania.jht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.jht.common.app.BaseApp;
import com.tallania.jht.modules.sys.activity.group_detail.GroupDetailActivity;
import com.tallania.jht.modules.sys.activity.main.MainActivity;
import com.tallania.jht.modules.sys.activity.other_group.OtherGroupActivity;
import com.tallania.jht.modules.sys.activity.search_result.SearchResultActivity;
import com.tallania.jht.modules.sys.entity.HistoryAddressBean;
import com.tallania.jht.modules.sys.fragment.search.view.SearchView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import appserver.AppServer;
import appserver.ProfileRoutes;

/** Organisations: the institution tab, search with history and recommendations, an organisation's page with
 *  following, the map-app picker and the other branches. */
@RunWith(RobolectricTestRunner.class)
public class OrganSearchTest {

    /**
     * The signed-in number; the server's follow list is later read back for this same number.
     */
    private static final String PHONE = "13800001401";

    @Test
    public void searchAnOrganisationFollowItAndSeeItsOtherBranches() throws Exception {
        AppServer server = Host.server();
        Host.signIn(PHONE);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.layout_item_hold));
        // The tab view appears after the click and fills asynchronously, so the wait covers both
        // its existence and its three items.
        Host.waitUntil(() -> main.findViewById(R.id.view_search) != null
                && ((SearchView) main.findViewById(R.id.view_search)).getData().size() == 3);
        SearchView tab = main.findViewById(R.id.view_search);

        click(tab.findViewById(R.id.et));
        Activity search = Host.next();
        assertTrue(search instanceof SearchResultActivity);
        // Submitting before any text is typed checks the empty-query toast.
        click(search.findViewById(R.id.tv_search));
        assertTrue(ShadowToast.showedToast("搜索内容不能为空"));

        ((EditText) search.findViewById(R.id.et_search)).setText("启明");
        click(search.findViewById(R.id.tv_search));
        ListView results = search.findViewById(R.id.rv_result);
        Host.waitUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 4);
        // After one search the history table holds exactly that query.
        assertEquals(Collections.singletonList("启明"), searches());
        assertEquals("启明教育", rowText(results, 0, R.id.tv_title));
        assertEquals("城西路6号", rowText(results, 1, R.id.tv_company_address));
        assertEquals("跃动体育", rowText(results, 2, R.id.tv_title));

        ((EditText) search.findViewById(R.id.et_search)).setText("");
        // With the search box cleared the history list is shown, and it must hold the single
        // earlier query.
        RecyclerView history = search.findViewById(R.id.rv_history);
        assertEquals(1, history.getAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.et_search)).setText("和声");
        click(search.findViewById(R.id.tv_search));
        // Both queries return four rows, so the count alone cannot tell the new results apart; the
        // first title confirms they arrived.
        Host.waitUntil(() -> results.getAdapter().getCount() == 4 && "和声艺术中心".equals(rowText(results, 0, R.id.tv_title)));
        // The order matches the order of searching, as returned by loadAll.
        assertEquals(Arrays.asList("启明", "和声"), searches());
        results.performItemClick(results, 0, 0);
        Activity page = Host.next();
        assertTrue(page instanceof GroupDetailActivity);
        assertEquals("和声艺术中心", ((TextView) page.findViewById(R.id.webview_title)).getText().toString());

        ProfileRoutes profile = ProfileRoutes.of(server);
        click(page.findViewById(R.id.detalis_collection));
        Host.waitUntil(() -> ShadowToast.showedToast("收藏成功"));
        // The first tap follows and the second unfollows, so the server's list goes from one id to
        // empty.
        assertEquals(Collections.singletonList("303"), profile.follows(PHONE));
        click(page.findViewById(R.id.detalis_collection));
        Host.waitUntil(() -> ShadowToast.showedToast("您已取消收藏"));
        assertTrue(profile.follows(PHONE).isEmpty());

        // The object registered under "androidCallback" is called reflectively, as the page's
        // script would call it.
        Object web = shadowOf((WebView) page.findViewById(R.id.wb_group)).getJavascriptInterface("androidCallback");
        Method currentAdress = web.getClass().getMethod("currentAdress", String.class);
        // No map package is installed yet, so this call ends in a toast instead of a picker.
        onBridgeThread(() -> currentAdress.invoke(web, "{\"address\":\"文化街3号\",\"addressLat\":\"31.2404\",\"addressLon\":\"121.4837\"}"));
        Host.waitUntil(() -> ShadowToast.showedToast("请安装主流地图"));
        // with a map app installed the picker opens, and the address reaches the map app whole
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(page.getPackageManager()).installPackage(maps);
        // The address contains '#', which in a URI would begin a fragment; reading the
        // scheme-specific part proves it stayed inside the query.
        onBridgeThread(() -> currentAdress.invoke(web, "{\"address\":\"文化街3号5#楼\",\"addressLat\":\"31.2404\",\"addressLon\":\"121.4837\"}"));
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_google).performClick();
        Intent navigation = shadowOf(page).getNextStartedActivity();
        // Built as "q=" + lat + "," + lon + ", " + address, e.g. q=31.2404,121.4837, 文化街3号5#楼.
        assertEquals("q=31.2404,121.4837, 文化街3号5#楼", navigation.getData().getSchemeSpecificPart());

        // The click picks position 2 of the list as it stands after the second search.
        results.performItemClick(results, 2, 2);
        Activity qiming = Host.next();
        assertEquals("启明教育·城东校区", ((TextView) qiming.findViewById(R.id.webview_title)).getText().toString());
        Object branchWeb = shadowOf((WebView) qiming.findViewById(R.id.wb_group)).getJavascriptInterface("androidCallback");
        branchWeb.getClass().getMethod("otherAdress", String.class).invoke(branchWeb, "{}");
        Activity others = Host.next();
        assertTrue(others instanceof OtherGroupActivity);
        RecyclerView branches = others.findViewById(R.id.group_rv);
        Host.waitUntil(() -> branches.getAdapter().getItemCount() == 1);
        // A RecyclerView creates child views only during layout, so measuring and laying out at
        // 1080x1920 is what makes getChildAt(0) non-null.
        branches.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        branches.layout(0, 0, 1080, 1920);
        assertEquals("城西路6号", ((TextView) branches.getChildAt(0).findViewById(R.id.tv_company_address)).getText().toString());
    }

    /** A call from the page, which a WebView makes on its bridge thread, not on the main thread. */
    private static void onBridgeThread(Callable<?> call) throws InterruptedException {
        // Any exception from the call is wrapped unchecked, since Runnable cannot throw checked
        // exceptions.
        Thread bridge = new Thread(() -> {
            try {
                call.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        bridge.start();
        // Joining keeps the test waiting until the bridge call has returned.
        bridge.join();
    }

    /** A tap; ButterKnife's listeners take the next one only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        // The condition is never true, so the wait always runs out its 50 budget while the main
        // looper processes pending work.
        Host.await(() -> false, 50);
    }

    private static List<String> searches() {
        List<String> list = new ArrayList<>();
        // Each stored bean contributes its search text in load order.
        for (HistoryAddressBean bean : BaseApp.getmDaoSession().getHistoryAddressBeanDao().loadAll()) {
            list.add(bean.getSearch());
        }
        return list;
    }

    private static String rowText(ListView list, int position, int id) {
        // Header rows come first in the adapter, so with one header, position 0 reads adapter
        // index 1.
        int index = position + list.getHeaderViewsCount();
        // Passing no convertView makes the adapter build a fresh row, which is read without being
        // attached to the list.
        View row = list.getAdapter().getView(index, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
