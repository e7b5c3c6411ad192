/*
 * Reverse calculator: the user enters an expected reward amount in yuan. The calculate button then
 * fills a table with four CalculatorBean rows (30, 60, 90 and 180 days, mode 1) built from that
 * amount and the host activity's daily income and unit price. The header asks for the number of
 * copies needed. Setup follows the same path as CalculatorFragment1: userVisibleHint wires the
 * views and must run before a click, the watcher caches inputString and reports empty or non-empty
 * input, and setUserVisibleHint repeats that report when the page is shown.
 */
package com.tallania.jht.modules.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseFragment;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.KeyBoardUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.LineTextView;
import com.tallania.jht.modules.home.activity.calculator.CalculatorActivity;
import com.tallania.jht.modules.home.adapter.CalculatorAdapter;
import com.tallania.jht.modules.home.entity.CalculatorBean;

import java.util.ArrayList;
import java.util.List;

/**
 *des:购买份数
 */
public class CalculatorFragment2 extends BaseFragment {
    /**
     * Rows shared with the adapter by reference. iniData clears and refills this list rather than
     * replacing it.
     */
    List<CalculatorBean>list=new ArrayList<>();
    CalculatorAdapter adapter;

    private EditTextInterface editTextInterface;
    /**
     * Null before the first edit, which counts as empty when the page becomes visible.
     */
    private  String inputString;

    @BindView(R.id.ed_input_number)
    AppCompatEditText inputNumber;

    @BindView(R.id.ll_ed_layout)
    LinearLayout edLayout;

    @BindView(R.id.tv_ed_tag)
    TextView edTagTv;

    @BindView(R.id.calculation_btn)
    AppCompatButton calculationBtn;

    @BindView(R.id.tv_tip)
    TextView tipTv;

    @BindView(R.id.tv_intput_tip)
    TextView tvIntputTip;

    @BindView(R.id.price_list)
    RecyclerView priceList;

    /**
     * Source of daily income and unit price, read fresh on every calculation.
     */
    CalculatorActivity calculatorActivity;

    public void setEditTextInterface(EditTextInterface editTextInterface) {
        this.editTextInterface = editTextInterface;
    }

    /**
     * A lone "0" typed into an empty field becomes "1". Any other input is kept as typed because
     * the filter returns null.
     */
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            //等于0或者等于空时,如果第一个字符为0
            if (0==spanned.length() && charSequence.equals("0")) {
                return "1";
            }
            return null;
        }
    };

    /**
     * Puts the mode under "type" in the arguments so that it survives the framework recreating the
     * fragment through the empty constructor.
     */
    public static CalculatorFragment2 newInstance(int type){
        CalculatorFragment2 fragment = new CalculatorFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CalculatorFragment2() {
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_calculator;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException under any host other than CalculatorActivity.
        calculatorActivity= (CalculatorActivity) context;
    }

    @Override
    protected void userVisibleHint(boolean isVisibleToUser) {
        // Each call builds a new adapter over the same list, so existing rows are kept.
        adapter = new CalculatorAdapter(list);
        priceList.setHasFixedSize(true);
        priceList.setLayoutManager(new LinearLayoutManager(getContext()));
        priceList.setAdapter(adapter);
        priceList.setNestedScrollingEnabled(true);

        // Header labels are swapped relative to CalculatorFragment1: copies and days on the first
        // label, and a copies-needed title on the second.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_calculator1, null, false);
        LineTextView title1Tv = view.findViewById(R.id.title1_tv);
        title1Tv.setText("份", "天");
        title1Tv.setTextColors(R.color.color_999);
        title1Tv.setLineColor(R.color.home_ececec);


        TextView title2Tv = view.findViewById(R.id.title2_tv);
        title2Tv.setText("需订购份数");
        adapter.bindToRecyclerView(priceList);
        adapter.addHeaderView(view);

        // Replaces any existing filters, leaving only inputFilter.
        inputNumber.setFilters(new InputFilter[]{inputFilter});
        edLayout.setBackgroundResource(R.drawable.ed_1dp_blue);
        tvIntputTip.setVisibility(View.VISIBLE);
        edTagTv.setVisibility(View.VISIBLE);
        // The tag shows the expected-reward label and the unit shows yuan next to the field.
        edTagTv.setText("预计鼓励金");
        tvIntputTip.setText("元");
        edTagTv.setText("预计鼓励金");

        inputNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Compares the trimmed length but cuts the raw text at index seven, so "12345678"
                // becomes "1234567". No leading-zero clearing happens here. Only the filter's rule
                // for a lone "0" applies.
                if (editable.toString().trim().length() > 7) {
                    editable.replace(7, editable.length(), "");
                }
                // Cached for setUserVisibleHint, which reports the state without touching the
                // view.
                inputString=editable.toString();

                if (editTextInterface!=null){
                    if (TextUtils.isEmpty(editable)){
                        editTextInterface.isEmptyText();
                    }else {
                        editTextInterface.isNumberText();
                    }
                }
            }
        });

        KeyBoardUtil.showKeyBoard(inputNumber);


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs only on becoming visible, and re-sends this page's state so the listener matches
        // what is shown.
        if (isVisibleToUser){
            if (editTextInterface!=null){
                if (TextUtils.isEmpty(inputString)){
                    editTextInterface.isEmptyText();
                }else {
                    editTextInterface.isNumberText();
                }
            }
        }

    }

    @OnClick({R.id.calculation_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calculation_btn:
                // Local list, separate from the rows field, passed to
                // KeyBoardUtil.hideSoftKeyBoard with the clicked button.
                List<View> list=new ArrayList<>();
                list.add(view);
                KeyBoardUtil.hideSoftKeyBoard(getContext(),list);
                iniData();
                break;
        }
    }

    /**
     * Blank input only shows a toast asking for the expected reward. Otherwise it shows the tip
     * and the list and replaces the rows with four mode-1 beans sharing the parsed amount. For
     * input "200", the rows are (30,200), (60,200), (90,200) and (180,200), each with the
     * activity's current income and price.
     */
    private void iniData() {

        if (TextUtils.isEmpty(inputNumber.getText().toString().trim())){
            UIUtils.showToast("请输入预计鼓励金");
        }else {
            tipTv.setVisibility(View.VISIBLE);
            priceList.setVisibility(View.VISIBLE);
            list.clear();
            list.add(new CalculatorBean(30,1,Integer.valueOf(inputNumber.getText().toString().trim()),calculatorActivity.getDailyIncome(),calculatorActivity.getUnitPrice()));
            list.add(new CalculatorBean(60,1,Integer.valueOf(inputNumber.getText().toString().trim()),calculatorActivity.getDailyIncome(),calculatorActivity.getUnitPrice()));
            list.add(new CalculatorBean(90,1,Integer.valueOf(inputNumber.getText().toString().trim()),calculatorActivity.getDailyIncome(),calculatorActivity.getUnitPrice()));
            list.add(new CalculatorBean(180,1,Integer.valueOf(inputNumber.getText().toString().trim()),calculatorActivity.getDailyIncome(),calculatorActivity.getUnitPrice()));

            // Full refresh, because every row was replaced. This relies on the adapter built in
            // userVisibleHint.
            adapter.notifyDataSetChanged();
        }
    }

}
