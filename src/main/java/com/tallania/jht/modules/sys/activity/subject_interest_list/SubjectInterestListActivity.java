/*
 * Lets the user pick one course-right entry, either from a paged list or from a server
 * recommendation, and passes the pick to other screens through EventBus. initData reads the
 * payment extras and starts a refresh. onRefresh and onLoadMore ask the presenter for pages, which
 * arrive in getSubInterestList and replace or extend mList according to pageNum. The current pick
 * lives in dataBean and is kept in step with the rows' boolan flags by the row-click handler, the
 * preselection on load and getSysRecommend. Confirm posts dataBean and closes the screen; token
 * renewals retry requests, and errors stop the spinners.
 */
package com.tallania.jht.modules.sys.activity.subject_interest_list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.SpanUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.sys.adapter.SubInterestAdapter;
import com.tallania.jht.modules.sys.entity.SubInterestBean;
import com.tallania.jht.modules.sys.entity.SubInterestEvent;
import com.tallania.jht.modules.sys.entity.SysRecommendBean;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程权益选择
 */

public class SubjectInterestListActivity extends BaseActivity<SubjectInterestListPresent> implements ISubjectInterestListView, OnRefreshLoadMoreListener {
    /**
     * Filled by SubjectInterestListActivity_ViewBinding; these fields are null before binding and
     * after unbinding.
     */
    @BindView(R.id.sub_return)
    ImageView subReturn;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.btn_chose_sys)
    Button btnChoseSys;
    @BindView(R.id.rv_sub_list)
    PowerfulRecyclerView rvSubList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_sub_menu)
    ImageView ivSubMenu;
    /**
     * The 1-based page most recently asked for; onErrorMsg steps it back when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * Read from the intent and passed unchanged to every list and recommendation request.
     */
    private String actuallyPayMoney, deductibleRights;
    private List<SubInterestBean.DataBean> mList;
    private SubInterestAdapter subInterestAdapter;
    /**
     * The last page response; onLoadMore reads its totalPage, and it stays null until a page
     * arrives.
     */
    private SubInterestBean subInterestBean;
    /**
     * Wallet id from the intent; loaded rows with the same id start out selected.
     */
    private int memberWalletId;
    /**
     * The current pick, null when nothing is picked; confirm posts this object.
     */
    private SysRecommendBean.DataBean dataBean;

    @Override
    protected SubjectInterestListPresent createPresenter() {
        return new SubjectInterestListPresent(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_sub_interest_layout;
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this,true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        rvSubList.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData() {
        actuallyPayMoney = getIntent().getStringExtra("actuallyPayMoney");
        deductibleRights = getIntent().getStringExtra("deductibleRights");
        // Defaults to 0 when the extra is absent, so only a row whose memberWalletId is 0 would
        // then be preselected.
        memberWalletId = getIntent().getIntExtra("memberWalletId", 0);
        mList = new ArrayList<>();
        subInterestAdapter = new SubInterestAdapter(mList);
        rvSubList.setAdapter(subInterestAdapter);
        subInterestAdapter.bindToRecyclerView(rvSubList);
        subInterestAdapter.setEmptyView(R.layout.page_shop_no_empty, rvSubList);
        // Paging is driven by the refresh layout's load-more, not by the adapter.
        subInterestAdapter.setEnableLoadMore(false);
        // Triggers onRefresh, which requests page 1.
        refreshLayout.autoRefresh();

        // Toggles a single selection. Tapping an unpicked row clears every flag, marks that row
        // and copies it into dataBean; tapping the picked row unmarks it and clears dataBean.
        // Example: with rows A=1 and B=0, tapping B gives A=0, B=1 and dataBean built from B.
        subInterestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //选中课程

                if (mList.get(position).boolan == 0) {
                    //选中
                    dataBean = new SysRecommendBean.DataBean();
                    // The row's fields are copied into a SysRecommendBean.DataBean, so a
                    // hand-picked row and a recommendation are posted as the same type.
                    dataBean.deductibleRights = mList.get(position).deductibleRights;
                    dataBean.deductibleAmount = mList.get(position).deductibleAmount;
                    dataBean.memberWalletId = mList.get(position).memberWalletId;
                    dataBean.useTotalRights = mList.get(position).useTotalRights;
                    dataBean.deductibleGoodsCode = mList.get(position).deductibleGoodsCode;
                    dataBean.deductibleGoodsName = mList.get(position).deductibleGoodsName;

                  // Every row is cleared before the tapped one is set, which keeps at most one
                  // flag at 1.
                  for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).boolan=0;
                  }



                    mList.get(position).boolan = 1;
                    tvDes.setText(new SpanUtils().append("已选中").setForegroundColor(getResources().getColor(R.color.color_909090)).setBold().append(mList.get(position).deductibleGoodsName).setForegroundColor(getResources().getColor(R.color.colorPrimary)).create());
                } else {
                    //取消
                    mList.get(position).boolan = 0;
                    tvDes.setText("请选择课程权益");
                    dataBean = null;
                }
                // The whole list is redrawn because other rows' flags may have changed too.
                subInterestAdapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick({R.id.sub_return, R.id.btn_chose_sys, R.id.btn_confirm, R.id.iv_sub_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sub_return:
                finish();
                break;
            case R.id.btn_chose_sys: //推荐权益
                // The answer comes back in getSysRecommend.
                mPresenter.getSysRecommend(actuallyPayMoney, deductibleRights);
                break;
            // Bound for clicks but does nothing.
            case R.id.iv_sub_menu:
                break;
            case R.id.btn_confirm: //确定课程权益
                // dataBean is posted as it stands, which is null when no row is picked.
                EventBus.getDefault().post(new SubInterestEvent(dataBean));
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Nothing is fetched while no first page has loaded, because subInterestBean is read here. The check
        // runs after the increment: with totalPage 3, pages 2 and 3 are fetched, and past the last
        // page pageNum keeps growing while nothing is asked for.
        pageNum++;
        if (subInterestBean == null || pageNum > subInterestBean.totalPage) {
            UIUtils.showToast("没有更多数据了");
            refreshLayout.finishLoadMore();
            return;
        }
        // The page arrives in getSubInterestList with pageNum above 1, so its rows are appended.
        mPresenter.getSubInterestList(actuallyPayMoney, deductibleRights, pageNum);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes getSubInterestList replace mList rather than append to it.
        pageNum = 1;
        mPresenter.getSubInterestList(actuallyPayMoney, deductibleRights, pageNum);
    }

    @Override
    public void getSubInterestList(SubInterestBean subInterestBean) {


        this.subInterestBean = subInterestBean;

        // pageNum decides whether to replace or append and which spinner to stop, so it must still
        // hold the requested page when this response arrives.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
            mList.clear();
            mList.addAll(subInterestBean.data);
        } else {
            refreshLayout.finishLoadMore();
            mList.addAll(subInterestBean.data);
        }

        // Only this page's rows are checked, and the check runs on every page, refreshes included.
        // With memberWalletId 5 and a row with id 5 on this page, that row is flagged, copied into
        // dataBean and shown in tvDes. The flag also shows in mList, since both lists hold the
        // same row objects.
        for (int i = 0; i < subInterestBean.data.size(); i++) {
            if (subInterestBean.data.get(i).memberWalletId == memberWalletId) {
                subInterestBean.data.get(i).boolan = 1;

                dataBean = new SysRecommendBean.DataBean();
                dataBean.deductibleRights = subInterestBean.data.get(i).deductibleRights;
                dataBean.deductibleAmount = subInterestBean.data.get(i).deductibleAmount;
                dataBean.memberWalletId = subInterestBean.data.get(i).memberWalletId;
                dataBean.useTotalRights = subInterestBean.data.get(i).useTotalRights;
                dataBean.deductibleGoodsCode = subInterestBean.data.get(i).deductibleGoodsCode;
                dataBean.deductibleGoodsName = subInterestBean.data.get(i).deductibleGoodsName;

                tvDes.setText(new SpanUtils().append("已选中").setForegroundColor(getResources().getColor(R.color.color_909090)).setBold().append(subInterestBean.data.get(i).deductibleGoodsName).setForegroundColor(getResources().getColor(R.color.colorPrimary)).create());
            }
        }
        subInterestAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSubInterestListShort() {
        // Renews the token, then repeats the list request for the current pageNum.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {

                mPresenter.getSubInterestList(actuallyPayMoney, deductibleRights, pageNum);
            }
        });
    }

    @Override
    public void getSysRecommend(SysRecommendBean sysRecommendBean) {
        //获得推荐课程数据
        if (sysRecommendBean.data == null || sysRecommendBean.data.isEmpty()) {
            // With no recommendation, the current pick, the flags and the text stay as they were.
            return;
        }
        // Only the first recommended entry is used, and it becomes the pick that confirm will
        // post.
        dataBean = sysRecommendBean.data.get(0);
        tvDes.setText(new SpanUtils().append("已选中").setForegroundColor(getResources().getColor(R.color.color_909090)).setBold().append(dataBean.deductibleGoodsName).setForegroundColor(getResources().getColor(R.color.colorPrimary)).create());

        // All loaded rows are reset and the recommended one, if loaded, is flagged. The
        // description shows the recommendation.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).boolan = 0;
            if (mList.get(i).memberWalletId == dataBean.memberWalletId) {
                mList.get(i).boolan = 1;
            }

        }

        subInterestAdapter.notifyDataSetChanged();

    }

    @Override
    public void getSysRecommendShort() {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                // After renewal the list reloads from page 1 through onRefresh; the recommendation
                // request is not repeated here.
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void showLoading() {
        super.load();
    }

    @Override
    public void hideLoading() {
        super.hide();
    }

    @Override
    public void onLongToken() {
        // A long-token failure sends the user to login.
        TokenUtil.startLogin(this);
    }

    @Override
    public void onShortToken() {
    }

    @Override
    public void onErrorMsg(String string) {
        UIUtils.showToast(string);
        // A failure while loading more undoes the increment made in onLoadMore, so the next
        // attempt asks for the same page. For example, if page 3 fails, pageNum drops to 2, and
        // the next load-more asks for 3 again.
        if (refreshLayout.getState() == RefreshState.Loading) {
            pageNum--;
        }
        // Both are finished because the failed request may have come from either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }
}
