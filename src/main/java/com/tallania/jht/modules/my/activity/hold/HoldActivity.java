/*
 * Shows a holdings screen with a price summary header above four tabbed order lists in a
 * non-swiping view pager. initData builds the four fragments, attaches them through HoldAdapter,
 * selects the tab saved under the "holdfrom" preference and then wires a click listener onto each
 * tab. Every tab click goes through one shared listener: changeUI restyles the tabs, and
 * changeFragment switches the page, saves the new index and logs an analytics event. On each
 * resume the presenter fetches equity data, which onQYSuccess formats into the three header text
 * views. Token failures lead either to a token refresh and retry or to login.
 */
package com.tallania.jht.modules.my.activity.hold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.uikit.NoScrollViewPager;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.home.activity.WebViewPublicActivity;
import com.tallania.jht.modules.my.entity.QYBean;
import com.tallania.jht.modules.sys.adapter.HoldAdapter;
import com.tallania.jht.modules.sys.fragment.OrderTransFragment;
import com.tallania.jht.modules.sys.fragment.orderquery.OrderQueryFragment;
import com.tallania.jht.modules.sys.fragment.query.QueryFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 持倉
 */

public class HoldActivity extends BaseActivityNew<IHoldePresenter> implements IHoldeView {


    @BindView(R.id.cl_top_price)
    ConstraintLayout cl_top_price;
    @BindView(R.id.rl_course_order)
    RelativeLayout holdLayout;
    @BindView(R.id.rl_wait_repay_order)
    RelativeLayout orderOrderLayout;
    @BindView(R.id.rl_transform_order)
    RelativeLayout transferOrderLayout;
    @BindView(R.id.rl_order_close)
    RelativeLayout rushToBuyOrder;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;

    //切换viewpager
    @BindView(R.id.hold_viewpage_fragment)
    NoScrollViewPager   holdViewpageFragment;
    //Tab切换
    @BindView(R.id.hold_tab_fragment)
    LinearLayout holdTabFragment;
    /**
     * Header values filled by onQYSuccess, shown to two decimals.
     */
    @BindView(R.id.tv_yesterday_glj)
    TextView tv_yesterday_glj;
    @BindView(R.id.tv_total_glj)
    TextView tv_total_glj;
    @BindView(R.id.tv_couse_price)
    TextView tv_couse_price;
    /**
     * Pager adapter over fragments, created once in initAdapter.
     */
    private HoldAdapter pageAdapte;
    /**
     * Pager pages in tab order: page i belongs to the i-th child of holdTabFragment, and
     * onActivityResult forwards results to every entry.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_hold;
    }

    @Override
    protected IHoldePresenter createPresenter() {
        return new IHoldePresenter(this);
    }

    @Override
    public void initData() {
        initFragments();
    }

    /**
     * The order of the adds must match the tab children and the changeFragment cases 0 to 3. Pages
     * 1 and 3 are both OrderQueryFragment instances.
     */
    private void initFragments() {
        fragments.add(new QueryFragment());
        fragments.add(new OrderQueryFragment());
        fragments.add(new OrderTransFragment());
        OrderQueryFragment orderQueryFragment = new OrderQueryFragment();
        Bundle bundle = new Bundle();
        // Only the fourth page gets an orderStatus argument, so the two OrderQueryFragment
        // instances differ only by this bundle.
        bundle.putInt("orderStatus", 6);
        orderQueryFragment.setArguments(bundle);
        fragments.add(orderQueryFragment);
        // The adapter is created only after all four pages are in the list, so it sees the full
        // set.
        initAdapter();

    }

    private void initAdapter() {
        pageAdapte = new HoldAdapter(getSupportFragmentManager(), fragments);
        holdViewpageFragment.setAdapter(pageAdapte);
        // Fakes a click on the saved tab, so the restored selection runs the same changeUI and
        // changeFragment path as a tap. It must come after setAdapter so setCurrentItem has pages.
        // For example, a saved "2" selects child 2 and page 2.
        onClickListener.onClick(holdTabFragment.getChildAt(getIndex()));
        // Listeners are attached after the first selection, and setListener also stores the "from"
        // preference.
        setListener();
    }

    /**
     * Returns the saved tab index, or 0 when the preference is empty. For example, a stored "3"
     * gives 3.
     */
    private int getIndex() {
        String index_str = PreUtils.getString("holdfrom", "");
        int index = 0;
        if (!TextUtils.isEmpty(index_str)) {
            index = Integer.parseInt(index_str);
        }
        return index;
    }

    @Override
    public void initView() {
        super.initView();
        // tvTitle is inherited from the base class and is set after super.initView.
        tvTitle.setText("囤课价格");
    }

