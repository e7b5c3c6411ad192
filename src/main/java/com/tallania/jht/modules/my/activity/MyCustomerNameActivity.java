/*
 * Lists the user's customers in pages of pageD rows with pull-to-refresh and load-more. Two header
 * toggles re-sort the rows already loaded, by registration date or by total asset. The presenter
 * replies through onMyCustomerSuccess or onError, or through the token callbacks: a short-token
 * failure fetches a new token and repeats the current page request, and a long-token failure goes
 * to login. pageIn keeps the total count from the last reply, and onLoadMore derives the page
 * count from it. Sorting reorders mList in place, so pages loaded afterwards are appended in
 * server order below the sorted rows.
 */
package com.tallania.jht.modules.my.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.ListUtils;
import com.tallania.jht.common.utils.NetWorkUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.infterface.ivew.IMyCustomerView;
import com.tallania.jht.infterface.presenter.IMyCustomerPresenter;
import com.tallania.jht.modules.my.adapter.MyCustomNameAdapter;
import com.tallania.jht.modules.my.entity.MyCustomerBean;
import com.tallania.jht.modules.my.entity.MyCustomerEntity;
import com.tallania.jht.modules.sys.view.SpaceItemDecoration;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyCustomerNameActivity extends BaseActivity<IMyCustomerPresenter> implements IMyCustomerView, OnRefreshLoadMoreListener {
    @BindView(R.id.my_custom_name_return)
    ImageView myCustomNameReturn;
    @BindView(R.id.public_tip_view)
    TipView publicTipView;
    @BindView(R.id.public_rv_show)
    PowerfulRecyclerView publicRvShow;
    @BindView(R.id.public_refresh_layout)
    SmartRefreshLayout publicRefreshLayout;
    @BindView(R.id.my_custom_name_order_title)
    TextView myCustomNameOrderTitle;
    @BindView(R.id.iv_title_money)
    ImageView ivTitleMoney;
    @BindView(R.id.layout_money)
    LinearLayout layoutMoney;
    @BindView(R.id.tv_title_time)
    TextView tvTitleTime;
    @BindView(R.id.iv_title_time)
    ImageView ivTitleTime;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;

    private MyCustomNameAdapter mMyCustomNameAdapter;
    private List<MyCustomerBean> mList = new ArrayList<>();
    /**
     * Total number of customers reported by the last successful reply; it stays 0 until then,
     * which makes load-more end without a request.
     */
    private int pageIn = 0;
    /**
     * Page size, used both for each request and for the page-count arithmetic in onLoadMore.
     */
    private int pageD = 10;
    private int page = 1;
    boolean dss = false;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.login_a3a3a3)
    int colora3;
    /**
     * Toggle states for the two sort columns. Each flips only on taps of its own column, so a
     * column's next tap continues its own alternation even after the other column reset its arrow
     * icon.
     */
    private boolean isMoney = false;
    private boolean isTime = false;

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected IMyCustomerPresenter createPresenter() {
        return new IMyCustomerPresenter(MyCustomerNameActivity.this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_custome_name;
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.status_color_blue));
        // Requests the first page; the reply uses the adapter built in initData.
        mPresenter.getMyCustomerSuccess(page, pageD);
    }

    @Override
    public void initData() {
        publicRefreshLayout.setOnRefreshLoadMoreListener(this);
        mMyCustomNameAdapter = new MyCustomNameAdapter(mList);
        mMyCustomNameAdapter.bindToRecyclerView(publicRvShow);
        publicRvShow.setAdapter(mMyCustomNameAdapter);
        publicRvShow.addItemDecoration(new SpaceItemDecoration(UIUtils.dp2px(10)));
        mMyCustomNameAdapter.setEnableLoadMore(false);
    }

    @Override
    public void initListener() {
        super.initListener();
    }


    @OnClick({R.id.my_custom_name_return, R.id.layout_money, R.id.layout_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_custom_name_return:
                finish();
                break;
            case R.id.layout_time:
                isTime = !isTime;
                // Tapping the time column resets the money column's arrow icon before the time
                // arrow is set.
                ivTitleMoney.setImageResource(R.mipmap.icon_arrow_restar);
                if (isTime) {
                    // Sorting is skipped on an empty list or before the adapter exists; the arrow
                    // and title colour are updated either way.
                    if (mList.size() > 0 && mMyCustomNameAdapter != null) {
                        // Oldest registration first, then newest first on the next tap.
                        Collections.sort(mList, (o1, o2) -> o1.getRegisterDate().compareTo(o2.getRegisterDate()));
                        mMyCustomNameAdapter.notifyDataSetChanged();
                    }
                    ivTitleTime.setImageResource(R.mipmap.icon_arrow_down);
                } else {
                    if (mList.size() > 0 && mMyCustomNameAdapter != null) {
                        Collections.sort(mList, (o1, o2) -> o2.getRegisterDate().compareTo(o1.getRegisterDate()));
                        mMyCustomNameAdapter.notifyDataSetChanged();
                    }
                    ivTitleTime.setImageResource(R.mipmap.icon_arrow_up);
                }
                setBackColor(tvTitleTime);
                break;
            case R.id.layout_money:
                isMoney = !isMoney;
                // Mirrors the time branch: it resets the time arrow, then sorts by total asset
                // ascending on odd taps and descending on even taps, compared as doubles.
                ivTitleTime.setImageResource(R.mipmap.icon_arrow_restar);
                if (isMoney) {

                    //做从小到大排列处理
                    if (mList.size() > 0 && mMyCustomNameAdapter != null) {
                        Collections.sort(mList, new Comparator<MyCustomerBean>() {
                            @Override
                            public int compare(MyCustomerBean o1, MyCustomerBean o2) {
                                //小的在上
                                return Double.compare(o1.getTotalAsset(), o2.getTotalAsset());
                            }
                        });

                        mMyCustomNameAdapter.notifyDataSetChanged();

                    }
                    ivTitleMoney.setImageResource(R.mipmap.icon_arrow_down);

                } else {
                    //做从大到小排列处理
                    if (mList.size() > 0 && mMyCustomNameAdapter != null) {
                        // Example: assets 5.0, 12.5, 8.0 become 12.5, 8.0, 5.0.
                        Collections.sort(mList, (o1, o2) -> Double.compare(o2.getTotalAsset(), o1.getTotalAsset()));
                        mMyCustomNameAdapter.notifyDataSetChanged();
                    }
                    ivTitleMoney.setImageResource(R.mipmap.icon_arrow_up);
                }
                setBackColor(myCustomNameOrderTitle);
                break;
            default:
                break;
        }
    }

    private void setBackColor(TextView viewTag) {
        // Both titles are greyed first and the tapped one is then recoloured, and this order is
        // what leaves exactly one title highlighted.
        myCustomNameOrderTitle.setTextColor(colora3);
        tvTitleTime.setTextColor(colora3);
        viewTag.setTextColor(colorPrimary);
    }

    @Override
    public void onMyCustomerSuccess(MyCustomerEntity myCustomerEntity) {
        publicRefreshLayout.finishRefresh();
        publicRefreshLayout.finishLoadMore();
        if (myCustomerEntity != null) {
            if (myCustomerEntity.getCode() == 0) {
                // Stored before the empty-data check, so an empty page still updates the count
                // that onLoadMore relies on.
                pageIn = myCustomerEntity.getTotalCount();
                if (ListUtils.isEmpty(myCustomerEntity.getData())) {
                    UIUtils.showToast(UIUtils.getResource().getString(R.string.intent_null));
                    return;
                }
                mList.addAll(myCustomerEntity.getData());
                mMyCustomNameAdapter.notifyDataSetChanged();
                publicTipView.show("加载完成！");
            } else {
                UIUtils.showToast(UIUtils.getString(R.string.web_fail));
            }
        } else {
            UIUtils.showToast(UIUtils.getString(R.string.json_error));
        }
    }

    @Override
    public void onError(String error) {
        publicRefreshLayout.finishRefresh();
        publicRefreshLayout.finishLoadMore();
        UIUtils.showToast(error);
    }

    @Override
    public void getShortTokenFail() {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                // After a new token arrives, the request is repeated with the same page number and
                // size.
                mPresenter.getMyCustomerSuccess(page, pageD);
            }
        });
    }

    @Override
    public void getLongTokenFail() {
        TokenUtil.startLogin(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page count is pageIn divided by pageD, rounded up: 25 customers at 10 per page give
        // 2 + 1 = 3 pages, and 20 give exactly 2. Another page is requested only while that count
        // exceeds page.
        if ((pageIn % pageD == 0 ? pageIn / pageD : pageIn / pageD + 1) > page) {
            page++;
            mPresenter.getMyCustomerSuccess(page, pageD);
        } else {
            refreshLayout.finishLoadMore();
            dss = true;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // When offline, the loaded list and page stay as they are and only the refresh indicator
        // is stopped.
        if (!NetWorkUtils.isNetworkAvailable()) {
            publicTipView.show();
            publicRefreshLayout.finishRefresh();
            return;
        }
        // Clearing before the request means the reply refills the list from page 1 instead of
        // appending to the old rows.
        mList.clear();
        page = 1;
        mPresenter.getMyCustomerSuccess(page, pageD);
    }
}
