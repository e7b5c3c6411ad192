/*
 * Full-screen image viewer: reads a list of image strings and a start index from the launching
 * Intent and hands the list to a SampleAdapter on a swipeable pager. It keeps an "n/total" counter
 * in step with the page the user swipes to. initData must run before initListener, because the
 * listener step builds the adapter from the list and start index that initData fills in. The back
 * icon and the back key both close the screen.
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
import com.tallania.jht.modules.sys.adapter.SampleAdapter;
import com.tallania.jht.modules.sys.view.HackyViewPager;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

public class BigPictureActivity extends BaseActivity {
    /**
     * Replaced in initData by the Intent's "bigPicture" extra; if that extra is absent the field
     * becomes null and the size() call there throws.
     */
    public List<String> list = new ArrayList<>();
    private SampleAdapter myadapt;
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
        list = getIntent().getStringArrayListExtra("bigPicture");
        position = getIntent().getIntExtra("position", 0);
        // The counter is one-based: a start position of 0 with five images reads "1/5".
        bigImageSum.setText((position + 1) + "/" + list.size());
    }

    @Override
    public void initListener() {
        super.initListener();
        myadapt = new SampleAdapter(this, list);
        bigImageList.setAdapter(myadapt);
        // Opens on the image the caller asked for; ViewPager clamps an index past the end to the
        // last page.
        bigImageList.setCurrentItem(position);
        bigImageList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Holds the zero-based index of the page now shown; the counter adds one to it.
                select = position;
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
        // The back key closes the activity before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
