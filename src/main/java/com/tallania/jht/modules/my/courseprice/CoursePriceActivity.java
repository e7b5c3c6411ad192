/*
 * Shows four fragments in a pager that cannot be swiped, driven by the row of tab views inside
 * holdTabFragment. initData builds the fragment list, attaches the pager adapter and selects the
 * tab whose index is saved under "holdfrom" in PreUtils. Only after that does it attach the tab
 * click listeners. Each tab click restyles all tabs, disables the chosen one, saves its index,
 * logs an analytics event and switches page, so the next launch reopens the same tab. On each
 * resume the presenter's getUserQY runs. A short-token callback refreshes the token and retries; a
 * long-token callback sends the user to login.
 */
package com.tallania.jht.modules.my.courseprice;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.uikit.NoScrollViewPager;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.my.activity.hold.IHoldePresenter;
import com.tallania.jht.modules.my.activity.hold.IHoldeView;
import com.tallania.jht.modules.my.entity.QYBean;
import com.tallania.jht.modules.sys.adapter.HoldAdapter;
import com.tallania.jht.modules.sys.fragment.OrderTransFragment;
import com.tallania.jht.modules.sys.fragment.QiangGouFragment;
import com.tallania.jht.modules.sys.fragment.orderquery.OrderQueryFragment;
import com.tallania.jht.modules.sys.fragment.query.QueryFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课程价格
 */

public class CoursePriceActivity extends BaseActivityNew<IHoldePresenter> implements IHoldeView {


    @BindView(R.id.rl_course_order)
    RelativeLayout rl_course_order;
    @BindView(R.id.rl_wait_repay_order)
    RelativeLayout rl_wait_repay_order;
    @BindView(R.id.rl_transform_order)
    RelativeLayout rl_transform_order;
    @BindView(R.id.rl_order_close)
    RelativeLayout rl_order_close;

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.hold_viewpage_fragment)
    NoScrollViewPager holdViewpageFragment;


    private HoldAdapter pageAdapte;

    /**
     * Positions 0 to 3 must match the tab order in holdTabFragment and the cases in
     * changeFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.hold_tab_fragment)
    LinearLayout holdTabFragment;

    @BindView(R.id.tv_yesterday_glj)
    TextView tv_yesterday_glj;
    @BindView(R.id.tv_total_glj)
    TextView tv_total_glj;

    @Override
    protected IHoldePresenter createPresenter() {
        return new IHoldePresenter(this);
    }




    @Override
    public void initData() {
        initFragments();
    }

    /**
     * The order of adds fixes which fragment each tab index opens.
     */
    private void initFragments() {
        fragments.add(new QueryFragment());
        fragments.add(new OrderQueryFragment());
        fragments.add(new OrderTransFragment());
        fragments.add(new QiangGouFragment());
        initAdapter();
    }

    private void initAdapter() {
        pageAdapte = new HoldAdapter(getSupportFragmentManager(), fragments);
        holdViewpageFragment.setAdapter(pageAdapte);
        // Runs the shared tab listener by hand so the UI and page match the saved index. An index
        // past the last tab makes getChildAt return null, and indexOfChild then yields -1, so no
        // tab is highlighted and the page stays at 0.
        onClickListener.onClick(holdTabFragment.getChildAt(getIndex()));
        setListener();
    }

    /**
     * An empty or missing value gives 0. Any stored text that is not an integer makes parseInt
     * throw NumberFormatException.
     */
    private int getIndex() {
        String string = PreUtils.getString("holdfrom", "");
        if (TextUtils.isEmpty(string)) {
            return 0;
        } else {
            return Integer.parseInt(string);
        }
    }




    /**
     * Every branch breaks without doing anything.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_course_order:
                break;
            case R.id.rl_wait_repay_order:
                break;
            case R.id.rl_transform_order:

                break;
            case R.id.rl_order_close:
                break;
            default:
                break;
        }
    }

    @Override
    public void onQYSuccess(QYBean bean) {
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
        // After a new token is obtained, the same user data request is made again, this time with
        // true.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getUserQY(true);
            }
        });
    }

    @Override
    public void onLongToken() {
        TokenUtil.startLogin(this);
    }

    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The index is the view's position among holdTabFragment's children, so tab order in
            // the layout decides which page opens.
            int index = holdTabFragment.indexOfChild(v);
            // 改变UI
            changeUI(index);
            // 切换Fragment
            changeFragment(index);
        }
    };

    private void setListener() {
        for (int i = 0; i < holdTabFragment.getChildCount(); i++) {
            // Each child is cast to RelativeLayout, so a child of any other type throws
            // ClassCastException here.
            RelativeLayout childAt = ((RelativeLayout) holdTabFragment.getChildAt(i));
            childAt.setOnClickListener(onClickListener);
        }
        // Also stores "from" as "hold" in PreUtils each time listeners are attached.
        PreUtils.putString("from", "hold");
    }

    /**
     * 改变的UI
     */
    private void changeUI(int index) {

        // An index that matches no child, such as -1, leaves every tab enabled and styled as
        // unselected.
        for (int i = 0; i < holdTabFragment.getChildCount(); i++) {
            if (i == index) {
                // 禁用子View
                setEndable(holdTabFragment.getChildAt(i), false);
                // 改变选项卡样式
                changeUiStyle(((RelativeLayout) holdTabFragment.getChildAt(i)), false);
            } else {
                // 启用子View
                setEndable(holdTabFragment.getChildAt(i), true);
                // 改变选项卡样式
                changeUiStyle(((RelativeLayout) holdTabFragment.getChildAt(i)), true);
            }
        }
    }

    private void changeUiStyle(RelativeLayout relativeLayout, boolean flag) {
        // flag false means selected. Child 0 must be a TextView and child 1 the indicator. A
        // selected tab gets colorPrimary, 16sp bold text and a visible indicator; the others get
        // 14sp plain grey text and no indicator.
        if (!flag) {
            ((TextView) relativeLayout.getChildAt(0)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            ((TextView) relativeLayout.getChildAt(0)).setTextSize(16);
            ((TextView) relativeLayout.getChildAt(0)).getPaint().setFakeBoldText(true);
            relativeLayout.getChildAt(1).setVisibility(View.VISIBLE);
        } else {
            ((TextView) relativeLayout.getChildAt(0)).setTextColor(ContextCompat.getColor(this, R.color.color_dddedf));
            relativeLayout.getChildAt(1).setVisibility(View.GONE);
            ((TextView) relativeLayout.getChildAt(0)).getPaint().setFakeBoldText(false);
            ((TextView) relativeLayout.getChildAt(0)).setTextSize(14);

        }
    }

    /**
     * 设置当前View下的所有子View是否可用
     */
    private void setEndable(View view, boolean enable) {
        // Disabling the selected tab and all its children stops a second tap on it from firing the
        // listener again.
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                setEndable(group.getChildAt(i), enable);
            }
        }
    }

    /**
     * 切换fragment
     */
    private void changeFragment(int index) {
        // The index is saved under "holdfrom" before the page changes, so getIndex restores it
        // later. Indexes outside 0 to 3 do nothing.
        switch (index) {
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

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_hold;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each non-null fragment in the list receives the result after the activity's own
        // handling.
        for (Fragment f : fragments) {
            if (f != null) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    private void statistics(String key, String value, String eventId) {
        // Sends a one-entry map of key to value as attributes of the analytics event named by
        // eventId.
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(this, eventId, map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user data each time the activity returns to the foreground, with false
        // passed.
        refreshQYData();
    }

    /**
     * 刷新我的数据
     */
    public void refreshQYData() {
        mPresenter.getUserQY(false);
    }
}
