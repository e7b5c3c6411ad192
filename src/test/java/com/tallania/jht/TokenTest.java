/*
 * Checks how the app's requests carry tokens, against the in-memory AppServer: each test starts
 * from a signed-in user with one bank card, opens the certification details screen and watches
 * what it shows or opens. The server's expire calls set up the two failure paths.
 */
package com.tallania.jht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.my.activity.certification.HaveCertificationActivity;
import com.tallania.jht.modules.my.activity.login.LoginActivityNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/** A presenter's request through BasePresenter, HttpManager and BeanCallBack to the server, and its token paths. */
@RunWith(RobolectricTestRunner.class)
public class TokenTest {

    private static final String PHONE = "13800000501";
    private static final String CARD = "6222000011112222";

    private AppServer server;
    private TextView bankNumber;

    @Before
    public void signIn() {
        server = Host.server();
        Host.signIn(PHONE);
        Host.addCard(PHONE, CARD);
    }

    private void openCertificationDetails() {
        bankNumber = Robolectric.buildActivity(HaveCertificationActivity.class).setup().get().findViewById(R.id.tv_bank_number);
    }

    @Test
    public void theViewShowsTheServersAnswer() {
        openCertificationDetails();
        Host.waitUntil(() -> CARD.equals(bankNumber.getText().toString()));
    }

    @Test
    public void anExpiredShortTokenIsRenewedAndTheRequestRetried() {
        // Captured before expiry, so the test can show that the renewed token differs from it and
        // equals the server's current one.
        String expired = PreUtils.getString("authToken", "");
        server.expireAuthToken(PHONE);
        openCertificationDetails();
        Host.waitUntil(() -> CARD.equals(bankNumber.getText().toString()));
        assertNotEquals(expired, PreUtils.getString("authToken", ""));
        assertEquals(server.user(PHONE).authToken, PreUtils.getString("authToken", ""));
    }

    @Test
    public void anEndedSessionOpensTheLoginScreen() {
        // With the session ended, the short token maps to no user, so the request gets 502; the
        // test expects the login screen and an emptied stored access token.
        server.expireAccessToken(PHONE);
        openCertificationDetails();
        assertTrue(Host.next() instanceof LoginActivityNew);
        assertEquals("", PreUtils.getString("accessToken", ""));
    }
}
