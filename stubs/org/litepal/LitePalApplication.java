// Stand-in for LitePal's LitePalApplication (org.litepal, 1.x API): keeps the application context
// that the DataSupport stand-in opens its database with.
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Unlike LitePal's class, this one has no onCreate that keeps the context, so initialize must be
 * called.
 */
public class LitePalApplication extends Application {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
