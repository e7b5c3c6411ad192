/*
 * Supplies rows of NewBean announcements to a JDAdverView. getView inflates an empty row, and
 * setItem fills its title and tag text and makes a tap open AnnounceMentActivity with the item's
 * id as the "announceId" extra. The adapter holds the list exactly as it was passed in.
 */
package com.tallania.jht.modules.sys.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tallania.jht.R;
import com.tallania.jht.modules.home.activity.AnnounceMentActivity;
import com.tallania.jht.modules.home.entity.NewBean;
import com.tallania.jht.modules.sys.view.JDAdverView;

import java.util.List;

public class JDViewAdapter {
    private List<NewBean> mDatas;
    private Context mActivity;

    public JDViewAdapter(List<NewBean> datas, Context activity) {
        this.mDatas = datas;
        this.mActivity = activity;
        // A null or empty list is rejected at construction, so getItem can index mDatas from 0 to
        // getCount() - 1 without guards.
        if (datas == null || datas.isEmpty()) {
            throw new RuntimeException("nothing to show");
        }
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public NewBean getItem(int index) {
        return mDatas.get(index);
    }

    /**
     * Inflated with the JDAdverView's own context and no parent; the caller attaches the returned
     * view.
     */
    public View getView(JDAdverView jdAdverView) {
        return LayoutInflater.from(jdAdverView.getContext()).inflate(R.layout.item, null);
    }

    public void setItem(View view, final NewBean data) {
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(data.getTitle());
        TextView tag = (TextView) view.findViewById(R.id.tag);
        tag.setText(data.getImgUrl());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the Context given at construction, not from the
                // clicked view's context.
                Intent intent = new Intent(mActivity, AnnounceMentActivity.class);
                intent.putExtra("announceId", data.getId());
                mActivity.startActivity(intent);
            }
        });
    }

}
