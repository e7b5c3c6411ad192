package com.tallania.jht.modules.sys.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The order tabs' pages (HoldActivity, CoursePriceActivity): one page per fragment of the list, in
 * list order.
 */
public class HoldAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is kept as given, not copied. FragmentPagerAdapter reuses fragments it has
     * already created.
     */
    private List<Fragment> fragments;

    public HoldAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the pager has no fragment for this position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
