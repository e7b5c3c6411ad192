package com.tallania.jht.modules.home.activity.calculator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The calculator's two pages: one page per fragment of the list, in list order.
 */
public class CalculatorPageViewAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public CalculatorPageViewAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
