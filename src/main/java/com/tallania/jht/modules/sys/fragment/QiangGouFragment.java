package com.tallania.jht.modules.sys.fragment;

import android.os.Bundle;

import com.tallania.jht.modules.sys.fragment.orderquery.OrderQueryFragment;

/**
 * The rush-buy orders tab (抢购订单): OrderQueryFragment with the "orderStatus" argument 6, as
 * HoldActivity builds its fourth tab.
 */
public class QiangGouFragment extends OrderQueryFragment {

    public QiangGouFragment() {
        Bundle bundle = new Bundle();
        // Set in the constructor, so the argument exists before the fragment is attached and
        // survives its recreation.
        bundle.putInt("orderStatus", 6);
        setArguments(bundle);
    }
}
