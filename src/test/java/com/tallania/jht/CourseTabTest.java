/*
 * Tests the course tab of MainActivity. Paging adds rows as the list is scrolled, and the category
 * dialog filters the list and restores it. Scrolling relabels the tab as go-to-top and tapping it
 * scrolls back. The search screen's result narrows the list and is kept in its history. The search
 * screen is built from the intent the tab asked to start, and its result is handed back to
 * MainActivity by hand.
 */
package com.tallania.jht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.library.BottomBarItem;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.sys.activity.SearchActivity;
import com.tallania.jht.modules.sys.activity.main.MainActivity;
import com.tallania.jht.modules.sys.entity.SearchBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The course tab: its pages, the category filter, "go to top", and the search screen with its kept history. */
@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {

    /**
     * Product names of the adapter's data in order, so a whole list can be compared as one string.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            names.add(((HomeBean) row).getProName());
        }
        return names;
    }

    @Test
    public void thePagesOfTenLoadAsTheUserScrolls() {
        Host.server();
        // Lists six more courses, C21 to C26, so with the six already listed there are 12: a first
        // page of 10 and a second of 2.
        for (int i = 1; i <= 6; i++) {
            Host.server().listCourse("C2" + i, "C101");
        }
        try {
            MainActivity main = CourseOrderTest.openCourseTab("13800000932", null);
            RecyclerView list = CourseOrderTest.courseTab(main).getView().findViewById(R.id.public_rv_show);
            assertEquals(10, names(list).size());
            Host.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
            View first = list.findViewHolderForAdapterPosition(0).itemView;
            ArrayList<View> labels = new ArrayList<>();
            // The first row must carry neither the sold-out nor the transfer label.
            first.findViewsWithText(labels, "售罄", View.FIND_VIEWS_WITH_TEXT);
            first.findViewsWithText(labels, "转让", View.FIND_VIEWS_WITH_TEXT);
            assertTrue(labels.isEmpty());
            // Scrolling far past the end triggers the next page load.
            list.scrollBy(0, 100_000);
            Host.waitUntil(() -> names(list).size() > 10);
            assertEquals(12, names(list).size());
            List<?> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
            assertEquals("C26", ((HomeBean) rows.get(rows.size() - 1)).getProNum());
        } finally {
            // The extra courses are unlisted again even if an assertion fails, so other tests see
            // the usual six.
            for (int i = 1; i <= 6; i++) {
                Host.server().listCourse("C2" + i, null);
            }
        }
    }

    @Test
    public void theCategoryFilterAndTheSearchNarrowTheList() {
        MainActivity main = CourseOrderTest.openCourseTab("13800000931", null);
        View tab = CourseOrderTest.courseTab(main).getView();
        RecyclerView list = tab.findViewById(R.id.public_rv_show);
        assertEquals(6, names(list).size());

        Host.tap(tab.findViewById(R.id.course_dialong));
        RecyclerView cates = tab.findViewById(R.id.cate_recycle);
        // The category list is in the dialog; position 2 is the art category.
        Host.waitUntil(() -> cates.findViewHolderForAdapterPosition(2) != null);
        TextView art = cates.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cate_item);
        assertEquals("艺术", art.getText().toString());
        art.performClick();
        // The confirm and cancel buttons are looked up in the row at position 0.
        cates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dialog_confirm).performClick();
        Host.waitUntil(() -> names(list).size() == 2);
        assertEquals("[钢琴基础, 书法入门]", names(list).toString());
        // Cancelling clears the filter, and the full six rows return.
        cates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dialog_cancel).performClick();
        Host.waitUntil(() -> names(list).size() == 6);
        TextView tabLabel = ((BottomBarItem) main.findViewById(R.id.layout_item_sel)).getTextView();
        // Scrolling 400 px down makes the course tab item show the go-to-top label; clicking it
        // then scrolls the list back to offset 0.
        list.scrollBy(0, 400);
        Host.waitUntil(() -> "去顶部".equals(tabLabel.getText().toString()));
        main.findViewById(R.id.layout_item_sel).performClick();
        Host.waitUntil(() -> list.computeVerticalScrollOffset() == 0);

        Host.tap(tab.findViewById(R.id.et_search));
        // The tab only asks for SearchActivity; the test builds it from that intent and later
        // returns its result to MainActivity itself.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity search = Robolectric.buildActivity(SearchActivity.class, asked).setup().get();
        Host.tap(search.findViewById(R.id.prompt_button));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.edittext_seatch)).setText("少儿");
        Host.tap(search.findViewById(R.id.prompt_button));
        // A non-empty query finishes the screen and saves the search text.
        assertTrue(search.isFinishing());
        assertEquals("少儿", DataSupport.findAll(SearchBean.class).get(0).getContent());
        shadowOf(main).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Host.waitUntil(() -> names(list).size() == 2);
        assertEquals("[少儿英语启蒙, 少儿编程]", names(list).toString());
        assertEquals("少儿", ((TextView) tab.findViewById(R.id.et_search)).getText().toString());

        // A new search screen lists exactly the one saved query.
        Activity again = Robolectric.buildActivity(SearchActivity.class, asked).setup().get();
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.search_recycle)).getAdapter().getItemCount());
    }
}
