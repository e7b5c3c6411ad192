// Stand-in for the youth Banner 1.x library (com.youth.banner): only the members this app calls.
package com.youth.banner;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Handler for the current thread's looper whose message queue holds posted runnables only weakly:
 * the WeakHandler itself keeps them until they have run, so a runnable (and the screen it
 * belongs to) does not outlive the object that owns the WeakHandler.
 */
public class WeakHandler {

    private final Handler handler = new Handler(Looper.myLooper());
    private final List<Runnable> pending = new ArrayList<>();

    public final boolean postDelayed(Runnable r, long delayMillis) {
        pending.add(r);
        return handler.postDelayed(new WeakRunnable(this, r), delayMillis);
    }

    private static final class WeakRunnable implements Runnable {
        private final WeakReference<WeakHandler> owner;
        private final WeakReference<Runnable> target;

        WeakRunnable(WeakHandler owner, Runnable target) {
            this.owner = new WeakReference<>(owner);
            this.target = new WeakReference<>(target);
        }

        @Override
        public void run() {
            WeakHandler weakHandler = owner.get();
            Runnable r = target.get();
            if (weakHandler == null || r == null) {
                return;
            }
            weakHandler.pending.remove(r);
            r.run();
        }
    }
}
