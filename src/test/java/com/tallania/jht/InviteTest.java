package com.tallania.jht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.jht.common.api.http.ApiRetrofit;
import com.tallania.jht.common.api.http.ApiService;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tallania.jht.modules.my.activity.invite.InviteActivity;
import com.tallania.jht.modules.my.activity.invite.InviteAdapter;
import com.tallania.jht.modules.my.activity.invite.InvitePersonActivity;
import com.tallania.jht.modules.sys.activity.bill.SepecilGljActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import appserver.AppServer;
import appserver.InviteRoutes;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The invitation screen: figures, poster cards with QR codes, sharing, the invited people and the special bonuses. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    private static final String PHONE = "13800001201";

    /** Registers phone through the app's login call with the inviter's code, as the login screen sends it. */
    static void signUpInvitedBy(String phone, String inviterPhone) {
        // Unlike Host.signIn, the login result is never saved, so the session stays with the user
        // who signed in first.
        ApiService api = ApiRetrofit.getInstance().getApiService();
        // The type-1 SMS code must be requested before lastSmsCode can read it back for the login
        // body.
        api.getLoginCode("http://www.login-api.example/common/sms/" + phone + "/1").toBlocking().first();
        JSONObject login = new JSONObject();
        try {
            login.put("phone", phone).put("sms_code", Host.server().lastSmsCode(phone)).put("device_token", "")
                    .put("device_type", "1").put("recommend_code", Host.server().user(inviterPhone).invitationCode);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        api.getLogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), login.toString()))
                .toBlocking().first();
    }

    /** The text a QR code bitmap holds: the bitmap is the code alone, so it is read as a pure one (the finder
     *  search misreads about one random code in fifty). */
    static String decode(Bitmap code) {
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // The stride equals the width, so the array is filled row after row, as RGBLuminanceSource
        // expects.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                    java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            // A code that cannot be read fails the test as an assertion instead of a checked
            // exception.
            throw new AssertionError("no QR code", e);
        }
    }

    static String rowText(RecyclerView list, int position, int id) {
        // A RecyclerView binds only rows near the screen, so the row is scrolled in first, and its
        // holder stays null until a looper pass lays it out.
        list.scrollToPosition(position);
        Host.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void inviteShowsFiguresSharesACardAndListsInviteesAndBonuses() {
        AppServer server = Host.server();
        Host.signIn(PHONE);
        signUpInvitedBy("13800001202", PHONE);
        signUpInvitedBy("13800001203", PHONE);
        // Shown later as "88.50" in the second row of the invited people.
        server.credit("13800001202", "userMoney", 88.5);
        LocalDate today = LocalDate.now();
        // Two credits fall on the first day of this month and one a month back; 12.50 + 30 + 5
        // gives the 47.50 the screen must show.
        InviteRoutes.of(server).credit(PHONE, 1, today.withDayOfMonth(1).toString(), "12.50");
        InviteRoutes.of(server).credit(PHONE, 2, today.withDayOfMonth(1).toString(), "30");
        InviteRoutes.of(server).credit(PHONE, 1, today.minusMonths(1).toString(), "5");

        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView commission = invite.findViewById(R.id.glj_amount_tv);
        commission.performClick();
        // The tap comes before the figures load, so no activity may start yet.
        assertNull("no figures yet: the tap does nothing", shadowOf(invite).getNextStartedActivity());
        // no card yet: sharing finds nothing to share
        Host.tap(invite.findViewById(R.id.we_chat_iv));
        // Waits for the figures request, which runs off the main looper.
        Host.waitUntil(() -> "47.50".equals(commission.getText().toString()));
        // Two people signed up with this user's code.
        assertEquals("2", ((TextView) invite.findViewById(R.id.share_amount_tv)).getText().toString());
        InviteAdapter cards = (InviteAdapter) ((RecyclerView) invite.findViewById(R.id.rv)).getAdapter();
        assertEquals(3, cards.getItemCount());
        for (int i = 0; i < 3; i++) {
            // Each card's code carries the user's invitation code and a poster number from 1 to 3
            // (i + 1).
            assertEquals("http://h5.appserver.example/invite?code=" + server.user(PHONE).invitationCode + "&poster=" + (i + 1),
                    decode(cards.getItem(i).getQrCodeBitmap()));
        }

        invite.findViewById(R.id.we_chat_iv).performClick();
        View card = invite.findViewById(R.id.cl);
        // The share counts as done once the card view is visible and the latest dialog has closed.
        Host.waitUntil(() -> card.getVisibility() == View.VISIBLE && !ShadowDialog.getLatestDialog().isShowing());

        invite.findViewById(R.id.share_amount_tv).performClick();
        Activity persons = Host.next();
        assertTrue(persons instanceof InvitePersonActivity);
        RecyclerView people = persons.findViewById(R.id.view_recyler);
        Host.waitUntil(() -> people.getAdapter().getItemCount() == 2);
        // The later sign-up is listed first, and phones are masked to their first three and last
        // four digits.
        assertEquals("138****1203", rowText(people, 0, R.id.tv_phone));
        assertEquals("138****1202", rowText(people, 1, R.id.tv_phone));
        assertEquals("88.50", rowText(people, 1, R.id.tv_money));

        commission.performClick();
        Activity special = Host.next();
        assertTrue(special instanceof SepecilGljActivity);
        assertEquals("47.50", ((TextView) special.findViewById(R.id.tv_glj)).getText().toString());
        RecyclerView bonuses = special.findViewById(R.id.rv_bill_list);
        // Only two of the three credits are listed, so the one from a month back is left out.
        Host.waitUntil(() -> bonuses.getAdapter().getItemCount() == 2);
        special.findViewById(R.id.tv_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        ListView typeList = types.findViewById(R.id.bottom_dialog_list);
        // Picks the first type in the bottom dialog, which leaves only the type-1 credit of this
        // month, 12.50.
        typeList.performItemClick(null, 0, 0);
        Host.waitUntil(() -> bonuses.getAdapter().getItemCount() == 1);
        assertEquals("日奖励", rowText(bonuses, 0, R.id.tv_title));
        assertEquals("+12.50", rowText(bonuses, 0, R.id.tv_money));
    }
}
