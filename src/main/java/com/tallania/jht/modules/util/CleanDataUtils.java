package com.tallania.jht.modules.util;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's caches.
 */
public class CleanDataUtils {

    /**
     * Deletes everything in the internal cache folder and, when there is one, the external cache
     * folder (image cache included). The folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        // getExternalCacheDir() is null when external storage is unavailable; deleteContents then
        // does nothing.
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Subfolders are emptied first, because File.delete() fails on a folder that still
                // has files.
                deleteContents(child);
            }
            // The result is ignored, so a file that cannot be deleted simply stays.
            child.delete();
        }
    }
}
