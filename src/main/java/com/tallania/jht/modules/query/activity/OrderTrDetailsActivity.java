package com.tallania.jht.modules.query.activity;

import android.view.View;
import android.widget.TextView;

import com.tallania.jht.R;

/**
 * 资金详情 of one resale (extra "pkResellId"), opened from a finished row of the resale list, which
 * also passes the proceeds ("tradeTotalMoney") and the date ("date") shown above the list.
 */
public class OrderTrDetailsActivity extends OrderDetailsActivity {

    @Override
    public void initView() {
        // super.initView() runs first so the title, list and adapter are set up before the head is
        // filled.
        super.initView();
        findViewById(R.id.order_details_head).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.order_details_money)).setText("实际所得金额：" + getIntent().getStringExtra("tradeTotalMoney"));
        ((TextView) findViewById(R.id.order_details_date)).setText(getIntent().getStringExtra("date"));
    }

    @Override
    public void initData() {
        // The id is 0 when the extra is missing.
        mPresenter.getOrderTrDetailsSuccess(getIntent().getIntExtra("pkResellId", 0));
    }
}
