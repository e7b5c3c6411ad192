/*
 * Pages through ImageBean entries in a ViewPager, showing each entry's getFiles() result in a
 * zoomable PhotoView through GlideUtils.loadFile. Each page's view serves as its own key:
 * instantiateItem adds and returns it, isViewFromObject matches it by identity and destroyItem
 * removes it.
 */
package com.tallania.jht.modules.sys.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallania.jht.R;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.modules.my.entity.ImageBean;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class SampleSubAdapter extends PagerAdapter {
    private Context context;
    private List<ImageBean> list = new ArrayList<>();

    public SampleSubAdapter(Context context, List<ImageBean> list) {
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
        // The load is posted so it runs after the addView call below has attached the page to the
        // container.
        photoView.post(new Runnable() {
            @Override
            public void run() {
                // The list is read when the runnable runs, not when the page is created, so the
                // entry at position must still exist at that moment.
                GlideUtils.loadFile(context, list.get(position).getFiles(),photoView);
            }
        });
        container.addView(view,ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }
}
