package com.tallania.jht;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tallania.jht.modules.my.activity.hold.HoldActivity;
import com.tallania.jht.modules.query.entity.QueryBean;
import com.tallania.jht.modules.sys.fragment.query.QueryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Holdings (HoldActivity's first tab): the user's paid orders, one row per course. */
@RunWith(RobolectricTestRunner.class)
public class HoldingListTest {

    @Test
    public void theHoldingsListThePaidCourses() {
        String phone = "13800001001";
        Host.server();
        Host.signIn(phone);
        for (String[] order : new String[][]{{"C101", "2"}, {"C102", "1"}, {"C101", "3"}, {"C103", "4"}}) {
            String orderId = CoursePayTest.submit(CoursePayTest.course(order[0]), Integer.parseInt(order[1]))
                    .get("orderId").getAsString();
            if (!order[0].equals("C103")) {  // C103's order stays unpaid
                Host.server().orderPaid(phone, orderId);
            }
        }
        HoldActivity hold = Robolectric.buildActivity(HoldActivity.class).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        Host.waitUntil(() -> {
            for (Fragment fragment : hold.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof QueryFragment && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.public_rv_show);
                }
            }
            return list[0] != null && ((BaseQuickAdapter) list[0].getAdapter()).getData().size() == 2;
        });
        QueryBean english = (QueryBean) ((BaseQuickAdapter) list[0].getAdapter()).getData().get(0);
        QueryBean piano = (QueryBean) ((BaseQuickAdapter) list[0].getAdapter()).getData().get(1);
        assertEquals("少儿英语启蒙 5 100.0", english.getProdName() + " " + english.getBalance() + " " + english.getAveragePrice());
        assertEquals("钢琴基础 1", piano.getProdName() + " " + piano.getBalance());
    }
}
