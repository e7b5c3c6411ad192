/*
 * Loads one purchase order's fund movements once, in initData, reading pkOrderId from the intent,
 * and shows them through TransferDetailAdapter. The adapter starts with an empty list.
 * IOrderDetailsPresenter replies through the IOrderDetailsView callbacks, and
 * onOrderTrDetailsSuccess fills the same adapter with resale details.
 */
package com.tallania.jht.modules.query.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.infterface.ivew.IOrderDetailsView;
import com.tallania.jht.infterface.presenter.IOrderDetailsPresenter;
import com.tallania.jht.modules.query.adapter.TransferDetailAdapter;
import com.tallania.jht.modules.query.entity.OrderDetailsEntity;
import com.tallania.jht.modules.query.entity.OrderTrDetailsBean;
import com.tallania.jht.modules.query.entity.OrderTrDetailsEntity;

import java.util.ArrayList;

/**
 * 资金详情: the fund movements of one purchase order (extra "pkOrderId"), opened from a finished
 * row of the order list. OrderTrDetailsActivity shows a resale the same way.
 */
public class OrderDetailsActivity extends BaseActivityNew<IOrderDetailsPresenter> implements IOrderDetailsView {

    /**
     * Protected so that a subclass can fill or read the same list.
     */
    protected TransferDetailAdapter adapter;

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected IOrderDetailsPresenter createPresenter() {
        return new IOrderDetailsPresenter(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("资金详情");
        RecyclerView rv = (RecyclerView) findViewById(R.id.order_details_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list, so the list is valid before the reply arrives and setNewData
        // later replaces it.
        adapter = new TransferDetailAdapter(new ArrayList<OrderTrDetailsBean>());
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // getIntExtra returns 0 when the extra is absent or was put as another type, such as a
        // long or a String, so the caller must store pkOrderId as an int.
        mPresenter.getOrderDetailsSuccess(getIntent().getIntExtra("pkOrderId", 0));
    }

    @Override
    public void onError(String message) {
        UIUtils.showToast(message);
    }

    @Override
    public void onOrderDetailsSuccess(OrderDetailsEntity orderDetailsEntity) {
        // This request hands over the whole reply, so the return code is tested here.
        if ("0".equals(orderDetailsEntity.getReturnCode())) {
            adapter.setNewData(orderDetailsEntity.getObject());
        } else {
            UIUtils.showToast(orderDetailsEntity.getReturnMessage());
        }
    }

    @Override
    public void onOrderTrDetailsSuccess(OrderTrDetailsEntity orderDetailsEntity) {
        // Here the reply is shown without checking a return code.
        adapter.setNewData(orderDetailsEntity.getObject());
    }
}
