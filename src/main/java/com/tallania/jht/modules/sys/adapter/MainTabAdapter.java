package com.tallania.jht.modules.sys.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * MainActivity's pages: one page per fragment of the list, in list order.
 */
public class MainTabAdapter extends HoldAdapter {

    /**
     * The same as HoldAdapter, with its two arguments in the opposite order.
     */
    public MainTabAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm, fragments);
    }
}
