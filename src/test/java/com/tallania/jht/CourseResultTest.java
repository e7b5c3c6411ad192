/*
 * Builds the two result pages directly with the extras a finished payment would pass and checks
 * what they show. CoursePaySuccessActivity shows its serial number, four suggested courses and a
 * button that starts HoldActivity. PaySuccessActivity shows its serial number and one suggested
 * course that can be ordered through the shared quantity dialog.
 */
package com.tallania.jht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tallania.jht.modules.home.activity.CoursePaySuccessActivity;
import com.tallania.jht.modules.my.activity.pay.PayGoOnActivity;
import com.tallania.jht.modules.my.activity.payesuccess.PaySuccessActivity;
import com.tallania.jht.modules.my.activity.hold.HoldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The result pages after paying: the order they are given, the courses they suggest, and ordering one of them. */
@RunWith(RobolectricTestRunner.class)
public class CourseResultTest {

    /**
     * Explicit intent for a screen of this app, used as the base for each page's extras.
     */
    private static Intent to(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void theSuccessPageShowsTheSerialNumberAndSuggestedCourses() {
        Host.server();
        Host.signIn("13800000921");
        Activity page = Robolectric.buildActivity(CoursePaySuccessActivity.class,
                to(CoursePaySuccessActivity.class).putExtra("orderNo", "202612140001")).setup().get();
        RecyclerView list = page.findViewById(R.id.view_recyler);
        // Waits for the four suggestions to load before checking the serial number line.
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(((TextView) page.findViewById(R.id.tv_order_no)).getText().toString().endsWith("流水号：202612140001"));
        page.findViewById(R.id.btn_look_order_detail).performClick();
        // Only the started intent is checked; the next screen is not built.
        assertEquals(HoldActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSuggestedCourseOfThePaySuccessPageCanBeOrdered() {
        Host.server();
        Host.signIn("13800000922");
        List<String> hot = Arrays.asList("少儿英语启蒙", "钢琴基础", "少儿编程");
        Activity page;
        TextView name;
        do {  // the page suggests one of the courses at random; the one not open for orders has no order button
            page = Robolectric.buildActivity(PaySuccessActivity.class,
                    to(PaySuccessActivity.class).putExtra("orderTradeNumber", "202612140002")).setup().get();
            // shown is a fresh effectively final copy for the lambda, since name is reassigned on
            // each pass of the loop.
            TextView shown = name = page.findViewById(R.id.home_one_name);
            Host.waitUntil(() -> shown.getText().length() > 0);
            // Each pass must show one of the three course names.
            assertTrue(hot.contains(name.getText().toString()));
        } while (name.getText().toString().equals("少儿编程"));
        assertEquals("流水号：202612140002", ((TextView) page.findViewById(R.id.pay_complete_account_number)).getText().toString());

        page.findViewById(R.id.home_one_order).performClick();
        CourseOrderTest.confirm("2");
        Activity pay = Host.next();
        assertTrue(pay instanceof PayGoOnActivity);
        // Maps the suggested name to its product code: 钢琴基础 to C102, otherwise 少儿英语启蒙 to C101,
        // since the loop has ruled out 少儿编程.
        String proNum = name.getText().toString().equals("钢琴基础") ? "C102" : "C101";
        assertEquals("产品编码：" + proNum, ((TextView) pay.findViewById(R.id.tv_pro_number)).getText().toString());
        // The quantity entered, 2, is what the server stored for this user.
        assertEquals(2, Host.server().orders("13800000922").get(0).get("amount"));
    }
}
