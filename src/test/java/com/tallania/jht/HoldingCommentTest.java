/*
 * Seeds one course with 21 comments through the API client, seven from one signed-in user and
 * fourteen from a second, and only then opens the comment list. The test checks that the list
 * pages ten at a time with the newest comment first. It waits for the adapter to reach 10 rows,
 * then at least 20, then 21, scrolling to the last row between waits. It ends by opening a course
 * that has no comments and checking the toast shown for an empty list.
 */
package com.tallania.jht;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tallania.jht.common.api.http.ApiRetrofit;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.sys.activity.comment.CommentListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Course comments (CommentListActivity, opened from the course page with its homeBean): ten a page. */
@RunWith(RobolectricTestRunner.class)
public class HoldingCommentTest {

    /** Comments on the course as the signed-in user, through the app's API client. */
    private static void comment(HomeBean course, String content) {
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("content", content);
        params.put("goodsCode", course.getProNum());
        params.put("goodsName", course.getProName());
        // toBlocking().first() waits for each reply, so the comments are stored in loop order and
        // 评论21 is the last one written.
        ApiRetrofit.getInstance().getApiService().goToComment(params).toBlocking().first();
    }

    @Test
    public void theCommentsListPageByPage() {
        Host.server();
        HomeBean course = CoursePayTest.course("C105");
        Host.signIn("13800001021");
        for (int i = 1; i <= 7; i++) {
            comment(course, "评论" + i);
        }
        // Switching users between the batches gives two masked names in the list: 1021 for
        // comments 1 to 7 and 1022 for comments 8 to 21.
        Host.signIn("13800001022");
        for (int i = 8; i <= 21; i++) {
            comment(course, "评论" + i);
        }
        CommentListActivity list = (CommentListActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(),
                CommentListActivity.class).putExtra("homeBean", course));
        RecyclerView rows = list.findViewById(R.id.comment_rv);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        // The first page holds 10 of the 21 comments; waiting also for holder 0 means row 0 is
        // laid out before its text is read.
        Host.waitUntil(() -> adapter.getData().size() == 10 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(course.getProName(), ((TextView) list.findViewById(R.id.comment_goods_name)).getText().toString());
        // Row 0 is the newest comment, 21, from the second user; the phone number is shown with
        // its middle four digits replaced by stars.
        assertEquals("138****1022 评论21", text(rows, 0, R.id.tv_name) + " " + text(rows, 0, R.id.tv_content));

        // Each scroll to the last row asks for the next page: 10 rows become 20, and a second
        // scroll brings the single comment left, for 21.
        rows.scrollToPosition(adapter.getItemCount() - 1);
        Host.waitUntil(() -> adapter.getData().size() >= 20);
        rows.scrollToPosition(adapter.getItemCount() - 1);
        Host.waitUntil(() -> adapter.getData().size() == 21);
        rows.scrollToPosition(20);
        Host.waitUntil(() -> rows.findViewHolderForAdapterPosition(20) != null);
        // Position 20 is the oldest comment, 评论1, written by the first user.
        assertEquals("138****1021 评论1", text(rows, 20, R.id.tv_name) + " " + text(rows, 20, R.id.tv_content));

        // a course nobody has commented on
        Host.start(new Intent(list, CommentListActivity.class).putExtra("homeBean", CoursePayTest.course("C104")));
        Host.waitUntil(() -> "没有数据".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so every
     * caller waits for the holder before reading it.
     */
    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
