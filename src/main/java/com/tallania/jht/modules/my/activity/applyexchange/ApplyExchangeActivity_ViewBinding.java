/*
 * Binds the views of the exchange-application screen to ApplyExchangeActivity's fields and sends
 * clicks on five of them to the activity's single onViewClicked handler. The constructor looks up
 * each view by id under a root view, casts it to the field's type and stores it on the target. The
 * five clickable views are also kept here so their listeners can be removed later. unbind undoes
 * all of this and may run only once; afterwards the instance holds nothing.
 */
package com.tallania.jht.modules.my.activity.applyexchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class ApplyExchangeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private ApplyExchangeActivity target;
    /**
     * The clickable views are kept only so unbind can remove their listeners; the target's own
     * fields are cleared separately.
     */
    private View view2131230852;
    private View view2131230846;
    private View view2131230850;
    private View view2131230828;
    private View view2131230829;

    @UiThread
    public ApplyExchangeActivity_ViewBinding(ApplyExchangeActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyExchangeActivity_ViewBinding(final ApplyExchangeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting the text given here, when the id
        // is absent. A layout missing any of these ids therefore fails at bind time rather than
        // later with a null field.
        view = Utils.findRequiredView(source, R.id.apply_return, "field 'applyReturn' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView; the description string goes into
        // that error message.
        target.applyReturn = Utils.castView(view, R.id.apply_return, "field 'applyReturn'", ImageView.class);
        view2131230852 = view;
        // The debouncing listener drops extra clicks that arrive before the first is handled. It
        // passes the clicked view on, so onViewClicked can tell the five sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are fetched and type-checked in one step, since nothing else
        // needs the raw view.
        target.applyRel1 = Utils.findRequiredViewAsType(source, R.id.apply_rel1, "field 'applyRel1'", RelativeLayout.class);
        target.applyNameTitle = Utils.findRequiredViewAsType(source, R.id.apply_name_title, "field 'applyNameTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.apply_name, "field 'applyName' and method 'onViewClicked'");
        target.applyName = Utils.castView(view, R.id.apply_name, "field 'applyName'", TextView.class);
        view2131230846 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.applyNameRel = Utils.findRequiredViewAsType(source, R.id.apply_name_rel, "field 'applyNameRel'", RelativeLayout.class);
        target.inforNoTv = Utils.findRequiredViewAsType(source, R.id.infor_no_tv, "field 'inforNoTv'", TextView.class);
        target.inforNo = Utils.findRequiredViewAsType(source, R.id.infor_no, "field 'inforNo'", TextView.class);
        target.applyNoRel = Utils.findRequiredViewAsType(source, R.id.apply_no_rel, "field 'applyNoRel'", RelativeLayout.class);
        target.inforSumTv = Utils.findRequiredViewAsType(source, R.id.infor_sum_tv, "field 'inforSumTv'", TextView.class);
        target.inforSum = Utils.findRequiredViewAsType(source, R.id.infor_sum, "field 'inforSum'", TextView.class);
        target.inforSumRel = Utils.findRequiredViewAsType(source, R.id.infor_sum_rel, "field 'inforSumRel'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.apply_reduce, "field 'applyReduce' and method 'onViewClicked'");
        target.applyReduce = Utils.castView(view, R.id.apply_reduce, "field 'applyReduce'", ImageView.class);
        view2131230850 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.applyShoppingSum = Utils.findRequiredViewAsType(source, R.id.apply_shopping_sum, "field 'applyShoppingSum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.apply_add, "field 'applyAdd' and method 'onViewClicked'");
        target.applyAdd = Utils.castView(view, R.id.apply_add, "field 'applyAdd'", ImageView.class);
        view2131230828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.applyExchangeRv = Utils.findRequiredViewAsType(source, R.id.apply_exchange_rv, "field 'applyExchangeRv'", PowerfulRecyclerView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
        // Each class passed here must match the declared type of the activity's field, or the cast
        // throws at bind time; layoutEmpty, for example, must be a TextView.
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", TextView.class);
        target.applyThree = Utils.findRequiredViewAsType(source, R.id.apply_three, "field 'applyThree'", LinearLayout.class);
        target.applyFourTitle = Utils.findRequiredViewAsType(source, R.id.apply_four_title, "field 'applyFourTitle'", TextView.class);
        target.applyFourSel = Utils.findRequiredViewAsType(source, R.id.apply_four_sel, "field 'applyFourSel'", ImageView.class);
        target.applyFourPriceS = Utils.findRequiredViewAsType(source, R.id.apply_four_price_s, "field 'applyFourPriceS'", TextView.class);
        target.applyFourPriceYj = Utils.findRequiredViewAsType(source, R.id.apply_four_price_yj, "field 'applyFourPriceYj'", TextView.class);
        target.applyFourDeatil = Utils.findRequiredViewAsType(source, R.id.apply_four_deatil, "field 'applyFourDeatil'", TextView.class);
        target.applyFour = Utils.findRequiredViewAsType(source, R.id.apply_four, "field 'applyFour'", LinearLayout.class);
        target.applyFourNameTv = Utils.findRequiredViewAsType(source, R.id.apply_four_name_tv, "field 'applyFourNameTv'", TextView.class);
        target.applyFourName = Utils.findRequiredViewAsType(source, R.id.apply_four_name, "field 'applyFourName'", EditText.class);
        target.applyFourNameRel = Utils.findRequiredViewAsType(source, R.id.apply_four_name_rel, "field 'applyFourNameRel'", RelativeLayout.class);
        target.applyFourPhoneTv = Utils.findRequiredViewAsType(source, R.id.apply_four_phone_tv, "field 'applyFourPhoneTv'", TextView.class);
        target.applyFourPhone = Utils.findRequiredViewAsType(source, R.id.apply_four_phone, "field 'applyFourPhone'", TextView.class);
        target.applyFourPhoneRel = Utils.findRequiredViewAsType(source, R.id.apply_four_phone_rel, "field 'applyFourPhoneRel'", RelativeLayout.class);
        target.applyFourAddressTv = Utils.findRequiredViewAsType(source, R.id.apply_four_address_tv, "field 'applyFourAddressTv'", TextView.class);
        target.applyFourAddress = Utils.findRequiredViewAsType(source, R.id.apply_four_address, "field 'applyFourAddress'", EditText.class);
        target.applyFourAddressRel = Utils.findRequiredViewAsType(source, R.id.apply_four_address_rel, "field 'applyFourAddressRel'", RelativeLayout.class);
        // applyBtn is the fifth and last clickable view. Adding another clickable view means
        // another held field, another listener and matching cleanup in unbind.
        view = Utils.findRequiredView(source, R.id.apply_btn, "field 'applyBtn' and method 'onViewClicked'");
        target.applyBtn = Utils.castView(view, R.id.apply_btn, "field 'applyBtn'", TextView.class);
        view2131230829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyExchangeActivity target = this.target;
        // Guards against a double unbind: the first call clears target, so a second call throws
        // instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this instance stops referring to the activity before the field
        // clearing below runs.
        this.target = null;

        target.applyReturn = null;
        target.applyRel1 = null;
        target.applyNameTitle = null;
        target.applyName = null;
        target.applyNameRel = null;
        target.inforNoTv = null;
        target.inforNo = null;
        target.applyNoRel = null;
        target.inforSumTv = null;
        target.inforSum = null;
        target.inforSumRel = null;
        target.applyReduce = null;
        target.applyShoppingSum = null;
        target.applyAdd = null;
        target.applyExchangeRv = null;
        target.layoutContent = null;
        target.layoutEmpty = null;
        target.applyThree = null;
        target.applyFourTitle = null;
        target.applyFourSel = null;
        target.applyFourPriceS = null;
        target.applyFourPriceYj = null;
        target.applyFourDeatil = null;
        target.applyFour = null;
        target.applyFourNameTv = null;
        target.applyFourName = null;
        target.applyFourNameRel = null;
        target.applyFourPhoneTv = null;
        target.applyFourPhone = null;
        target.applyFourPhoneRel = null;
        target.applyFourAddressTv = null;
        target.applyFourAddress = null;
        target.applyFourAddressRel = null;
        target.applyBtn = null;

        // Listeners are removed because each anonymous listener holds the activity. Leaving them
        // on views that outlive the binding would keep the activity reachable.
        view2131230852.setOnClickListener(null);
        view2131230852 = null;
        view2131230846.setOnClickListener(null);
        view2131230846 = null;
        view2131230850.setOnClickListener(null);
        view2131230850 = null;
        view2131230828.setOnClickListener(null);
        view2131230828 = null;
        view2131230829.setOnClickListener(null);
        view2131230829 = null;
    }
}
