package com.tallania.jht.modules.home.activity.calculator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.tallania.jht.modules.sys.adapter.HoldAdapter;

import java.util.List;

/**
 * The calculator's two pages: one page per fragment of the list, in list order.
 */
public class CalculatorPageViewAdapter extends HoldAdapter {

    /**
     * Pages are the fragments of fragmentList in their list order; HoldAdapter does all the
     * paging.
     */
    public CalculatorPageViewAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
