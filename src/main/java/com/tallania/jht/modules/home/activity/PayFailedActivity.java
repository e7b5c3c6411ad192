/*
 * Shows the payment-failed result page titled 结果详情, with a single button that closes it; it has no
 * presenter.
 */
package com.tallania.jht.modules.home.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.base.BasePresenter;

/**
 * @desc 支付失败
 */
public class PayFailedActivity extends BaseActivityNew {

    @BindView(R.id.btn_finish)
    Button btn_finish;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pay_failed;
    }

    @Override
    protected Context provideContentActivity() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("结果详情");
    }

    /**
     * finish closes this page and returns to the screen below it in the back stack.
     */
    @OnClick({R.id.btn_finish})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_finish) {
            finish();
        }
    }
}
