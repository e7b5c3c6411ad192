// Stand-in for the PictureSelector library's PictureSelectionModel (com.luck.picture.lib): the
// options of one pick. The picking itself is handed to the system's gallery or camera, so the
// options that shape the library's own grid (counts, columns, preview, camera tile) change nothing.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class PictureSelectionModel {

    private final Activity activity;
    private final boolean camera;
    private boolean compress;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int num) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int num) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean showCamera) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /**
     * Opens the system camera (ACTION_IMAGE_CAPTURE) or image picker (ACTION_GET_CONTENT, image/*);
     * the answer comes to the activity's onActivityResult with this request code and is read with
     * PictureSelector.obtainMultipleResult.
     */
    public void forResult(int requestCode) {
        Intent intent;
        // Unlike the library: the camera, without EXTRA_OUTPUT, gives only a thumbnail; the
        // picker, without EXTRA_ALLOW_MULTIPLE, one image.
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        PictureSelector.compressResult = compress;
        activity.startActivityForResult(intent, requestCode);
    }
}
