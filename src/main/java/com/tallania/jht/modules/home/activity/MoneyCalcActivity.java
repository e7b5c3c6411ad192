/*
 * Implements the 鼓励金 calculator screen: the user picks a mode on the segment tab (order count or
 * expected bonus), enters an integer, and the calculate button fills a shared list with one
 * CalculatorBean per term of 30, 60, 90 and 180 days, which the RecyclerView adapter renders under
 * a header row. The bottom bar's order button is enabled only while the input has text. Pressing
 * it either shows a non-trading-hours dialog or asks the presenter for the goods price, whose
 * reply opens the order dialog. A successful order submission opens PayGoOnActivity, and curType,
 * maxPrice, orderNumber and orderModel carry state between these steps.
 */
package com.tallania.jht.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.loading.ShoppingDialog;
import com.tallania.jht.common.utils.OrderDialogUtil;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.common.utils.ToastUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.KeyboardHelper;
import com.tallania.jht.common.view.LineTextView;
import com.tallania.jht.common.view.NontradableDialog;
import com.tallania.jht.modules.home.activity.view.BaseItemCourseView;
import com.tallania.jht.modules.home.adapter.CalculatorAdapter;
import com.tallania.jht.modules.home.entity.CalculatorBean;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.home.view.PageBottomPayView;
import com.tallania.jht.modules.my.activity.pay.PayGoOnActivity;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;
import com.tallania.jht.modules.util.Statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 收益试算器
 */
public class MoneyCalcActivity extends BaseActivityNew<MoneyCalcContract.Present> implements MoneyCalcContract.View {

