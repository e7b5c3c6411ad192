/*
 * Shows a bill list with a type filter and a year-month filter, plus three amount summaries whose
 * taps lead to other screens or prompts. Filter choices go into the presenter through setPayStatus
 * and setReceiveTime. refreshLayout.autoRefresh then triggers onRefresh, which clears the adapter
 * and asks the presenter for the first page. The presenter answers through showAdapterData,
 * addAdapterData, showEmpty or onError, and getQyData fills the amounts. Paging uses the adapter's
 * load-more callback, onLoadMoreRequested, because load-more on the refresh layout is switched
 * off.
 */
package com.tallania.jht.modules.sys.activity.bill;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.common.utils.ToastUtil;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.view.BottomTimeDialog;
import com.tallania.jht.common.view.BottomTypeDialog;
import com.tallania.jht.common.view.DialogBuySub;
import com.tallania.jht.modules.home.BuyVipActivity;
import com.tallania.jht.modules.my.activity.Withdraw.WithdrawNewActivity;
import com.tallania.jht.modules.my.activity.hold.HoldActivity;
import com.tallania.jht.modules.my.entity.QYBean;
import com.tallania.jht.modules.sys.adapter.BillListAdapter;
import com.tallania.jht.modules.sys.entity.BillListBean;
import com.tallania.jht.view.dialog.BaseTipDialog2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 账单页面
 */
