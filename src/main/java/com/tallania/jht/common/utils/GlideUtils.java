package com.tallania.jht.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.Animatable2Compat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Image loading with Glide: URLs and paths, local files, and a GIF resource played a set number
 * of times.
 */
public class GlideUtils {

    public interface GifListener {
        void gifPlayComplete();
    }

    public static void load(Context context, String url, ImageView imageView) {
        // Glide.with on an activity that is already destroyed throws.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * placeholderRes is shown while loading and when the load fails.
     */
    public static void load(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    public static void loadFile(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    /**
     * Plays the GIF resource times times and then calls gifPlayComplete. The listener is also
     * called when the resource cannot play: when it fails to load, or when it loads as a still
     * image rather than a GifDrawable.
     */
    public static void loadOneTimeGif(Context context, int gifRes, ImageView imageView, final int times,
                                      final GifListener listener) {
        // listener must not be null; each callback calls it without a check.
        Glide.with(context).load(gifRes).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                listener.gifPlayComplete();
                // Returning false lets Glide apply its usual failure handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof GifDrawable) {
                    final GifDrawable gifDrawable = (GifDrawable) resource;
                    // 1 plays the GIF once. 0 uses the file's own loop count. -1 loops forever, so
                    // gifPlayComplete is never called.
                    gifDrawable.setLoopCount(times);
                    gifDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                            // The callback is removed so gifPlayComplete fires once even if the
                            // drawable is restarted.
                            gifDrawable.unregisterAnimationCallback(this);
                            listener.gifPlayComplete();
                        }
                    });
                } else {
                    listener.gifPlayComplete();
                }
                // Returning false lets Glide still put the drawable into the ImageView.
                return false;
            }
        }).into(imageView);
    }
}
