/*
 * Shows a payment-complete screen: initData puts the caller's orderNumber extra after a fixed
 * label in one text view, and a click on the other view logs an analytics event and opens
 * AddedServiceActivity. The screen has no presenter, and the provide methods give the base class
 * its layout and context.
 */
package com.tallania.jht.modules.my.activity.additionalsuccess;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.my.activity.addservice.AddedServiceActivity;

import flyn.Eyes;

import java.util.HashMap;

public class AdditionalSuccessActivity extends BaseActivity {
    @BindView(R.id.pay_complete_account_number)
    TextView payCompleteAccountNumber;
    @BindView(R.id.pay_complete_look)
    TextView payCompleteLook;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed because this screen makes no requests of its own.
        return null;
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
    }

    @Override
    public void initData() {

        // If the starting intent carries no orderNumber extra, getStringExtra returns null and the
        // concatenation shows the text null after the label.
        payCompleteAccountNumber.setText("流水号："+getIntent().getStringExtra("orderNumber"));
        payCompleteLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> map = new HashMap<>();
                map.put("courseePaySuccessKey", "查看增值服务");
                MobclickAgent.onEvent(AdditionalSuccessActivity.this, "courseePaySuccessSerice", map);

                Intent intent = new Intent(AdditionalSuccessActivity.this, AddedServiceActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_additional_success_layout;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

}
