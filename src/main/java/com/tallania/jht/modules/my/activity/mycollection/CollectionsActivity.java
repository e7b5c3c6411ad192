/*
 * Hosts the collection screen: a segment tab bar above a ViewPager with two fixed fragments,
 * courses and organisations. Listeners added in initListener keep the tab bar and the pager in
 * step. initListener uses the views found in initView, so it relies on initView running first. The
 * screen has no presenter, and each fragment loads its own data.
 */
package com.tallania.jht.modules.my.activity.mycollection;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.my.activity.mycollection.course.CollectionFragment;
import com.tallania.jht.modules.my.activity.mycollection.group.GroupFragment;

/**
 * 我的收藏: two tabs over a ViewPager, the followed courses and the followed organisations.
 */
public class CollectionsActivity extends BaseActivityNew {

    /**
     * Matched with mFragments by index: title i labels page i, so the two arrays must keep the
     * same length and order.
     */
    private final String[] mTitles = {"课程", "机构"};
    /**
     * Created once with the activity. After the activity is recreated, FragmentPagerAdapter reuses
     * the fragments the manager restored, and these new instances are not shown.
     */
    private final Fragment[] mFragments = {new CollectionFragment(), new GroupFragment()};

    private SegmentTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_collections;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means there is no mPresenter on this screen; only the fragments make
        // requests.
        return null;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的收藏");
        tabLayout = (SegmentTabLayout) findViewById(R.id.collections_tab);
        viewPager = (ViewPager) findViewById(R.id.collections_pager);
        tabLayout.setTabData(mTitles);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // The tabs and the pages follow each other both ways.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
    }
}
