/*
 * Shows a product's comments in a list with pull-to-refresh and load-more, under a header that
 * holds the product's picture and name. The product comes from the launching Intent's "homeBean"
 * extra, and its number is the goods code for every request. Each request goes through
 * ICommentPresenter. The presenter calls back onRefrsh for page 1, onMore for later pages,
 * onNoMore when nothing comes back and onError on failure, and the page field tracks the page last
 * asked for. When the token expires, the activity either renews it and repeats the request or
 * sends the user to log in.
 */
package com.tallania.jht.modules.sys.activity.comment;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.tallania.jht.common.uikit.refreshlayout.BGARefreshLayout;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.common.utils.NetWorkUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.NontradableDialog;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.sys.activity.comment.bean.CommentListBean;
import com.tallania.jht.modules.sys.activity.comment.bean.GoodsListBean;
import com.tallania.jht.modules.sys.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivityNew<ICommentPresenter> implements ICommentView, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.comment_back)
    ImageView commentBack;
    @BindView(R.id.comment_goods_icon)
    ImageView commentGoodsIcon;
    @BindView(R.id.comment_goods_name)
    TextView commentGoodsName;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.comment_refresh)
    BGARefreshLayout commentRefresh;


    /**
     * Product number read from the Intent in initView and passed as the goods code in every
     * request.
     */
    private String goodsCode = "";

    /**
     * Backing list shared with mAdapter. It is changed in place (cleared on refresh, appended on
     * load-more) and then the adapter is notified, so the adapter must keep this same instance.
     */
    private List<CommentListBean> commentListBeans = new ArrayList<>();
    private CommentAdapter mAdapter;
    /**
     * One-based page last requested. Every call asks for 10 items per page.
     */
    private int page = 1;
    private GoodsListBean goods;//获取商品数据
    private NontradableDialog mNontradableDialog;

    private int balance = 0;
    private HomeBean mHomeBean;

    @Override
    protected ICommentPresenter createPresenter() {
        return new ICommentPresenter(this);
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("评价");
        // The "homeBean" extra is required: if it is missing, mHomeBean is null and the next line
        // throws.
        mHomeBean = (HomeBean) getIntent().getSerializableExtra("homeBean");
        goodsCode = mHomeBean.getProNum();

        commentRv.setLayoutManager(new LinearLayoutManager(this));
        commentRv.setItemAnimator(new DefaultItemAnimator());
        commentRv.setHasFixedSize(true);
        commentRefresh.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.pull_refresh_bg);
        refreshViewHolder.setPullDownRefreshText(UIUtils.getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(UIUtils.getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(UIUtils.getString(R.string.refresh_ing_text));
        commentRefresh.setRefreshViewHolder(refreshViewHolder);
        commentRefresh.shouldHandleRecyclerViewLoadingMore(commentRv);
    }

    @Override
    public void initData() {
        super.initData();
        mAdapter = new CommentAdapter(commentListBeans);
        commentRv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, commentRv);
        // The first load asks for page 1. Its result arrives through onRefrsh, or through onNoMore
        // if it is empty.
        mPresenter.getCommentApi(goodsCode, page, 10);
    }


    @OnClick(R.id.comment_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_back:
                finish();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // When offline, no request is sent and the pull-down spinner is stopped so the header
        // doesn't stay stuck. The page is left unchanged.
        if (!NetWorkUtils.isNetworkAvailable()) {
            UIUtils.showToast("当前网络不可用");
            if (commentRefresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                commentRefresh.endRefreshing();
            }
            return;
        }
        // Resetting to 1 makes the presenter treat the reply as a refresh, so onRefrsh replaces
        // the whole list.
        page = 1;
        mPresenter.getCommentApi(goodsCode, page, 10);
    }

    /**
     * Returning false leaves loading more to the adapter's load-more listener set in initData.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        mAdapter.setEnableLoadMore(true);
        if (!NetWorkUtils.isNetworkAvailable()) {
            UIUtils.showToast("当前网络不可用");
            // When offline, the footer is ended rather than failed and the page is not advanced.
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreEnd();
            }
            return;
        }
        // The page is advanced before the request; an empty response leaves it advanced, a failed
        // one is stepped back in onError, so the retry asks for the same page.
        page++;
        mPresenter.getCommentApi(goodsCode, page, 10);
    }

    @Override
    public void onRefrsh(List<CommentListBean> beans) {
        // Replaces the list with page 1 and stops the pull-down spinner.
        commentListBeans.clear();
        commentListBeans.addAll(beans);
        mAdapter.notifyDataSetChanged();
        commentRefresh.endRefreshing();
    }

    @Override
    public void onMore(List<CommentListBean> beans) {
        // Appends a later page and clears the footer's loading state.
        commentListBeans.addAll(beans);
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onData(List<GoodsListBean> list) {
        // Expects at least one goods entry. This runs on every successful reply, so the header is
        // set again for each page. The picture and name come from the Intent's HomeBean, not from
        // the reply.
        goods = list.get(0);
        GlideUtils.load(this, mHomeBean.getViewPic(), commentGoodsIcon, R.mipmap.public_default);
        commentGoodsName.setText(mHomeBean.getProName());
        balance = goods.getBalance();
    }

    @Override
    public void onShortTokenFail(final String type) {
        // After the token is renewed, the request is repeated with the current page, so a refresh
        // or load-more picks up where it stopped. Type strings other than "comment" do nothing.
        TokenUtil.startRequestToken(CommentListActivity.this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                switch (type) {
                    case "comment":
                        mPresenter.getCommentApi(goodsCode, page, 10);
                        break;
                }
            }
        });

    }

    @Override
    public void onNoMore(String message) {
        // Serves both an empty first page and the end of later pages. In each case the load-more
        // footer is marked as ended.
        UIUtils.showToast(message);
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onTokenFail() {
        TokenUtil.startLogin(CommentListActivity.this);
    }

    @Override
    public void onError(String error) {
        UIUtils.showToast(error);
        // Stops whichever indicator is active. Only an in-flight load-more steps the page back: a
        // failed page 3 leaves page at 2, so the next load-more asks for 3 again. A failed refresh
        // keeps page at 1.
        if (commentRefresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            commentRefresh.endRefreshing();
        }
        if (mAdapter.isLoading()) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void showLoading() {
        load();
    }

    @Override
    public void hidLoading() {
        hide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if one is held, so it does not outlive the activity's window.
        if (mNontradableDialog != null) {
            mNontradableDialog.dismiss();
            mNontradableDialog = null;
        }
    }

    private void statistics(String eventId, String rtype, String rid) {
    }
}
