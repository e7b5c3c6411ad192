/*
 * Bottom bar that inflates a layout holding an order button, a total-amount label, a
 * customer-service link and a calculator link. Order and calculator taps go to a registered
 * ClickListener, and the service link opens an in-app chat through KfStartHelper using the phone
 * and user ID cached in PreUtils. Callers choose which parts stay visible with showType and fill
 * the amount with setMoney or setMoney2. showType only ever sets views to GONE, so switching types
 * later never brings a hidden part back.
 */
package com.tallania.jht.modules.home.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.m7.imkfsdk.KfStartHelper;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.PreUtils;

/**
 * <p>Description:课程 底部支付bar
 */
public class PageBottomPayView extends LinearLayout {

    /**
     * Kept for resolving colors and for the Activity cast when opening the chat.
     */
    private Context context;
    public static final int TYPE_WITH_KEFU_CALC = 1;
    public static final int TYPE_WITH_KEFU = 2;
    public static final int TYPE_WITH_MONEY = 3;

    private Button btn_pay;
    private TextView tv_total_amount;
    private TextView tv_kefu;
    private TextView tv_calc;
    /**
     * May stay null; order and calculator taps are then ignored.
     */
    private ClickListener clickListener;

    public PageBottomPayView(Context context) {
        // Delegates with null attrs so all setup lives in the two-argument constructor.
        this(context, null);
    }

    public PageBottomPayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // attachToRoot is true, so the layout's children join this LinearLayout; this must come
        // before the findViewById calls that follow.
        LayoutInflater.from(context).inflate(R.layout.view_bottom_pay, this, true);
        btn_pay = findViewById(R.id.btn_order);
        tv_kefu = findViewById(R.id.tv_kefu);
        tv_calc = findViewById(R.id.tv_calc);
        tv_total_amount = findViewById(R.id.tv_total_amount);
        this.setOrientation(LinearLayout.VERTICAL);
        init();
    }

    private void init() {
        btn_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets the bar be shown before any listener is registered.
                if (clickListener != null) {
                    clickListener.order();
                }
            }
        });
        tv_kefu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //这里是客服页面
                initIM();
            }
        });
        tv_calc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.clickCalc();
                }
            }
        });
    }

    private void initIM() {
        // The cast needs the view to have been created with an Activity context; any other context
        // throws ClassCastException on tap.
        KfStartHelper kfStartHelper = new KfStartHelper((Activity) context);
        // A missing phone or user ID falls back to an empty string.
        kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID",
                PreUtils.getString("phoneStr", ""),
                PreUtils.getString("userId", ""));
        kfStartHelper.openLog();

    }

    /**
     * 设置类型
     *
     * @TYPE_WITH_MONEY normal
     * @TYPE_WITH_KEFU kefu
     */

    public void showType(int type) {
        // A value matching none of the three constants changes nothing. For example,
        // TYPE_WITH_KEFU_CALC hides only the amount and keeps both links visible.
        if (type == TYPE_WITH_KEFU) {
            tv_calc.setVisibility(GONE);
            tv_total_amount.setVisibility(GONE);
        } else if (type == TYPE_WITH_KEFU_CALC) {
            tv_total_amount.setVisibility(GONE);
        } else if (type == TYPE_WITH_MONEY) {
            tv_calc.setVisibility(GONE);
            tv_kefu.setVisibility(GONE);
        }
    }

    public void setMoney(String money) {
        // Builds "合计：" followed by ￥ and the amount, both in the price color, with the amount at
        // size 20 in dp. Visibility is left as it is.
        tv_total_amount.setText(new SpanUtils()
                .append("合计：").append("￥").setForegroundColor(context.getResources().getColor(R.color.pay_price_color))
                .append(money).setForegroundColor(context.getResources().getColor(R.color.pay_price_color)).setFontSize(20, true)
                .create());
    }

    public void setMoney2(String money) {
        // Forces the money layout, which hides both links, and relabels the button "立即购买". Output
        // for "99" reads ￥99/年, with only the number enlarged to 20 dp.
        showType(TYPE_WITH_MONEY);
        btn_pay.setText("立即购买");
        tv_total_amount.setTextColor(context.getResources().getColor(R.color.pay_price_color));
        tv_total_amount.setText(new SpanUtils().append("￥").append(money).setFontSize(20, true).append("/年").create());
    }

    public void setEnableBtn(boolean isEnable) {
        // Only toggles the order button; the links stay clickable.
        btn_pay.setEnabled(isEnable);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void order();

        void clickCalc();
    }
}
