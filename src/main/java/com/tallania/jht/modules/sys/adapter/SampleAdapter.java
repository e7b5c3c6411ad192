/*
 * Pages through a list of image URLs in a ViewPager, one zoomable PhotoView per page.
 * instantiateItem inflates a page, adds it to the container and returns that view as the page key.
 * That is why isViewFromObject compares by identity and destroyItem removes the same object.
 */
package com.tallania.jht.modules.sys.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallania.jht.R;
import com.tallania.jht.common.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class SampleAdapter extends PagerAdapter {
    private Context context;
    private List<String> list = new ArrayList<>();

    public SampleAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.datu_item,null);
        final PhotoView photoView = (PhotoView) view.findViewById(R.id.datu_photoview);
        // The image load is posted to the view's message queue, so it runs after the addView call
        // below has attached the page.
        photoView.post(new Runnable() {
            @Override
            public void run() {
                // position is captured when the page is created, and the list must still hold that
                // index when the posted load runs.
                GlideUtils.load(context, list.get(position),photoView);
            }
        });
        container.addView(view,ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }
}