public class BillListNewActivity extends BaseActivityNew<BullListNewContract.Present> implements BullListNewContract.View, OnRefreshLoadMoreListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_bill_list)
    RecyclerView rvBillList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Labels for the type dialog, filled in initData; the type listener maps them to payStatus by
     * exact text, so the two places must use the same strings.
     */
    private List<String> typeList = new ArrayList<>();
    private BottomTimeDialog bottomTimeDialog;
    private BottomTypeDialog bottomTypeDialog;
    /**
     * One adapter for the activity's lifetime; refreshes replace its data instead of swapping
     * adapters.
     */
    private BillListAdapter mAdapter = new BillListAdapter();
    /**
     * receiveTime is set only by the date dialog; payStatus starts empty, the same value the type
     * listener gives the first label, meaning no type filter.
     */
    private String receiveTime, payStatus = "";
    private final String BILL_JXJ = "1";
    private final String BILL_KT = "2";
    private final String BILL_KC = "3";
    private final String BILL_MONEY = "4";

    @Override
    protected BullListNewContract.Present createPresenter() {
        return new BullListNewContract.Present(this);
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bill_list_new;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("账单");
    }

    @Override
    public void initData() {
        super.initData();
        // Sends the empty default so the first request does not filter by type.
        mPresenter.setPayStatus(payStatus);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more on the refresh layout stays off because paging is driven by the adapter's
        // load-more listener bound below.
        refreshLayout.setEnableLoadMore(false);
        typeList.add("全部");
        typeList.add("奖学金");
        typeList.add("鼓励金");
        typeList.add("囤课价格");
        typeList.add("资金变动");
        // Calendar.MONTH counts from zero, hence the +1: a MONTH value of 2 becomes 3, and the
        // default filter and label become the year, a dot and 3, with no zero padding.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        mPresenter.setReceiveTime(String.format("%s.%s", year, month));
        tvDate.setText(String.format("%s.%s", year, month));
        //列表相关设置
        rvBillList.setLayoutManager(new LinearLayoutManager(this));
        rvBillList.setAdapter(mAdapter);
        // Ties load-more to rvBillList; onRefresh turns it off and showAdapterData turns it back
        // on, so it is never active while page one is loading.
        mAdapter.setOnLoadMoreListener(this, rvBillList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen refetches the first page with the current filters, the first
        // start included.
        refreshLayout.autoRefresh();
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
    public void onLongToken(int code) {
        // Any long-token failure sends the user to the login flow; the code argument is not
        // examined.
        TokenUtil.startLogin(this);
    }

    @Override
    public void ToastErrorMessage(String msg) {
        ToastUtil.toastShort(msg);
    }

    @OnClick({R.id.tv_type, R.id.tv_date, R.id.jxj_v, R.id.tk_v, R.id.glj_v})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:// 时间筛选
                // The dialog is built once and reused, so its listener keeps working on this
                // activity's fields each time it is shown.
                if (bottomTimeDialog == null) {
                    bottomTimeDialog = new BottomTimeDialog.Builder(this)
                            .setYearList(TimeUtils.getAllYearList())
                            .setMonthList(TimeUtils.getMonthList())
                            .setTitleString("请选择时间")
                            .setOnClickWithPosition(new BottomTimeDialog.onListItemClickListener() {

                                @Override
                                public void onListItemClickListener(String noney, String year, String month) {
                                    // Both parts must be picked; otherwise the dialog stays open
                                    // and nothing is refetched.
                                    if (!TextUtils.isEmpty(month) && !TextUtils.isEmpty(year)) {
                                        bottomTimeDialog.dismiss();
                                        // The suffix characters are stripped from the year and
                                        // month labels; the presenter gets them joined with a
                                        // hyphen, while the on-screen label joins them with a dot.
                                        receiveTime = year.replace("年", "") + "-" + month.replace("月", "");
                                        mPresenter.setReceiveTime(receiveTime);
                                        tvDate.setText(String.format("%s.%s", year.replace("年", ""), month.replace("月", "")));
                                        // autoRefresh ends in onRefresh, which clears the list and
                                        // reloads page one with the new time.
                                        refreshLayout.autoRefresh();
                                    }
                                }
                            }).create();
                }
                bottomTimeDialog.show();
                break;
            case R.id.tv_type:
                if (bottomTypeDialog == null) {
                    bottomTypeDialog = new BottomTypeDialog.Builder(this)
                            .setTypeList(typeList)
                            .setTitleString("类别")
                            .setOnClickWithPosition(new BottomTypeDialog.onListItemClickListener() {

                                @Override
                                public void onListItemClickListener(String xzlx) {
                                    // The labels map to payStatus by their position in typeList:
                                    // the first to an empty code and the next four to 1 through 4;
                                    // a label that matches none keeps the previous code.
                                    if (TextUtils.equals("全部", xzlx)) {
                                        payStatus = "";
                                    } else if (TextUtils.equals("奖学金", xzlx)) {
                                        payStatus = "1";
                                    } else if (TextUtils.equals("鼓励金", xzlx)) {
                                        payStatus = "2";
                                    } else if (TextUtils.equals("囤课价格", xzlx)) {
                                        payStatus = "3";
                                    } else if (TextUtils.equals("资金变动", xzlx)) {
                                        payStatus = "4";
                                    }
                                    mPresenter.setPayStatus(payStatus);
                                    tvType.setText(xzlx);
                                    refreshLayout.autoRefresh();
                                }
                            }).create();
                }
                bottomTypeDialog.show();
                break;
            case R.id.jxj_v: // 奖学金
                // Only shows a notice; this summary opens no other screen.
                new DialogBuySub(this, "奖学金30日后才可以使用").show();
                break;
            case R.id.tk_v: // 囤课价格
                startActivity(new Intent(this, HoldActivity.class));
                break;
            case R.id.glj_v: // 鼓励金
                // A stored VIP level of 0, which is also the default when nothing is stored, gets
                // the membership prompt instead of the withdrawal screen.
                if (PreUtils.getInt("VIP_LEVEL_KEY", 0) == 0) {
                    showVipDialog();
                } else {
                    Intent intent = new Intent(this, WithdrawNewActivity.class);
                    // The withdrawal screen receives the text currently shown in gljAmountTv, so
                    // it carries whatever getQyData last wrote there.
                    intent.putExtra("applyType", "1");
                    intent.putExtra("jxj_money", gljAmountTv.getText().toString());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Built lazily on first use, then reused on each later prompt.
     */
    BaseTipDialog2 toBeVipDialog;

    private void showVipDialog() {
        if (toBeVipDialog == null) {
            toBeVipDialog = new BaseTipDialog2(mCurrentActivity)
                    .setBtnText("关闭", "成为会员")
                    .setContent("成为会员即可完成提现")
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog's click listener opens the membership purchase screen
                            // from the current activity.
                            Intent intent = new Intent(mCurrentActivity, BuyVipActivity.class);
                            mCurrentActivity.startActivity(intent);
                        }
                    });
        }

        toBeVipDialog.show();

    }


    /**
     * Not reached while load-more on the refresh layout stays disabled as set in initData.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    @Override // 刷新监听
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Clearing the data first means a failure on this request finds an empty list and shows
        // the empty page instead of a load-more failure.
        mAdapter.setNewData(null);
        // Load-more stays off during the refresh so the adapter cannot ask for page two before
        // page one arrives.
        mAdapter.setEnableLoadMore(false);
        mPresenter.onRefresh();
    }

    @Override // 加载更多监听
    public void onLoadMoreRequested() {
        // Ends any pull-refresh indicator still running before the next page is fetched.
        refreshLayout.finishRefresh();
        mPresenter.onLoadMoreRequested();
    }

    @BindView(R.id.jxj_amount_tv)
    TextView jxjAmountTv;
    @BindView(R.id.tk_amount_tv)
    TextView tkAmountTv;
    @BindView(R.id.glj_amount_tv)
    TextView gljAmountTv;

    @Override
    public void getQyData(QYBean data) {
        // The scholarship amount is formatted to two decimal places; the other two values are
        // shown as returned.
        jxjAmountTv.setText(StrUtils.getScaleString(data.maxWithdrawalScholarship, 2));
        tkAmountTv.setText(data.getCourseValue());
        gljAmountTv.setText(data.getUserMoney());
    }

    /**
     * 请求网络错误
     */
    @Override
    public void onError() {
        // With rows already shown, the failure is reported through the adapter's load-more footer;
        // with no rows, an empty page fills the list area instead.
        refreshLayout.finishRefresh();
        if (mAdapter.getData().size() > 0) {
            mAdapter.loadMoreFail();
        } else {
            View noNetView = View.inflate(this, R.layout.page_shop_no_empty, null);
            ImageView emptyIV = noNetView.findViewById(R.id.empty_iv);
            ((TextView) noNetView.findViewById(R.id.empty_tv)).setText("这里空空如也～");
            emptyIV.setImageResource(R.mipmap.ic_sub_pay_empty);
            mAdapter.setEmptyView(noNetView);
        }
    }

    /**
     * 结果为空
     */
    @Override
    public void showEmpty() {
        refreshLayout.finishRefresh();
        mAdapter.setEnableLoadMore(true);
        // A new empty page is inflated on each call, with the same layout, text and image as the
        // error case in onError.
        View noResultView = View.inflate(this, R.layout.page_shop_no_empty, null);
        ImageView emptyIV = noResultView.findViewById(R.id.empty_iv);
        ((TextView) noResultView.findViewById(R.id.empty_tv)).setText("这里空空如也～");
        emptyIV.setImageResource(R.mipmap.ic_sub_pay_empty);
        mAdapter.setEmptyView(noResultView);
    }

    /**
     * 更新列表信息
     */
    @Override
    public void showAdapterData(List<BillListBean.DataBean.BillsBean> billList) {
        mAdapter.setNewData(billList);
        refreshLayout.finishRefresh();
        mAdapter.setEnableLoadMore(true);
        // A short page means there is no more data: with a page size of 20, a first page of 12
        // rows calls loadMoreEnd, while 20 rows leave load-more open for page two. Passing false
        // keeps the end footer visible.
        if (billList.size() < mPresenter.getEachPageSize()) {
            mAdapter.loadMoreEnd(false);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void addAdapterData(List<BillListBean.DataBean.BillsBean> billList) {
        refreshLayout.finishRefresh();
        mAdapter.addData(billList);
        // Same short-page rule as showAdapterData; a full page calls loadMoreComplete so the next
        // scroll to the end can request another page.
        if (billList.size() < mPresenter.getEachPageSize()) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

}
