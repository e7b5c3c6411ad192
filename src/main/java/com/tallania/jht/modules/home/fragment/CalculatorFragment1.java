/*
 * Takes a number of copies and, when the calculate button is pressed, fills a table with four
 * CalculatorBean rows (30, 60, 90 and 180 days, mode 0) built from the host activity's daily
 * income and unit price. userVisibleHint sets up the RecyclerView, its header, the input filter
 * and the text watcher, and it must run before a click because iniData uses the adapter it
 * creates. The watcher caches the text in inputString and tells an optional EditTextInterface
 * whether the input is empty. setUserVisibleHint repeats that report whenever the page becomes
 * visible.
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
 * des:运行天数计算器
 */
public class CalculatorFragment1 extends BaseFragment {
    /**
     * Backing rows for the adapter. The adapter is built over this same list, so iniData refreshes
     * the table by clearing and refilling it in place, never by swapping in a new list.
     */
    List<CalculatorBean> list = new ArrayList<>();
    CalculatorAdapter adapter;

    /**
     * Null unless setEditTextInterface is called, and every use checks for null first.
     */
    private EditTextInterface editTextInterface;
    /**
     * Last text seen by the watcher. It is null before the first edit, which TextUtils.isEmpty
     * treats as empty.
     */
    private String inputString;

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

    @BindView(R.id.price_list)
    RecyclerView priceList;

    /**
     * Set in onAttach. iniData reads the daily income and unit price from it at click time, so the
     * rows use the activity's current values.
     */
    CalculatorActivity calculatorActivity;

    @BindView(R.id.tv_intput_tip)
    TextView tvIntputTip;

    /**
     * Turns a lone "0" typed into an empty field into "1", so the first digit cannot be zero.
     * Returning null keeps any other input as typed. A pasted "0123" does not match here and is
     * handled by the watcher instead.
     */
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            //等于0或者等于空时,如果第一个字符为0
            if (0 == spanned.length() && charSequence.equals("0")) {
                return "1";
            }
            return null;
        }
    };

    public void setEditTextInterface(EditTextInterface editTextInterface) {
        this.editTextInterface = editTextInterface;
    }

    /**
     * Puts the mode into the arguments bundle under "type". The framework recreates fragments
     * through the empty constructor, so state has to travel in arguments.
     */
    public static CalculatorFragment1 newInstance(int type) {
        CalculatorFragment1 fragment = new CalculatorFragment1();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    public CalculatorFragment1() {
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
        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than CalculatorActivity.
        calculatorActivity = (CalculatorActivity) context;
    }

    /**
     * Returns 1 when the field is blank, otherwise the parsed text. The watcher keeps at most
     * seven characters, so a digit-only value stays at or below 9,999,999, well inside the int
     * range.
     */
    public int getAmount() {
        return TextUtils.isEmpty(inputNumber.getText().toString().trim()) ? 1 : Integer.valueOf(inputNumber.getText().toString().trim());
    }

    @Override
    protected void userVisibleHint(boolean isVisibleToUser) {
        // Each call builds a new adapter over the shared list and attaches it. The rows survive
        // because only the adapter is replaced.
        adapter = new CalculatorAdapter(list);
        priceList.setHasFixedSize(true);
        priceList.setLayoutManager(new LinearLayoutManager(getContext()));
        priceList.setAdapter(adapter);
        priceList.setNestedScrollingEnabled(true);

        // Header row that labels the table's columns: unit strings on the first label and the
        // result title on the second.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_calculator1, null, false);
        LineTextView title1Tv = view.findViewById(R.id.title1_tv);
        title1Tv.setText("元", "天");
        title1Tv.setTextColors(R.color.color_999);
        title1Tv.setLineColor(R.color.home_ececec);


        TextView title2Tv = view.findViewById(R.id.title2_tv);
        title2Tv.setText("预计鼓励金");
        adapter.bindToRecyclerView(priceList);
        adapter.addHeaderView(view);

        // setFilters replaces any filters already on the field, leaving inputFilter as the only
        // one.
        inputNumber.setFilters(new InputFilter[]{inputFilter});
        tvIntputTip.setText("份");
        edTagTv.setText("订购份数");

        inputNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trims the text to seven characters, so "12345678" becomes "1234567". The replace
                // makes the watcher run again on the shorter text, which then passes this check.
                if (editable.length() > 7) {
                    editable.replace(7, editable.length(), "");
                }
                // Clears the whole field when it starts with a zero, for example after pasting
                // "0123". The filter lets that through because it only matches a single "0".
                if (editable.toString().startsWith("0")) {
                    editable.replace(0, editable.length(), "");
                }
                // Cached so that setUserVisibleHint can report the state later without reading the
                // view.
                inputString = editable.toString();
                if (editTextInterface != null) {
                    if (TextUtils.isEmpty(editable)) {
                        editTextInterface.isEmptyText();
                    } else {
                        editTextInterface.isNumberText();
                    }
                }
            }
        });
        // Draws the field border and shows the unit and the tag beside the input.
        edLayout.setBackgroundResource(R.drawable.ed_1dp_blue);
        tvIntputTip.setText("份");
        tvIntputTip.setVisibility(View.VISIBLE);
        edTagTv.setVisibility(View.VISIBLE);
        edTagTv.setText("订购份数");


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the page becomes visible. It re-sends this page's empty or non-empty
        // state so the listener matches the page now shown.
        if (isVisibleToUser) {
            if (editTextInterface != null) {
                if (TextUtils.isEmpty(inputString)) {
                    editTextInterface.isEmptyText();
                } else {
                    editTextInterface.isNumberText();
                }
            }
        }

    }

    @OnClick({R.id.calculation_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calculation_btn:
                // A separate local list that shadows the rows field. It holds only the clicked
                // view for KeyBoardUtil.hideSoftKeyBoard.
                List<View> list = new ArrayList<>();
                list.add(view);
                KeyBoardUtil.hideSoftKeyBoard(getContext(), list);
                iniData();
                break;
        }
    }

    /**
     * Blank input only shows a toast and leaves the table unchanged. Otherwise it reveals the tip
     * and the list and replaces the rows with four beans that share the parsed amount and differ
     * only in days. For input "5", the rows are (30,5), (60,5), (90,5) and (180,5), all in mode 0.
     */
    private void iniData() {
        if (TextUtils.isEmpty(inputNumber.getText().toString().trim())) {
            UIUtils.showToast("请输入订购份数");
        } else {
            tipTv.setVisibility(View.VISIBLE);
            priceList.setVisibility(View.VISIBLE);
            list.clear();
            list.add(new CalculatorBean(30, 0, Integer.valueOf(inputNumber.getText().toString().trim()), calculatorActivity.getDailyIncome(), calculatorActivity.getUnitPrice()));
            list.add(new CalculatorBean(60, 0, Integer.valueOf(inputNumber.getText().toString().trim()), calculatorActivity.getDailyIncome(), calculatorActivity.getUnitPrice()));
            list.add(new CalculatorBean(90, 0, Integer.valueOf(inputNumber.getText().toString().trim()), calculatorActivity.getDailyIncome(), calculatorActivity.getUnitPrice()));
            list.add(new CalculatorBean(180, 0, Integer.valueOf(inputNumber.getText().toString().trim()), calculatorActivity.getDailyIncome(), calculatorActivity.getUnitPrice()));
            // Full refresh, because every row was replaced. This uses the adapter created in
            // userVisibleHint.
            adapter.notifyDataSetChanged();
        }
    }

}
