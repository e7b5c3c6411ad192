package com.tallania.jht.modules.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Drawable-to-bitmap conversion and snapshots of views.
 */
public class BitmapUtil {

    public interface OnBitmapBack {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * The drawable's bitmap, or the drawable drawn at its intrinsic size (1 × 1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable without a bitmap falls through and is drawn like any other drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Colour and shape drawables report -1 for intrinsic size, and createBitmap rejects sizes
        // under 1.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the view into a bitmap of its size and hands it to back. The drawing is posted to the
     * view, so content set just before (images, visibility) is laid out first.
     */
    public static void viewShot(final View view, final OnBitmapBack back) {
        view.post(new Runnable() {
            @Override
            public void run() {
                // This runs later on the view's thread. The view must have a non-zero size by
                // then, since createBitmap rejects a width or height of 0.
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                // back is called on the view's thread, not the caller's.
                back.onBitmap(bitmap);
            }
        });
    }
}
