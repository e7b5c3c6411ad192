/*
 * Same full-screen pager viewer as the string-based one, but fed a serializable list of ImageBean
 * entries passed as "list" and shown through SampleSubAdapter. The last list entry is dropped
 * before anything is displayed, so both the counter and the pager work on the shortened list.
 * initData must come before initListener, because the adapter is built from the list that initData
 * prepares. The back icon and the back key both close the screen.
 */
package com.tallania.jht.modules.sys.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.my.entity.ImageBean;
import com.tallania.jht.modules.sys.adapter.SampleSubAdapter;
import com.tallania.jht.modules.sys.view.HackyViewPager;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 图片放大查看页面
 */

public class BigPictureSubActivity extends BaseActivity {
    public List<ImageBean> list = new ArrayList<>();
    private SampleSubAdapter myadapt;
    private int position;
    private int select = 0;

    @BindView(R.id.big_return)
    ImageView bigReturn;
    @BindView(R.id.big_image_sum)
    TextView bigImageSum;
    @BindView(R.id.big_image_list)
    HackyViewPager bigImageList;

    @Override
    public void initData() {
        super.initData();
        Eyes.translucentStatusBar(this, true);
        // Unchecked cast: the extra must be a serialized List of ImageBean, and a missing extra
        // leaves list null.
        list= (List<ImageBean>) getIntent().getSerializableExtra("list");
        position = getIntent().getIntExtra("position", 0);
        // Removes by index size()-1; an empty list gives index -1 and remove throws
        // IndexOutOfBoundsException. Example: four entries passed in become three, so start
        // position 0 reads "1/3".
        list.remove(list.size()-1);
        bigImageSum.setText((position + 1) + "/" + list.size());
    }

    @Override
    public void initListener() {
        super.initListener();
        myadapt = new SampleSubAdapter(this, list);
        bigImageList.setAdapter(myadapt);
        // If the start position points at the entry just removed, ViewPager clamps it to the new
        // last page.
        bigImageList.setCurrentItem(position);
        bigImageList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                select = position;
                // The one-based counter uses the shortened size, so it matches the number of pages
                // the adapter shows.
                bigImageSum.setText((select + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.big_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_picture_big;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes the activity before the default key handling runs.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
