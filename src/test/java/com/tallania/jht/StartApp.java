package com.tallania.jht;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The README's start command (not part of the test run): Robolectric is the host. It starts the app's server
 * stand-in, boots the Application from the manifest, launches the manifest's LAUNCHER activity and follows the
 * screens that the app opens, printing each screen's class and saving a picture of it under target/screens/.
 * On the guide it taps its one button, as a user would. With -Dstart.phone=PHONE that phone signs in first (its
 * session stored as the login screen stores it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Host.server() comes first so that requests made while the Application boots have a server to
     * answer them.
     */
    @Test
    public void start() throws IOException {
        Host.server();
        Application app = RuntimeEnvironment.getApplication();
        // These are granted before any screen opens, so permission checks on these four succeed
        // instead of stopping the run at a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        String phone = System.getProperty("start.phone");
        if (phone != null) {
            PreUtils.putBoolean("isFirst", false);
            Host.signIn(phone);
        }
        File screens = new File("target/screens");
        screens.mkdirs();
        Activity screen = Host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The number becomes the file-name prefix, so the first screen is saved as
        // 1-<SimpleName>.png; the loop ends when Host.next gives null.
        for (int i = 1; screen != null; i++) {
            // The condition is never true, so only the 500 ms limit ends this wait before the
            // screen is drawn.
            Host.await(() -> false, 500);
            File picture = new File(screens, i + "-" + screen.getClass().getSimpleName() + ".png");
            save(screen.getWindow().getDecorView(), picture);
            System.out.println("screen " + i + ": " + screen.getClass().getName() + " -> " + picture);
            if (screen instanceof GuideActivity) {
                // Only the guide waits for a tap. Every other screen has to open the next one by
                // itself.
                screen.findViewById(R.id.guide_start).performClick();
            }
            screen = Host.next(5_000);
        }
    }

    private static void save(View view, File file) throws IOException {
        // Bitmap.createBitmap throws for a width or height of 0, so the decor view must already be
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
