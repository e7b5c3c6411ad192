/*
 * Opens the two full-screen picture pagers with a list and a start position, then checks the
 * "n/total" counter, the page count and paging. The first test passes URLs and a start at 1; the
 * second writes three small PNG files to the cache and adds a resource image as a fourth entry,
 * which the pager must leave out. Each pager is built straight from an intent through Robolectric
 * rather than started by another screen.
 */
package com.tallania.jht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.tallania.jht.modules.my.entity.ImageBean;
import com.tallania.jht.modules.sys.activity.BigPictureActivity;
import com.tallania.jht.modules.sys.activity.BigPictureSubActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** Pictures: the full-screen pagers over a list of images, opened at a position. */
@RunWith(RobolectricTestRunner.class)
public class OrganPicturesTest {

    @Test
    public void bigPictureShowsTheListAtThePositionAndPagesThroughIt() {
        // The image URLs load through the proxy set here.
        Host.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPictureActivity.class)
                .putStringArrayListExtra("bigPicture", new ArrayList<>(Arrays.asList("http://static.assets.example/a.png",
                        "http://static.assets.example/b.png", "http://static.assets.example/c.png")))
                .putExtra("position", 1);
        Activity pictures = Robolectric.buildActivity(BigPictureActivity.class, intent).setup().get();
        ViewPager pager = pictures.findViewById(R.id.big_image_list);
        TextView counter = pictures.findViewById(R.id.big_image_sum);
        // The counter is the position plus one over the count: position 1 of 3 gives "2/3".
        assertEquals("2/3", counter.getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
        pictures.findViewById(R.id.big_return).performClick();
        // The return tap finishes the activity, which is polled on the looper.
        Host.waitUntil(pictures::isFinishing);
    }

    @Test
    public void bigPictureSubShowsLocalFilesWithoutTheListsLastTile() throws IOException {
        ArrayList<ImageBean> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            images.add(new ImageBean(image(i)));
        }
        // The resource entry stands last, and the expected count of 3 shows it is not paged.
        images.add(new ImageBean(R.mipmap.ic_launcher));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPictureSubActivity.class)
                .putExtra("list", images).putExtra("position", 0);
        Activity pictures = Robolectric.buildActivity(BigPictureSubActivity.class, intent).setup().get();
        ViewPager pager = pictures.findViewById(R.id.big_image_list);
        TextView counter = pictures.findViewById(R.id.big_image_sum);
        assertEquals("1/3", counter.getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals("2/3", counter.getText().toString());
    }

    /**
     * Writes an 8×8 image to the cache directory, with its red channel set by i (0, 40, 80), so
     * each of the three files differs.
     */
    private static File image(int i) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture" + i + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40 * i, 80, 120));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
            // stream before the file is read.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
