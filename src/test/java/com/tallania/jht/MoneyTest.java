/*
 * Robolectric tests for the money screens, run against the in-process AppServer. Each test signs
 * in its own phone number and seeds balances, cards or course payments on the server. It then
 * drives activities with taps, typed amounts and synthetic gestures, and checks both on-screen
 * texts and the server's stored balances. The private helpers at the end wait for started
 * activities, toasts and list rows, either laid out (row) or freshly bound (bound). Other helpers
 * count adapter data, send a pull-up gesture and pick items in bottom dialogs. The @After step
 * drains pending main-looper work, so a test does not start with the previous test's click
 * debouncing still in effect.
 */
package com.tallania.jht;

import static com.tallania.jht.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tallania.jht.common.api.http.ApiRetrofit;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.modules.my.activity.Withdraw.WithdrawActivity;
import com.tallania.jht.modules.my.activity.Withdraw.WithdrawNewActivity;
import com.tallania.jht.modules.my.activity.Withdraw.bean.RequestBaseBean;
import com.tallania.jht.modules.my.activity.Withdraw.dialog.WithdrawFailDialog;
import com.tallania.jht.modules.my.activity.Withdraw.dialog.WithdrawSuccessDialog;
import com.tallania.jht.modules.my.activity.accountrecord.AccountRecordActivity;
import com.tallania.jht.modules.my.activity.addBankcard.AddCardActivity;
import com.tallania.jht.modules.my.activity.bankList.BankListActivity;
import com.tallania.jht.modules.sys.activity.bill.BillListActivity;
import com.tallania.jht.modules.sys.activity.bill.BillListNewActivity;
import com.tallania.jht.modules.sys.activity.pay_list.SubPayListActivity;
import com.tallania.jht.modules.sys.activity.trans_result.TransferMoneyResultActivity;
import com.tallania.jht.modules.sys.activity.transfer.TransferToAccountActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

import appserver.AppServer;

