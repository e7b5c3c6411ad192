/*
 * Starts the app from its launch intent and follows the activities it opens, so each test checks
 * where a given stored state leads. The splash must be OpenScreenActivity, and the next started
 * activity depends on the isFirst flag and on a stored access token.
 */
package com.tallania.jht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.tallania.jht.common.uikit.NoScrollViewPager;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.guide.GuideActivity;
import com.tallania.jht.modules.my.activity.login.LoginActivityNew;
import com.tallania.jht.modules.sys.activity.OpenScreenActivity;
import com.tallania.jht.modules.sys.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantWhatTheSplashAsksFor() {
        Host.server();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    private Activity launch() {
        // The package manager resolves the launcher activity, and Host.start builds it from the
        // intent's component.
        Activity splash = Host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash instanceof OpenScreenActivity);
        return Host.next();
    }

    @Test
    public void freshInstallShowsTheGuideOnceThenTheLoginScreen() {
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.guide_start).performClick();
        assertTrue(Host.next() instanceof LoginActivityNew);
        // Tapping start on the guide clears isFirst, so the second launch skips the guide and goes
        // straight to login.
        assertFalse(PreUtils.getBoolean("isFirst", true));

        assertTrue(launch() instanceof LoginActivityNew);
    }

    @Test
    public void storedSessionGoesToTheMainScreenWithItsFourTabs() {
        // A stored token with isFirst false is expected to lead past the guide and the login to
        // the main screen.
        PreUtils.putBoolean("isFirst", false);
        PreUtils.putString("accessToken", "stored-session");
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        assertEquals(4, ((NoScrollViewPager) main.findViewById(R.id.vp_content)).getAdapter().getCount());
    }
}
