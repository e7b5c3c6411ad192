/*
 * Shows the outcome of a transfer, read from two Intent extras: the boolean "isSuccess", which
 * counts as success when absent, and the string "money". The failure branch swaps both images,
 * both texts and the button background. The success branch keeps the layout's own images and title
 * and only fills the message with the formatted amount. The complete button and the back key both
 * just finish the screen, and no presenter is created because no request is made here.
 */
package com.tallania.jht.modules.sys.activity.trans_result;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.StrUtils;

public class TransferMoneyResultActivity extends BaseActivity {

    @BindView(R.id.iv_result_bg)
    ImageView ivResultBg;  //转账结果背景
    @BindView(R.id.iv_result)
    ImageView ivResult;    //转账结果状态
    @BindView(R.id.tv_result)
    TextView tvResult;     //结果展示标题
    @BindView(R.id.tv_result_msg)
    TextView tvResultMsg;  //结果内容
    @BindView(R.id.tv_result_complete)
    Button tvResultComplete; //结果完成

    private boolean isSuccess; //是否转账成功
    private String money;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_result_layout;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen has no presenter; it only displays what the caller
        // passed in.
        return null;
    }

    @Override
    public void initView() {
        isSuccess = getIntent().getBooleanExtra("isSuccess",true) ;
        money = getIntent().getStringExtra("money") ;
        if (!isSuccess){
            ivResultBg.setImageResource(R.mipmap.ic_fail_bg);
            ivResult.setImageResource(R.mipmap.ic_result_fail);
            tvResult.setText("转出失败");
            tvResultMsg.setText("请稍后再重新尝试");
            // Only the failure case changes the button background; on success the layout's default
            // background stays.
            tvResultComplete.setBackground(getResources().getDrawable(R.drawable.draw_radius_50_ff7d4f));

        }else {
            // The amount string is parsed to a double and formatted through StrUtils.isDouble
            // before it is placed in the sentence, so the displayed number is whatever text that
            // helper returns.
            tvResultMsg.setText("成功转出"+ StrUtils.isDouble(Double.parseDouble(money))+"元至教汇通账户余额");
        }
        // The button delegates to onBackPressed, so tapping it and pressing the back key behave
        // the same way.
        tvResultComplete.setOnClickListener(v->onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, so the back key simply closes this result
        // screen.
        finish();
    }


    @Override
    public void initData() {

    }
}
