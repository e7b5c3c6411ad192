package com.tallania.jht;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tallania.jht.common.api.http.ApiRetrofit;
import com.tallania.jht.common.api.http.ApiService;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.utils.SavePersonDataUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The host's part for tests and the start command: the app's server stand-in, reached through the JVM's proxy
 * settings alone, and the main looper, run in step with real time while requests and timers run on their own
 * threads. Frames are drawn only as that time passes, so an endless animation (the institution tab's pulse) does
 * not keep the looper busy for ever.
 */
public final class Host {

    /**
     * Started once and kept for every later test that runs in the same sandbox.
     */
    private static AppServer server;

    private Host() {
    }

    public static synchronized AppServer server() {
        // With frames paused, they are drawn only as idleFor advances the looper clock, so an
        // endless animation cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
        // Every test calls server() first, so each test starts with ButterKnife's click guard
        // cleared.
        takeTaps();
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port; server.port() reports the one chosen.
                server = AppServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Each Robolectric sandbox (one per configuration) has its own server: point the JVM's proxy at this one.
        for (String scheme : new String[]{"http", "https"}) {
            // The app's hard-coded hosts reach this server only through these proxy properties,
            // set for both schemes.
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /** Signs the phone in through the app's own API client (SMS code, then login) and stores the session as the
     *  login screen does. */
    public static void signIn(String phone) {
        ApiService api = ApiRetrofit.getInstance().getApiService();
        // The code must be requested first, because lastSmsCode reads the one the server issued
        // for this phone.
        api.getLoginCode("http://www.login-api.example/common/sms/" + phone + "/1").toBlocking().first();
        JSONObject login = new JSONObject();
        try {
            login.put("phone", phone).put("sms_code", server().lastSmsCode(phone)).put("device_token", "")
                    .put("device_type", "1").put("recommend_code", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SavePersonDataUtil.saveData(api.getLogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                login.toString())).toBlocking().first());
    }

    /** Adds a bank card for the signed-in user through the app's own API client, with a type-4 SMS code. */
    public static void addCard(String phone, String bankCard) {
        ApiService api = ApiRetrofit.getInstance().getApiService();
        // The type 4 path segment is what marks the code as one for adding a card.
        api.getLoginCode("http://app.example/common/sms/" + phone + "/4").toBlocking().first();
        Map<String, Object> card = BasicMapParams.getParams();
        card.put("bankCard", bankCard);
        card.put("bankPhone", phone);
        card.put("verifiyCode", server().lastSmsCode(phone));
        api.getAddCard(card).toBlocking().first();
    }

    /** A user's tap: the taps of a user are far enough apart for ButterKnife's click guard to be reset. */
    public static void tap(View view) {
        takeTaps();
        view.performClick();
        // Runs what the click posted (its handlers and the guard's own reset) before the test
        // looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife's click listeners ignore a click until a reset posted by the last one runs on the main looper; a
     *  reset lost with an ended test would mute every later test, so each test (and tap) starts with it done. */
    private static void takeTaps() {
        try {
            // The flag is static, so it is set with a null instance.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        if (!await(condition, 10_000)) {
            fail("timed out");
        }
    }

    /** Runs the main looper until the condition holds or the time is up; tells which. */
    public static boolean await(BooleanSupplier condition, long millis) {
        // The deadline is tested only after the condition, so a condition that holds on the last
        // step still counts as met.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Advances the looper clock by 10 ms and then sleeps 10 ms of real time, keeping the
            // looper in step with the server and timer threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the next activity that the app starts and starts it the way the system would. */
    public static Activity next() {
        Activity next = next(10_000);
        assertNotNull("no activity was started", next);
        return next;
    }

    /** The next activity that the app starts within the time, started; null if none. */
    public static Activity next(long millis) {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand the intent out; getNextStartedActivity
        // removes it from the queue.
        boolean found = await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                millis);
        return found ? start(started[0]) : null;
    }

    public static Activity start(Intent intent) {
        assertNotNull(intent.getComponent());
        try {
            // A component that is not an Activity fails here with a ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume to visible, as the
            // system would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