/** Withdrawing, bank cards, withdrawal records, bills, course payments with refunds, and the scholarship transfer. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /**
     * Set before each test by startServer and used to seed data and read back balances.
     */
    private AppServer server;

    @Before
    public void startServer() {
        server = Host.server();
    }

    /** Runs what the last test left on the main looper (ButterKnife's click debouncing is released there). */
    @After
    public void idle() {
        // The condition never holds, so the wait runs its full length while queued looper work
        // executes.
        Host.await(() -> false, 50);
    }

    @Test
    public void withdrawTheBalanceToAPickedCard() {
        String phone = "13800001301";
        Host.signIn(phone);
        Host.addCard(phone, "6222000013010001");
        Host.addCard(phone, "6222000013010002");
        // Both screens below open while the balance is still 100.
        server.credit(phone, "userMoney", 100);
        // The second screen is opened before any withdrawal, so it keeps showing the old 100.00
        // balance later in the test.
        WithdrawNewActivity first = openWithdraw("1");
        WithdrawNewActivity second = openWithdraw("1");
        Host.waitUntil(() -> "100.00".equals(text(second, R.id.tv_jxj)));

        RecyclerView shown = first.findViewById(R.id.withdraw_rv_show);
        // Tapping the shown card opens a bottom dialog that lists both cards. Picking the second
        // card makes it the shown card.
        tap(row(shown, 0));
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_bank_list);
        Host.waitUntil(() -> count(cards) == 2);
        tap(row(cards, 1));
        assertEquals("6222000013010002", text(row(shown, 0), R.id.adapter_withdraw_card));

        // 3 is below the minimum, so the screen refuses the amount with a toast and no request is
        // made.
        this.<EditText>view(first, R.id.withdraw_price).setText("3");
        tap(first.findViewById(R.id.withdraw_sub));
        toast("最小提现金额5元");
        // 60 goes through, leaving 100 - 60 = 40 on the server, and the screen then finishes.
        this.<EditText>view(first, R.id.withdraw_price).setText("60");
        tap(first.findViewById(R.id.withdraw_sub));
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WithdrawSuccessDialog);
        assertEquals(40, server.money(phone, "userMoney"), 0.001);
        Host.waitUntil(first::isFinishing);

        // The second screen still shows the old balance; the server refuses what is no longer there.
        this.<EditText>view(second, R.id.withdraw_price).setText("50");
        // The stale screen offers 50, which is more than the 40 left, so the failure dialog shows
        // and the balance stays at 40.
        tap(second.findViewById(R.id.withdraw_sub));
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WithdrawFailDialog);
        toast("可提现余额不足");
        assertEquals(40, server.money(phone, "userMoney"), 0.001);

        // The older withdraw screen lists the same cards: one is deleted there, the other picked for a withdrawal.
        WithdrawActivity older = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent().putExtra("applyType", "1")).setup().get();
        RecyclerView olderCards = older.findViewById(R.id.withdraw_rv_show);
        Host.waitUntil(() -> count(olderCards) == 2);
        // The delete control and the confirming submit remove the first card, 0001, leaving 0002.
        tap(older.findViewById(R.id.del_banks_layout));
        tap(row(olderCards, 0).findViewById(R.id.del_bank_card));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tip_btn_submit));
        Host.waitUntil(() -> count(olderCards) == 1);
        assertEquals("6222000013010002", text(row(olderCards, 0), R.id.adapter_withdraw_card));
        // A second tap on the same control comes before the remaining row is tapped and 30 is
        // withdrawn.
        tap(older.findViewById(R.id.del_banks_layout));
        tap(row(olderCards, 0).findViewById(R.id.adapter_withdraw_add_layout));
        this.<EditText>view(older, R.id.withdraw_price).setText("30");
        tap(older.findViewById(R.id.withdraw_sub));
        // The wait is for the balance to fall below 40 rather than for a dialog; then exactly 40 -
        // 30 = 10 must remain.
        Host.waitUntil(() -> server.money(phone, "userMoney") < 40);
        assertEquals(10, server.money(phone, "userMoney"), 0.001);
    }

    @Test
    public void withdrawTheCommission() {
        String phone = "13800001302";
        Host.signIn(phone);
        Host.addCard(phone, "6222000013020001");
        // applyType "2" opens the commission variant of the screen, as the title check confirms.
        server.credit(phone, "commissionMoney", 50);
        WithdrawNewActivity withdraw = openWithdraw("2");
        Host.waitUntil(() -> "50.00".equals(text(withdraw, R.id.tv_jxj)));
        assertEquals("佣金提现", text(withdraw, R.id.tv_title));

        EditText amount = withdraw.findViewById(R.id.withdraw_price);
        // Typing more than the available amount is capped in the field itself, so 80 becomes
        // 50.00. Withdrawing then empties the commission to 0.
        amount.setText("80");
        assertEquals("50.00", amount.getText().toString());
        tap(withdraw.findViewById(R.id.withdraw_sub));
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WithdrawSuccessDialog);
        assertEquals(0, server.money(phone, "commissionMoney"), 0.001);
    }

    @Test
    public void addListAndDeleteBankCards() {
        String phone = "13800001303";
        Host.signIn(phone);
        // Real-name verification (another job) done: the next sign-in stores it.
        server.user(phone).userAuthentication = "1";
        // Signing in again picks up the verification flag just set on the server.
        Host.signIn(phone);
        Host.addCard(phone, "6222000013030001");
        Host.addCard(phone, "6222000013030002");
        // The controller is kept so that the list can be paused and resumed later.
        ActivityController<BankListActivity> controller = Robolectric.buildActivity(BankListActivity.class).setup();
        BankListActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.rv);
        Host.waitUntil(() -> count(rows) == 2);

        tap(list.findViewById(R.id.add_tv));
        Activity add = next(list);
        assertTrue(add instanceof AddCardActivity);
        // The SMS code is requested directly through the app's API client, so the server records a
        // code that lastSmsCode can read.
        ApiRetrofit.getInstance().getApiService().getLoginCode("http://app.example/common/sms/" + phone + "/4")
                .toBlocking().first();
        this.<EditText>view(add, R.id.real_phone).setText(phone);
        this.<EditText>view(add, R.id.real_name).setText("张三");
        this.<EditText>view(add, R.id.real_cadid).setText("110101199001011234");
        this.<EditText>view(add, R.id.real_bank_card).setText("6222000013030003");
        String code = server.lastSmsCode(phone);
        // The chosen code always differs from the real one: "111111" if the real code is "000000",
        // and "000000" otherwise.
        this.<EditText>view(add, R.id.real_verification_code).setText(code.equals("000000") ? "111111" : "000000");
        tap(add.findViewById(R.id.real_submission));
        Host.waitUntil(() -> "添加失败".equals(text(ShadowDialog.getLatestDialog(), R.id.tip_text_success_fail)));
        assertEquals("验证码错误", text(ShadowDialog.getLatestDialog(), R.id.tip_text_tip));
        // The failure dialog is dismissed before the real code is entered.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tip_btn_submit));
        this.<EditText>view(add, R.id.real_verification_code).setText(code);
        tap(add.findViewById(R.id.real_submission));
        Host.waitUntil(() -> "添加成功".equals(text(ShadowDialog.getLatestDialog(), R.id.tip_text_success_fail)));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tip_btn_submit));
        // A successful add finishes the screen with RESULT_OK for the list that started it.
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Pausing and resuming the list is what the test uses to make it show the third card.
        controller.pause().resume();
        Host.waitUntil(() -> count(rows) == 3);
        // The add button is expected to be hidden with three cards and shown again once one is
        // deleted.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.add_tv).getVisibility());
        tap(list.findViewById(R.id.iv_menu));
        // The number is read before deletion so that its absence can be checked afterwards.
        String deleted = text(row(rows, 0), R.id.adapter_withdraw_card);
        tap(row(rows, 0));
        tap(list.findViewById(R.id.delete_tv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_tip2_left));
        Host.waitUntil(() -> count(rows) == 2);
        assertEquals(View.VISIBLE, list.findViewById(R.id.add_tv).getVisibility());
        for (int i = 0; i < 2; i++) {
            assertNotEquals(deleted, text(row(rows, i), R.id.adapter_withdraw_card));
        }
    }

    @Test
    public void withdrawalRecordsPageByPage() {
        String phone = "13800001304";
        Host.signIn(phone);
        Host.addCard(phone, "6222000013040001");
        server.credit(phone, "userMoney", 500);
        // The card id is needed for the withdrawal requests that are posted directly below.
        String card = firstCardId();
        // Twelve withdrawals of 11 up to 22 (i = 1 gives "11", i = 12 gives "22"), 198 in all, fit
        // within the 500 balance.
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> params = BasicMapParams.getParams();
            params.put("applyMoney", String.valueOf(10 + i));
            params.put("applyType", "1");
            params.put("bankCardId", card);
            ApiRetrofit.getInstance().getApiService().postWithDraw(params).toBlocking().first();
        }
        AccountRecordActivity records = Robolectric.buildActivity(AccountRecordActivity.class,
                new Intent().putExtra("applyType", "1")).setup().get();
        RecyclerView rows = records.findViewById(R.id.record_rv_show);
        Host.waitUntil(() -> count(rows) == 10);
        // The first page of ten starts with the newest withdrawal, 22.00, still being processed.
        assertEquals("22.00", text(bound(rows, 0), R.id.adapter_account_price));
        assertEquals("处理中", text(bound(rows, 0), R.id.adapter_account_type));
        // Pulling up loads the remaining two rows, and the oldest, 11.00, ends up at index 11.
        pullUp(records.findViewById(R.id.record_refresh_layout));
        Host.waitUntil(() -> count(rows) == 12);
        assertEquals("11.00", text(bound(rows, 11), R.id.adapter_account_price));
    }

    @Test
    public void billsByKindAndMonth() {
        String phone = "13800001305";
        Host.signIn(phone);
        server.credit(phone, "scholarship", 100);
        server.credit(phone, "userMoney", 50);
        // The scholarship, the balance credit and the course payment make the three bill rows.
        server.addCoursePayment(phone, "学而书院", 30);
        BillListNewActivity bills = Robolectric.buildActivity(BillListNewActivity.class).setup().get();
        RecyclerView rows = bills.findViewById(R.id.rv_bill_list);
        // The list and the header amounts load separately, so the wait covers both.
        Host.waitUntil(() -> count(rows) == 3 && "100.00".equals(text(bills, R.id.jxj_amount_tv)));
        assertEquals("50.00", text(bills, R.id.glj_amount_tv));

        tap(bills.findViewById(R.id.tv_type));
        // The item at position 1 of the type list leaves only the scholarship row, +100.00.
        pick(R.id.bottom_dialog_list, 1);
        Host.waitUntil(() -> count(rows) == 1);
        assertEquals("奖学金", text(bound(rows, 0), R.id.tv_type_title));
        assertEquals("+100.00", text(bound(rows, 0), R.id.tv_type_money));

        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        tap(bills.findViewById(R.id.tv_date));
        // The year position is the current year minus last month's year: 0 for most of the year
        // and 1 in January. For example, in January 2027 last month is December 2026, so the year
        // position is 1, the month position is 11 (months are zero-based) and the label reads
        // "2026.12".
        pick(R.id.bottom_dialog_year_list, Calendar.getInstance().get(Calendar.YEAR) - last.get(Calendar.YEAR));
        pick(R.id.bottom_dialog_month_list, last.get(Calendar.MONTH));
        Host.waitUntil(() -> text(bills, R.id.tv_date).equals(last.get(Calendar.YEAR) + "." + (last.get(Calendar.MONTH) + 1)));
        // The test expects none of the entries seeded above to fall in the previous month, so the
        // list empties.
        Host.waitUntil(() -> count(rows) == 0);
    }

    @Test
    public void applyForARefundAndCancelIt() {
        String phone = "13800001306";
        Host.signIn(phone);
        // Five payments in all. The first page shows four, and the pull-up brings the fifth, with
        // the newest, 明德学堂 at 45, on top.
        for (int i = 1; i <= 3; i++) {
            server.addCoursePayment(phone, "书院" + i, 10);
        }
        server.addCoursePayment(phone, "学而书院", 30);
        server.addCoursePayment(phone, "明德学堂", 45);
        SubPayListActivity payments = Robolectric.buildActivity(SubPayListActivity.class).setup().get();
        RecyclerView rows = payments.findViewById(R.id.rv_pay_list);
        Host.waitUntil(() -> count(rows) == 4);
        pullUp(payments.findViewById(R.id.refresh_layout));
        Host.waitUntil(() -> count(rows) == 5);
        assertEquals("明德学堂", text(row(rows, 0), R.id.tv_group_name));
        assertEquals("¥45.00", text(row(rows, 0), R.id.tv_real_pay));

        // Requesting a refund changes only that row's button text. The count assertion expects the
        // list to hold four rows again afterwards.
        tap(row(rows, 0).findViewById(R.id.btn_refund));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.notice_confirm));
        Host.waitUntil(() -> "撤销退款申请".equals(text(row(rows, 0), R.id.btn_refund)));
        assertEquals("申请退款", text(row(rows, 1), R.id.btn_refund));
        assertEquals(4, count(rows));

        // The same button now cancels the request, and the row's button reverts.
        tap(row(rows, 0).findViewById(R.id.btn_refund));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.notice_confirm));
        toast("撤销成功");
        Host.waitUntil(() -> "申请退款".equals(text(row(rows, 0), R.id.btn_refund)));
    }

    @Test
    public void theOlderBillScreenMovesTheScholarshipIntoTheBalance() {
        String phone = "13800001307";
        Host.signIn(phone);
        server.credit(phone, "scholarship", 100);
        server.credit(phone, "userMoney", 20);
        BillListActivity bills = Robolectric.buildActivity(BillListActivity.class).setup().get();
        RecyclerView rows = bills.findViewById(R.id.rv_bill_list);
        Host.waitUntil(() -> count(rows) == 2 && "100.00".equals(text(bills, R.id.tv_jxj)));
        assertEquals("20.00", text(bills, R.id.tv_kt));

        // The scholarship button opens the transfer screen. The wait covers both the amount and
        // the hint, which arrive once the transferable amount has loaded.
        tap(bills.findViewById(R.id.btn_jxj));
        Activity transfer = next(bills);
        assertTrue(transfer instanceof TransferToAccountActivity);
        Host.waitUntil(() -> "100.00".equals(text(transfer, R.id.tv_jxj))
                && String.valueOf(((EditText) transfer.findViewById(R.id.et_money)).getHint()).startsWith("本次最多可转出"));
        // An empty amount is refused, then 150, which exceeds the 100 available. After that, 40
        // succeeds.
        tap(transfer.findViewById(R.id.btn_trans_money));
        toast("请输入金额");
        this.<EditText>view(transfer, R.id.et_money).setText("150");
        tap(transfer.findViewById(R.id.btn_trans_money));
        toast("输入金额不能大于可提现金额");
        this.<EditText>view(transfer, R.id.et_money).setText("40");
        tap(transfer.findViewById(R.id.btn_trans_money));
        Activity result = next(transfer);
        assertTrue(result instanceof TransferMoneyResultActivity);
        assertEquals("成功转出40.00元至教汇通账户余额", text(result, R.id.tv_result_msg));
        // The balance goes from 20 + 40 = 60 and the scholarship from 100 - 40 = 60.
        assertEquals(60, server.money(phone, "userMoney"), 0.001);
        assertEquals(60, server.money(phone, "scholarship"), 0.001);

        // an amount given before the transferable amount has come is refused
        synchronized (server) {
            Activity early = Robolectric.buildActivity(TransferToAccountActivity.class).setup().get();
            this.<EditText>view(early, R.id.et_money).setText("40");
            // Clearing the toasts keeps the identical toast from the earlier refusal from
            // satisfying the wait below.
            ShadowToast.reset();
            tap(early.findViewById(R.id.btn_trans_money));
            toast("输入金额不能大于可提现金额");
        }

        // Its withdraw button opens the older withdraw screen, which shows the balance.
        tap(bills.findViewById(R.id.btn_kt));
        Activity withdraw = next(bills);
        assertTrue(withdraw instanceof WithdrawActivity);
        // The older withdraw screen shows the balance after the transfer, 60.00.
        Host.waitUntil(() -> "60.00".equals(text(withdraw, R.id.tv_jxj)));
    }

    /**
     * The tests use applyType "1" for the balance and "2" for the commission.
     */
    private WithdrawNewActivity openWithdraw(String applyType) {
        return Robolectric.buildActivity(WithdrawNewActivity.class, new Intent().putExtra("applyType", applyType))
                .setup().get();
    }

    /** The id of the signed-in user's first card, asked through the app's own API client. */
    private static String firstCardId() {
        // toBlocking waits for the response. The card id is read from data.banks[0].wesUserBankId,
        // and any JSON error is rethrown unchecked, so callers need no throws clause.
        try {
            return new JSONObject(ApiRetrofit.getInstance().getApiService().getWithDrawDetail(new RequestBaseBean())
                    .toBlocking().first()).getJSONObject("data").getJSONArray("banks").getJSONObject(0)
                    .getString("wesUserBankId");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap on the view, a moment after the last one (ButterKnife ignores taps until the next frame). */
    /** The activity that this one starts next, started. */
    private static Activity next(Activity from) {
        // A one-element array lets the lambda store the intent. getNextStartedActivity takes the
        // intent off the shadow's queue, and Host.start then launches it.
        Intent[] started = new Intent[1];
        Host.waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return Host.start(started[0]);
    }

    private static void toast(String text) {
        // Only the latest toast counts, so an older toast with the same text would also satisfy
        // the wait.
        Host.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The rows of a list's adapter (without empty or load-more rows). */
    private static int count(RecyclerView list) {
        // Counts BaseQuickAdapter's data list, which leaves out empty and load-more rows. A
        // different adapter type throws ClassCastException.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** A row of the list bound afresh by its adapter (for reading its texts). */
    @SuppressWarnings("unchecked")
    private static View bound(RecyclerView list, int position) {
        // A new holder is created and bound but never attached, so its texts reflect the current
        // data even for rows that are off screen.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The user's pull-up gesture on a refresh layout. */
    private static void pullUp(View layout) {
        // One start time serves every event. The finger goes down at y 400, moves to 250 and then
        // to 50, and lifts at 50: a 350-pixel upward drag over 150 ms of event time at a fixed x
        // of 100.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    /** Taps an item of a list in the latest bottom dialog. */
    private static void pick(int listId, int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(listId);
        // A fresh item view is built for the click. The position is also passed as the id to the
        // list's item click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The laid-out row at the position (so that its clicks reach the adapter's listeners). */
    private static View row(RecyclerView list, int position) {
        // While the holder is missing, each check scrolls to the position and reports false, so
        // polling repeats until the row is laid out.
        Host.waitUntil(() -> {
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.scrollToPosition(position);
                return false;
            }
            return true;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The cast is unchecked; a wrong view type fails with ClassCastException where the result is
     * assigned.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of a view in the dialog; "" when the dialog (or the view) is not there. */
    private static String text(Dialog dialog, int id) {
        // Returning "" instead of throwing lets waitUntil conditions poll before the dialog has
        // appeared.
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
