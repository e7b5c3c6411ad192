/*
 * Connects CalculatorFragment1 to its layout. The constructor finds each view by id, stores it in
 * the fragment's fields, and sends clicks on the calculate button to onViewClicked. unbind clears
 * the fields and removes the listener. It may run only once, because a second call throws.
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

public class CalculatorFragment1_ViewBinding implements Unbinder {
  private CalculatorFragment1 target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View calculationBtnView;

  @UiThread
  public CalculatorFragment1_ViewBinding(final CalculatorFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has a different type. A layout change therefore fails at bind time
    // rather than later.
    target.inputNumber = Utils.findRequiredViewAsType(source, R.id.ed_input_number, "field 'inputNumber'", AppCompatEditText.class);
    target.edLayout = Utils.findRequiredViewAsType(source, R.id.ll_ed_layout, "field 'edLayout'", LinearLayout.class);
    target.edTagTv = Utils.findRequiredViewAsType(source, R.id.tv_ed_tag, "field 'edTagTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calculation_btn, "field 'calculationBtn' and method 'onViewClicked'");
    target.calculationBtn = Utils.castView(view, R.id.calculation_btn, "field 'calculationBtn'", AppCompatButton.class);
    calculationBtnView = view;
    // The debouncing listener drops further clicks until the main thread has posted back, so a
    // quick double tap normally calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
    target.priceList = Utils.findRequiredViewAsType(source, R.id.price_list, "field 'priceList'", RecyclerView.class);
    target.tvIntputTip = Utils.findRequiredViewAsType(source, R.id.tv_intput_tip, "field 'tvIntputTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorFragment1 target = this.target;
    // A null target means unbind has already run, so the method throws instead of tearing down
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.inputNumber = null;
    target.edLayout = null;
    target.edTagTv = null;
    target.calculationBtn = null;
    target.tipTv = null;
    target.priceList = null;
    target.tvIntputTip = null;

    // Detaching the listener means the button no longer refers back to the fragment through it.
    calculationBtnView.setOnClickListener(null);
    calculationBtnView = null;
  }
}
