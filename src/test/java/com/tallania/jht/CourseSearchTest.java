/*
 * Checks CourseSearchActivity end to end. An empty query is refused with a toast, while a name
 * query lists only matching courses and is saved through LitePal. A pull to refresh empties the
 * list until the answer arrives, and a newly opened search screen lists the saved history.
 */
package com.tallania.jht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.query.CourseSearchActivity;
import com.tallania.jht.modules.query.entity.search.CourseHistorySearchBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Course search by name (CourseSearchActivity), with the history it keeps. */
@RunWith(RobolectricTestRunner.class)
public class CourseSearchTest {

    @Test
    public void aSearchByNameListsTheMatchingCoursesAndIsKeptInTheHistory() {
        Host.server();
        Host.signIn("13800000941");
        Activity search = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        Host.tap(search.findViewById(R.id.tv_search));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_search)).setText("篮球");
        Host.tap(search.findViewById(R.id.tv_search));
        ListView results = search.findViewById(R.id.rv_result);
        // Results load asynchronously, so the test polls for the adapter and its two rows.
        Host.waitUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertTrue(((HomeBean) results.getAdapter().getItem(i)).getProName().contains("篮球"));
        }
        // The query is saved in the history table as typed.
        assertEquals("篮球", DataSupport.findAll(CourseHistorySearchBean.class).get(0).getSearch());

        // a pull to refresh: until the server answers, the emptied list shows no rows to tap
        synchronized (Host.server()) {
            ((SmartRefreshLayout) search.findViewById(R.id.result_sr)).autoRefresh();
            // The check runs while this thread holds the server object's monitor, which is
            // released before waiting for the rows to return.
            Host.await(() -> false, 200);
            assertEquals(0, results.getChildCount());
        }
        Host.waitUntil(() -> results.getAdapter().getCount() == 2);

        // A second screen built afresh reads the stored history into its list.
        Activity again = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        Host.waitUntil(() -> ((RecyclerView) again.findViewById(R.id.rv_history)).getAdapter().getItemCount() >= 1);
    }
}
