/*
 * Opens SelInitActivity for listing type 1 on a Friday and checks which four products the list
 * holds and in what order. It then orders the second one through the shared quantity dialog,
 * expecting the pay screen and the stored order to carry its code and amount.
 */
package com.tallania.jht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tallania.jht.modules.home.activity.SelInitActivity;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.my.activity.pay.PayGoOnActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** The product list of one listing type (SelInitActivity) and buying from it. */
@RunWith(RobolectricTestRunner.class)
public class CourseProductListTest {

    /**
     * Saved so restoreZone can undo setWeekday, whose change to the default zone is JVM-wide.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void theListOfTypeOneShowsItsCategoriesAndBuysACourse() {
        // Friday keeps the order within trading hours.
        CourseOrderTest.setWeekday(Calendar.FRIDAY);
        Host.server();
        Host.signIn("13800000951");
        Activity screen = Robolectric.buildActivity(SelInitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelInitActivity.class).putExtra("ztStr", 1)
                        .putExtra("title", "精选课程")).setup().get();
        RecyclerView list = screen.findViewById(R.id.public_rv_show);
        // Polls until the four rows of this type arrive, as the list loads after setup returns.
        Host.waitUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 4);
        List<String> proNums = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            proNums.add(((HomeBean) row).getProNum());
        }
        assertEquals("[C101, C103, C105, C106]", proNums.toString());

        // Row 1 is C103, as the list order above shows; it is scrolled into view so its view
        // holder exists before the tap.
        list.scrollToPosition(1);
        Host.waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        Host.await(() -> false, 1000);  // the row lets through one tap a second (StrUtils.isFastClick)
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sel_one_order).performClick();
        CourseOrderTest.confirm("2");
        Activity pay = Host.next();
        assertTrue(pay instanceof PayGoOnActivity);
        assertEquals("产品编码：C103", ((TextView) pay.findViewById(R.id.tv_pro_number)).getText().toString());
        // The quantity of 2 from the dialog is what the server stored.
        assertEquals(2, Host.server().orders("13800000951").get(0).get("amount"));
    }
}
