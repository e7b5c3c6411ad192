/*
 * Shows a paged list of speed detail records under a running total. initView reads the total from
 * the launching intent and asks the presenter for page 1 of ten items, and initData wires the
 * refresh layout and an adapter over the shared mList. The presenter answers through
 * onSpeedDetailedSuccess, which appends items and updates totalPage, or through onError, which
 * rolls page back. A short-token failure renews the token and retries the current page, while a
 * long-token failure starts login. page, totalPage and mList are shared by the refresh, load-more
 * and callback paths.
 */
package com.tallania.jht.modules.my.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.infterface.ivew.ISpeedDetailedView;
import com.tallania.jht.infterface.presenter.ISpeedDetailedPresenter;
import com.tallania.jht.modules.my.adapter.SpeenDetailedAdapter;
import com.tallania.jht.modules.query.entity.SpeedDetailedBean;
import com.tallania.jht.modules.query.entity.SpeedDetailedEntity;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

public class SpeedDetailedActivity extends BaseActivity<ISpeedDetailedPresenter> implements ISpeedDetailedView, OnRefreshLoadMoreListener {
    @BindView(R.id.extension_return)
    ImageView extensionReturn;
    @BindView(R.id.public_rv_show)
    PowerfulRecyclerView publicRvShow;
    @BindView(R.id.public_tip_view)
    TipView publicTipView;
    @BindView(R.id.public_refresh_layout)
    SmartRefreshLayout publicRefreshLayout;
    @BindView(R.id.speed_detailed_sum)
    TextView speedDetailedSum;
    /**
     * One-based number of the page last asked for; totalPage comes from the latest response and
     * drops to 0 when the response gives none.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Backing list of the adapter: items are appended on each success and removed only by a
     * refresh.
     */
    private List<SpeedDetailedBean> mList = new ArrayList<>();
    private SpeenDetailedAdapter mSpeenDetailedAdapter;
    /**
     * Amount shown in the total line, read once from the intent; it plays no part in paging.
     */
    private double nextPage;

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_detailed_speed;
    }

    @Override
    protected ISpeedDetailedPresenter createPresenter() {
        return new ISpeedDetailedPresenter(this);
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
        // Defaults to 0.00 when the launching intent carries no such extra.
        nextPage = getIntent().getDoubleExtra("nextPage", 0.00);
        mPresenter.getSpeedDetailed(page,10);
    }

    @Override
    public void initData() {
        // Set once here, so later loads do not change the total shown.
        speedDetailedSum.setText("累计已到账: " + StrUtils.isDouble(nextPage) + "元");
        publicRefreshLayout.setOnRefreshLoadMoreListener(this);

        mSpeenDetailedAdapter = new SpeenDetailedAdapter(mList);
        mSpeenDetailedAdapter.bindToRecyclerView(publicRvShow);
        publicRvShow.setAdapter(mSpeenDetailedAdapter);
        // The adapter's own load-more is off, so more pages come only through the refresh layout's
        // onLoadMore.
        mSpeenDetailedAdapter.setEnableLoadMore(false);
    }

    @OnClick(R.id.extension_return)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, so this check matches every call that
        // comes through the binding.
        if (view.getId() == R.id.extension_return) {
            finish();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Page is raised before the check, so with totalPage 3, pages 2 and 3 load; when page
        // passes 3 the request is skipped. Page also stays raised after that, so each later
        // attempt raises it again.
        page++;
        if (totalPage >= page) {
            mPresenter.getSpeedDetailed(page,10);
        } else {
            // No request goes out on this branch, so the load-more spinner must be stopped here.
            UIUtils.showToast("暂无更多数据");
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // When offline, only the tip is shown and the spinner stopped; the list and page stay as
        // they were.
        if (!NetWorkUtils.isNetworkAvailable()) {
            publicTipView.show();
            publicRefreshLayout.finishRefresh();
            return;
        }
        mList.clear();
        // Resetting to 1 also drops any increments left by load-more attempts past the last page.
        page = 1;
        mPresenter.getSpeedDetailed(page,10);
    }

    @Override
    public void onSpeedDetailedSuccess(SpeedDetailedEntity speedDetailedEntity) {
        // Both are stopped because this callback answers either a refresh or a load-more.
        publicRefreshLayout.finishRefresh();
        publicRefreshLayout.finishLoadMore();
        if (speedDetailedEntity != null) {
            speedDetailedEntity.getCode();
            // A missing total becomes 0, so every later load-more is skipped: page 2 is already
            // above 0. A non-numeric value makes Integer.valueOf throw.
            if (TextUtils.isEmpty(speedDetailedEntity.getTotalPage())) {
                totalPage = 0;
            } else {
                totalPage = Integer.valueOf(speedDetailedEntity.getTotalPage());
            }
            // An empty page adds nothing; the adapter is still notified so a list cleared by a
            // refresh is shown as it is.
            if (ListUtils.isEmpty(speedDetailedEntity.getData())) {
                mSpeenDetailedAdapter.notifyDataSetChanged();
                UIUtils.showToast(UIUtils.getResource().getString(R.string.intent_null));
                return;
            } else {
                mList.addAll(speedDetailedEntity.getData());
                mSpeenDetailedAdapter.notifyDataSetChanged();
                publicTipView.show("加载完成！");
            }
        }
    }

    @Override
    public void onError(String message) {
        // Undoes the increment made in onLoadMore so a retry asks for the same page. For example,
        // loading page 3 fails and page returns to 2; page never falls below 1.
        if (page > 1) {
            page--;
        }
        publicRefreshLayout.finishLoadMore();
        publicRefreshLayout.finishRefresh();
        // A connection failure gets the no-network text, and every other error gets the general
        // failure text.
        if (message.contains("Failed to connect to")) {
            UIUtils.showToast(UIUtils.getString(R.string.intent_no));
        } else {
            UIUtils.showToast(UIUtils.getString(R.string.web_fail));
        }
    }

    @Override
    public void getShortTokenFail() {
        // Renews the short token first; the retry in the callback runs only if renewal succeeds.
        TokenUtil.startRequestToken(SpeedDetailedActivity.this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                // After the token is renewed the same page is asked for again.
                mPresenter.getSpeedDetailed(page,10);
            }
        });
    }

    @Override
    public void getLongTokenFail() {
        // A long-token failure sends the user to log in instead of retrying.
        TokenUtil.startLogin(SpeedDetailedActivity.this);
    }
}