    //订购份数,预计鼓励金
    private String[] mTitles = {"订购份数", "预计鼓励金"};
    @BindView(R.id.view_course)
    BaseItemCourseView view_course;
    @BindView(R.id.view_segtab)
    SegmentTabLayout view_segtab;
    @BindView(R.id.tv_txt_tip)
    TextView tv_txt_tip;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.btn_calc)
    Button btn_calc;
    @BindView(R.id.rcv_price_form)
    RecyclerView rcv_price_form;
    @BindView(R.id.view_bottombar)
    PageBottomPayView view_bottom_pay;
    // 数据源
    List<CalculatorBean> list = new ArrayList<>();
    //单位
    private LineTextView view_form_top;
    /**
     * The header cells are found in the inflated header view in initCalculator rather than bound
     * by id, and tabChange relabels them for each mode.
     */
    private TextView tv_form_top_two;
    private CalculatorAdapter adapter;
    //0--订购份数;1--预计鼓励金
    private int curType = 0;
    private HomeBean homeBean;
    //最高购买价格
    private String maxPrice = "";
    /**
     * orderNumber and orderModel hold the values from the last order-dialog submission, so
     * commitOrderSuccess can forward the quantity as the sum extra after the asynchronous reply.
     */
    private String orderNumber = "";
    private String orderModel = "";
    private NontradableDialog mNontradableDialog;
    private ShoppingDialog mShoppingDialog = null;

    @Override
    protected MoneyCalcContract.Present createPresenter() {
        return new MoneyCalcContract.Present(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_calc;
    }

    @Override
    protected Context provideContentActivity() {
        return null;
    }

    /**
     * Returning null keeps the typed text unchanged; the only replacement is when the field is
     * empty and the inserted text equals "0", which becomes "1", so a count cannot start with
     * zero.
     */
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int start1, int end1) {
            //过滤器，过滤输入框，不能输入以0开头的数字
            if (dest.length() == 0 && source.equals("0")) {
                return "1";
            }
            return null;

        }
    };

    @Override
    public void initView() {
        super.initView();
        // The HomeBean from the homeBean extra supplies the product number, name, prices and rates
        // used throughout the screen.
        homeBean = (HomeBean) getIntent().getSerializableExtra("homeBean");
        et_input.setFilters(new InputFilter[]{inputFilter});//设置输入框的过滤器
        tvTitle.setText("鼓励金计算器");
        // initCalculator creates view_form_top and tv_form_top_two, so it has to run before any
        // tab selection can call tabChange.
        initCalculator();
        view_segtab.setTabData(mTitles);
        view_segtab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0: {
                        curType = 0;
                        tabChange();
                    }
                    break;
                    case 1: {
                        curType = 1;
                        tabChange();
                    }
                    break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        view_course.setData(homeBean, 2);//类型设置底部按钮：2--计算器
        view_bottom_pay.showType(2);
        view_bottom_pay.setClickListener(new PageBottomPayView.ClickListener() {
            @Override
            public void order() {
                _order();
            }

            @Override
            public void clickCalc() {

            }
        });
        // Starts disabled because the input starts empty; the TextWatcher below then keeps the
        // enabled state equal to whether the field has text, including after tabChange or reset
        // clear it.
        view_bottom_pay.setEnableBtn(false);//设置底部按钮灰度
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                view_bottom_pay.setEnableBtn(!TextUtils.isEmpty(s.toString()));//设置底部按钮灰度
            }
        });
    }

    //切换模式
    private void tabChange() {
        // Both modes clear the input and hide the result panel, so a result computed in one mode
        // is not shown under the other mode's labels; the header unit swaps between 元 and 份, while
        // the term column stays in 天.
        if (curType == 0) {
            view_form_top.setText("元", "天");
            tv_txt_tip.setText("订购份数");
            et_input.setHint("请输入订购份数");
            tv_form_top_two.setText("订购份数");
            ll_price.setVisibility(View.INVISIBLE);//重置
            et_input.setText("");
        } else if (curType == 1) {
            view_form_top.setText("份", "天");
            tv_txt_tip.setText("预计鼓励金");
            et_input.setHint("请输入金额");
            tv_form_top_two.setText("预计鼓励金");
            ll_price.setVisibility(View.INVISIBLE);//重置
            et_input.setText("");
        }
    }

    /**
     * 初始化计算器
     */
    private void initCalculator() {
        ll_price.setVisibility(View.INVISIBLE);//预计收益的样式
        // The adapter keeps the list field, which showMoneyCalc later fills.
        adapter = new CalculatorAdapter(list);
        rcv_price_form.setHasFixedSize(true);
        rcv_price_form.setLayoutManager(new LinearLayoutManager(this));//给RecyclerView设置布局管理器
        rcv_price_form.setAdapter(adapter);//给RecyclerView设置适配器
        rcv_price_form.setNestedScrollingEnabled(true);//是否可以响应嵌套滚动事件
        // The header row is inflated without a parent and attached through addHeaderView after
        // bindToRecyclerView, so it sits above the calculation rows.
        View view = LayoutInflater.from(this).inflate(R.layout.item_calculator1, null, false);//加载头布局
        view_form_top = view.findViewById(R.id.title1_tv);
        view_form_top.setText("元", "天");
        view_form_top.setTextColors(R.color.color_999);
        view_form_top.setLineColor(R.color.home_ececec);
        tv_form_top_two = view.findViewById(R.id.title2_tv);
        tv_form_top_two.setText("订购份数");
        adapter.bindToRecyclerView(rcv_price_form);//绑定RecyclerView
        adapter.addHeaderView(view);//可以在RecyclerView中添加头布局
    }

    private void _order() {
        // Outside trading time no order request is sent; the dialog is created once and reused, a
        // second tap while it is showing does nothing, and its hint text is set after show.
        if (TimeUtils.isNontradable()) {
            if (mNontradableDialog == null) {
                mNontradableDialog = new NontradableDialog(this);
            }
            if (mNontradableDialog.isShowing())
                return;
            mNontradableDialog.show();
            mNontradableDialog.setTvHintText(TimeUtils.getData());
        } else {
            // Credentials come from PreUtils storage; the reply arrives in onGoodsPriceSuccess,
            // which then opens the order dialog.
            mPresenter.getGoodsPriceSuccess(PreUtils.getString("phoneStr", ""), PreUtils.getString("authToken", ""),
                    PreUtils.getString("userId", ""), homeBean.getProNum());
        }
    }

    @OnClick({R.id.btn_reset, R.id.btn_calc})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_reset) {//重置
            reset();
        } else if (view.getId() == R.id.btn_calc) {//收益计算器
            showMoneyCalc();
        }
    }

    /**
     * 重置
     */
    private void reset() {
        et_input.setText("");
        ll_price.setVisibility(View.INVISIBLE);
    }

    private void showBuyDialog(HomeBean mHomeBean) {
        if (mShoppingDialog == null) {
            mShoppingDialog = new ShoppingDialog(mCurrentActivity);
        }
        String s = "";

        // The quantity is prefilled only when a count-mode result is on screen; in bonus mode, or
        // before calculating, the dialog gets an empty count.
        if (ll_price.getVisibility() == View.VISIBLE) {
            if (curType == 0) {
                s = et_input.getText().toString();//订购份数
            }
        }
        OrderDialogUtil.builder(mShoppingDialog)
                .setMaxPrice(maxPrice)
                .setZdPrice(mHomeBean.getGuidePrice())
                .setNums(s)
                .setProdName(mHomeBean.getProName())
                .ShouDialog()
                .setSubmitOrder((model, number) -> {
                    Statistics.statistics(mCurrentActivity, "teachDetailKey", "这款产品" + mHomeBean.getProName() + "提交订单了", "detailOrderSubmit");
                    //确认订单
                    orderNumber = String.valueOf(number);
                    orderModel = String.valueOf(model);
                    // maxPrice was set by onGoodsPriceSuccess before this dialog opened; it is
                    // parsed as a double and reformatted by StrUtils.isDouble before being sent as
                    // the price.
                    String formatPrice = StrUtils.isDouble(Double.valueOf(maxPrice));
                    mPresenter.commitOrder(mHomeBean.getProNum(), mHomeBean.getProName(), orderModel, orderNumber, formatPrice);
                });
    }

    private void showMoneyCalc() {
        KeyboardHelper.hideSoftKeyboard(this, et_input);
        // Blank or whitespace-only input stops here with a mode-specific toast, and any earlier
        // result is left as it was.
        if (TextUtils.isEmpty(et_input.getText().toString().trim())) {
            if (curType == 0) {
                UIUtils.showToast("请输入订购份数");
            } else {
                UIUtils.showToast("请输入预计鼓励金");
            }
            return;
        }
        // Clearing first means a parse failure below leaves an empty table once
        // notifyDataSetChanged runs.
        list.clear();//清除数据
        ll_price.setVisibility(View.VISIBLE);
        // Integer.parseInt throws on input too large for an int, for example "3000000000", so such
        // input hides the result and shows a message instead.
        int inputText;
        try {
            inputText = Integer.parseInt(et_input.getText().toString().trim());
        } catch (NumberFormatException e) {
            ll_price.setVisibility(View.INVISIBLE);
            adapter.notifyDataSetChanged();
            UIUtils.showToast("请输入正确的数值");
            return;
        }
        double lowRate = Double.valueOf(homeBean.getUpRate());//上破比例
        double orderPrice = Double.valueOf(homeBean.getOrderPrice());
        // There is one row per term of 30, 60, 90 and 180 days; each row gets the same mode,
        // input, upRate and orderPrice, so rows differ only in the day count passed.
        list.add(new CalculatorBean(30, curType, inputText, lowRate, orderPrice));
        list.add(new CalculatorBean(60, curType, inputText, lowRate, orderPrice));
        list.add(new CalculatorBean(90, curType, inputText, lowRate, orderPrice));
        list.add(new CalculatorBean(180, curType, inputText, lowRate, orderPrice));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void ToastErrorMessage(String msg) {
        ToastUtil.toastShort(msg);
    }

    @Override
    public void commitOrderSuccess(ShopDetailBean shopDetailBean) {
        // A null bean opens nothing; otherwise the order id, trade number, maxPrice and the
        // dialog's quantity go to PayGoOnActivity along with homeBean.
        if (shopDetailBean != null) {
            Intent intent = new Intent(mCurrentActivity, PayGoOnActivity.class);
            intent.putExtra("homeBean", homeBean);
            intent.putExtra("maxPrice", maxPrice);
            intent.putExtra("sum", orderNumber);
            intent.putExtra("orderId", shopDetailBean.getOrderId());
            intent.putExtra("orderTradeNumber", shopDetailBean.getOrderTradeNumber());
            startActivity(intent);
        }
    }

    @Override
    public void onGoodsPriceSuccess(List<GoodsPriceBean> data) {
        // Only the first price entry is used; a null or empty list leaves maxPrice unchanged and
        // opens no dialog.
        if (data != null && data.size() > 0) {
            maxPrice = data.get(0).getMaxPrice();
            showBuyDialog(homeBean);

        }
    }

    @Override
    public void onLongToken(int type) {
    }

    @Override
    public void showLoading() {
        super.load();
    }

    @Override
    public void hideLoading() {
        super.hide();
    }
}
