// Stand-in for the PictureSelector library's PictureSelector (com.luck.picture.lib). The picking is
// done by the system's gallery or camera (see PictureSelectionModel.forResult); the returned image
// becomes a LocalMedia: a "file:" data Uri gives its path, a "content:" Uri is copied into the
// cache, and a camera reply without a Uri (its "data" thumbnail) is written to the cache. When the
// pick asked for compression, a scaled-down JPEG copy is written to the cache as the compress path.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    private static Context appContext;
    /** Whether the pick whose answer comes next asked for compression. */
    static boolean compressResult;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        // mimeType is ignored in this stub, unlike the library, which shows only media of that
        // kind.
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /**
     * This stub gives at most one item, while the library returns every file the user selected.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        String path = null;
        Uri uri = data.getData();
        if (uri != null) {
            path = "file".equals(uri.getScheme()) ? uri.getPath() : copyToCache(uri);
        } else if (data.getParcelableExtra("data") instanceof Bitmap) {
            path = writeJpeg((Bitmap) data.getParcelableExtra("data"), "camera_");
        }
        if (path == null) {
            return result;
        }
        LocalMedia media = new LocalMedia(path);
        if (compressResult) {
            media.setCompressPath(compress(path));
        }
        result.add(media);
        return result;
    }

    private static File cacheFile(String prefix) {
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private static String copyToCache(Uri uri) {
        File file = cacheFile("picked_");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private static String writeJpeg(Bitmap bitmap, String prefix) {
        File file = cacheFile(prefix);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** Returns the path of a JPEG copy whose longer side is at most MAX_SIDE, or null if the file is no image. */
    private static String compress(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return writeJpeg(bitmap, "compress_");
    }
}
