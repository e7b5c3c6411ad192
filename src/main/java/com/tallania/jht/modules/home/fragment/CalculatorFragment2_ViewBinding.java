/*
 * Binds CalculatorFragment2's view fields to views looked up by ID under a source view. It also
 * routes taps on the calculation button to the fragment's onViewClicked through a debouncing
 * listener. The constructor fills every field and keeps the button view so its listener can be
 * detached later. unbind then clears the fields and the listener, and it may succeed only once per
 * binding.
 */
package com.tallania.jht.modules.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class CalculatorFragment2_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards marks the binding as already cleared.
     */
    private CalculatorFragment2 target;

    /**
     * The button view is kept separately so unbind can remove its click listener after the
     * fragment's own field has been nulled.
     */
    private View calculationBtnView;

    @UiThread
    public CalculatorFragment2_ViewBinding(final CalculatorFragment2 target, View source) {
        this.target = target;

        target.inputNumber = Utils.findRequiredViewAsType(source, R.id.ed_input_number, "field 'inputNumber'", AppCompatEditText.class);
        target.edLayout = Utils.findRequiredViewAsType(source, R.id.ll_ed_layout, "field 'edLayout'", LinearLayout.class);
        target.edTagTv = Utils.findRequiredViewAsType(source, R.id.tv_ed_tag, "field 'edTagTv'", TextView.class);
        View view;
        // The button is looked up once as a plain View so the same instance serves as both the
        // typed field and the click target.
        view = Utils.findRequiredView(source, R.id.calculation_btn, "field 'calculationBtn' and method 'onViewClicked'");
        target.calculationBtn = Utils.castView(view, R.id.calculation_btn, "field 'calculationBtn'", AppCompatButton.class);
        calculationBtnView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so onViewClicked
        // is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
        target.priceList = Utils.findRequiredViewAsType(source, R.id.price_list, "field 'priceList'", RecyclerView.class);
        target.tvIntputTip = Utils.findRequiredViewAsType(source, R.id.tv_intput_tip, "field 'tvIntputTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalculatorFragment2 target = this.target;
        // A second unbind call throws here instead of silently touching fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputNumber = null;
        target.edLayout = null;
        target.edTagTv = null;
        target.calculationBtn = null;
        target.tipTv = null;
        target.priceList = null;
        target.tvIntputTip = null;

        // The listener is detached because it captures the fragment; leaving it set would keep the
        // fragment reachable through the button.
        calculationBtnView.setOnClickListener(null);
        calculationBtnView = null;
    }
}