    /**
     * Only the question icon is handled: it opens WebViewPublicActivity and passes the page
     * address in the "webView" extra.
     */
    @OnClick({ R.id.iv_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_question:
                Intent intent = new Intent(this, WebViewPublicActivity.class);
                intent.putExtra("webView","http://static.hoard.example/jht/hoardlessons.html?v=1573286587176");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showLoading() {
        load();
    }

    @Override
    public void hideLoading() {
        hide();
    }

    @Override
    public void onShortToken() {
        // Gets a fresh token first, then repeats the equity request with the loading indicator
        // shown.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getUserQY(true);
            }
        });
    }

    @Override
    public void onLongToken() {
        // A long-token failure sends the user to login, and the request is not retried here.
        TokenUtil.startLogin(this);
    }

    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
    }

    /**
     * An empty course value leaves tv_couse_price as it was, while the other two fields fall back
     * to "0.00". A negative expected compensation also shows "0.00", so "-5" displays as "0.00".
     * Non-negative values go through StrUtils.isDouble, not getScaleString.
     */
    @Override
    public void onQYSuccess(QYBean qyBean) {
        if(!TextUtils.isEmpty(qyBean.getCourseValue())){
            tv_couse_price.setText(StrUtils.getScaleString(qyBean.getCourseValue(),2));
        }

        if(TextUtils.isEmpty(qyBean.getPrimaryInput())){
            tv_yesterday_glj.setText("0.00");
        }else{
            tv_yesterday_glj.setText(StrUtils.getScaleString(qyBean.getPrimaryInput(),2));
        }
        if(TextUtils.isEmpty(qyBean.getExpectCompensation())){
            tv_total_glj.setText("0.00");
        }else{
            if(Double.valueOf(qyBean.getExpectCompensation())<0){
                tv_total_glj.setText("0.00");
            }else{
                tv_total_glj.setText(StrUtils.isDouble(java.lang.Double.valueOf(qyBean.getExpectCompensation())));
            }
        }
    }

    /**
     * 监听事件
     */
    private void setListener() {
        // Each tab child is cast to RelativeLayout, so every child of holdTabFragment must be one.
        int count = holdTabFragment.getChildCount();
        for (int i = 0; i < count; i++) {
            ((RelativeLayout) holdTabFragment.getChildAt(i)).setOnClickListener(onClickListener);
        }
        // Writes "hold" under the "from" preference each time the listeners are set.
        PreUtils.putString("from", "hold");
    }

    /**
     * 改变UI
     *
     * @param index
     */
    private void changeUI(int index) {
        // The selected tab is disabled, together with all its descendants, so tapping it again
        // fires no click. It gets the highlighted style, while every other tab is enabled and
        // greyed.
        int count = holdTabFragment.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == index) {
                setEndable(holdTabFragment.getChildAt(i), false);
                changeUiStyle((RelativeLayout) holdTabFragment.getChildAt(i), false);
            } else {
                setEndable(holdTabFragment.getChildAt(i), true);
                changeUiStyle((RelativeLayout) holdTabFragment.getChildAt(i), true);
            }
        }
    }

    /**
     * The tab's first child must be a TextView. isEnabled false means selected: a background
     * drawable and the theme color. True means a grey color on a transparent background.
     */
    private void changeUiStyle(RelativeLayout relativeLayout, boolean isEnabled) {
        TextView tv = (TextView) relativeLayout.getChildAt(0);
        if (!isEnabled) {
            tv.setBackgroundResource(R.drawable.search_edit_bg);
            tv.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            tv.setTextColor(getResources().getColor(R.color.color_dddedf));
            tv.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    /**
     * Sets the enabled state on v and, recursively, on every descendant view.
     */
    private void setEndable(View v, boolean isEnable) {
        v.setEnabled(isEnable);
        if (v instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) v;
            for (int i = 0, j = vp.getChildCount(); i < j; i++) {
                View vChild = vp.getChildAt(i);
                setEndable(vChild, isEnable);
            }
        }
    }

    /**
     * 切换fragment
     *
     * @param position
     */
    private void changeFragment(int position) {
        // Each case saves its index as a string so getIndex can restore it next time, logs an
        // event and moves the pager. Positions outside 0 to 3 do nothing. For example, tapping
        // child 1 stores "1", logs "holeOrder" and shows page 1.
        switch (position) {
            case 0:
                PreUtils.putString("holdfrom", "0");
                statistics("holdKey", "评论点击了", "holeExchangeComment");
                holdViewpageFragment.setCurrentItem(0);
                break;
            case 1:
                PreUtils.putString("holdfrom", "1");
                statistics("holdKey", "订购订单", "holeOrder");
                holdViewpageFragment.setCurrentItem(1);
                break;
            case 2:
                PreUtils.putString("holdfrom", "2");
                statistics("holdKey", "退订订单", "holeOrderExchange");
                holdViewpageFragment.setCurrentItem(2);
                break;
            case 3:
                PreUtils.putString("holdfrom", "3");
                statistics("holdKey", "抢购订单", "holeOrderSnap");
                holdViewpageFragment.setCurrentItem(3);
                break;
        }
    }

    /**
     * The tab's position inside holdTabFragment decides the page. A view outside the container
     * gives -1, so changeUI styles every tab as unselected and changeFragment does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = holdTabFragment.indexOfChild(view);
            changeUI(id);
            changeFragment(id);
        }
    };

    /**
     * Passes every result to all pages, whatever the request code, and skips null entries.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * 友盟事件统计
     *
     * @param jsonKey
     * @param jsonValue
     * @param key
     */
    private void statistics(String jsonKey, String jsonValue, String key) {
        // Builds a one-entry map, jsonKey to jsonValue, which is attached to the event whose id is
        // key.
        HashMap<String, String> map = new HashMap<>();
        map.put(jsonKey, jsonValue);
        /**
         * 参数1：上下文
         * 参数2：事件的id
         * 参数3：自定义属性（Map）
         */
        MobclickAgent.onEvent(this, key, map);
    }


    /**
     * Refreshes the header data with the loading indicator each time the screen returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshQYData(true);
    }

    /**
     * isload only decides whether the presenter shows the loading indicator before the request.
     */
    public void refreshQYData(boolean isload){
        mPresenter.getUserQY(isload);
    }
}
