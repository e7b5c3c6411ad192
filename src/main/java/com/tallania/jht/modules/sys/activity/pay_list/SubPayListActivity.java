/*
 * Lists payment records with month and status filters, paging through SubPayListPresent. From this
 * list the user can request a refund, withdraw a pending refund, or open the bill list. The date
 * and type dialogs set receiveTime and payStatus, reset pageNum and call autoRefresh, so every
 * filter change goes through onRefresh. Responses arrive in getSubPayListData, which replaces or
 * appends depending on pageNum, and failures arrive in onErrorMsg. When a call fails on a short
 * token, the matching Short callback refreshes the token and repeats the call, using the stored
 * position for refund actions.
 */
package com.tallania.jht.modules.sys.activity.pay_list;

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
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.BottomTimeDialog;
import com.tallania.jht.common.view.BottomTypeDialog;
import com.tallania.jht.common.view.DialogDrawback;
import com.tallania.jht.modules.sys.activity.bill.BillListNewActivity;
import com.tallania.jht.modules.sys.adapter.PayListAdapter;
import com.tallania.jht.modules.sys.entity.SubPayListBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SubPayListActivity extends BaseActivityNew<SubPayListPresent> implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener , ISubPayListView{

    private BottomTimeDialog bottomTimeDialog;
    /**
     * Empty until a month is picked in the date dialog, so the first load sends an empty date even
     * though tvDate shows the current month.
     */
    private String receiveTime = "";
    /**
     * One-based page of the latest request; onErrorMsg steps it back when a load-more fails.
     */
    private int pageNum = 1;
    private PayListAdapter payListAdapter;
    private List<SubPayListBean.DataBean.PayRecordBean> mList;
    /**
     * Last response received; onLoadMore compares its total with the rows held.
     */
    private SubPayListBean subPayListBean;
    /**
     * Row whose action button was last tapped, kept so the token-retry callbacks can reissue the
     * refund or cancel for that same row.
     */
    private int position ;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private BottomTypeDialog bottomTypeDialog;
    private List<String> typeList;
    /**
     * The three options the type dialog offers; each pick swaps the chosen entry for the label's
     * current text.
     */
    private String[] types;
    private String type;
    private DialogDrawback dialogDrawback;

    @BindView(R.id.rv_pay_list)
    RecyclerView rvPayList;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.extension_return)
    ImageView extensionReturn;

    //1 支付完成,3 申请退款中,4 退款完成
    private String payStatus = "";
    private final String PAY_COMPLETE = "1";
    private final String PAY_DRAWBACK_ING = "3";
    private final String PAY_DRAWBACK_COMPLETE = "4";
    @Override
    protected SubPayListPresent createPresenter() {
        return new SubPayListPresent(this);
    }

    @Override
    public void initView() {
        // Registered here in initView so it is in place before initData calls autoRefresh.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        typeList = new ArrayList<>();
        types = new String[3];
        types[0] = "支付成功";
        types[1] = "退款申请中";
        types[2] = "退款完成";
        addListData(types);

    }

    @Override
    public void initData() {
        // The base title bar is hidden; this layout provides its own back button,
        // extension_return.
        mTitleBar.setVisibility(View.GONE);

        mList = new ArrayList<>();
        rvPayList.setLayoutManager(new LinearLayoutManager(this));
        payListAdapter = new PayListAdapter(mList);
        rvPayList.setAdapter(payListAdapter);
        payListAdapter.bindToRecyclerView(rvPayList);
        // Paging is driven by the SmartRefreshLayout, not the adapter's own load-more.
        payListAdapter.setEnableLoadMore(false);
        payListAdapter.setOnItemChildClickListener(this);

        // Shown by the adapter whenever mList is empty.
        View empty = View.inflate(this, R.layout.page_shop_no_empty,null);
        ((ImageView)empty.findViewById(R.id.empty_iv)).setImageResource(R.mipmap.ic_sub_pay_empty);
        ((TextView)empty.findViewById(R.id.empty_tv)).setText("这里空空如也～");
        payListAdapter.setEmptyView(empty);

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added; the label reads year.month with no zero
        // padding, for example year.5.
        int month = Calendar.getInstance().get(Calendar.MONTH)+1;
        tvDate.setText(String.format("%s.%s",year,month));
        refreshLayout.autoRefresh();

    }


    /**
     * Appends the array to typeList in order; callers clear typeList first when rebuilding it.
     */
    private void addListData(String[] events) {

        for (int i = 0; i < events.length; i++) {
            typeList.add(events[i]);
        }
    }

    @OnClick({R.id.tv_date, R.id.tv_type, R.id.extension_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.extension_return:
                finish();
                break;
            case R.id.tv_date:
                // Built anew on every tap, unlike the type dialog, which is kept.
                bottomTimeDialog = new BottomTimeDialog.Builder(this).setYearList(TimeUtils.getAllYearList())
                        .setMonthList(TimeUtils.getMonthList()).setTitleString("请选择时间")
                        .setOnClickWithPosition(new BottomTimeDialog.onListItemClickListener() {
                            @Override
                            public void onListItemClickListener(String dialogItemEvent, String year, String month) {
                                // Acts only when both a year and a month are chosen; otherwise the
                                // dialog stays open.
                                if (!TextUtils.isEmpty(month) && !TextUtils.isEmpty(year)) {
                                    bottomTimeDialog.dismiss();
                                    // Strips the 年 and 月 suffixes, so a year label and the month
                                    // 5月 become year-5 for the request and year.5 for the label.
                                    receiveTime = year.replace("年", "") + "-" + month.replace("月", "");
                                    tvDate.setText(String.format("%s.%s",year.replace("年", ""),month.replace("月", "")));
                                    pageNum = 1;
                                    refreshLayout.autoRefresh();
                                }

                            }
                        }).create();
                bottomTimeDialog.show();
                break;
            case R.id.tv_type:
                // Built once and kept; the callback rewrites typeList in place for later shows.
                if (null == bottomTypeDialog) {
                    bottomTypeDialog = new BottomTypeDialog.Builder(this).setTypeList(typeList).setTitleString("类别").setOnClickWithPosition(new BottomTypeDialog.onListItemClickListener() {
                        @Override
                        public void onListItemClickListener(String dialogItemEvent) {

                            type = dialogItemEvent;
                            // An empty payStatus means no status filter; 全部 is only offered once
                            // the swap below moves it into types, and unmatched text leaves
                            // payStatus unchanged.
                            if (TextUtils.equals("全部",type)){
                                payStatus = "";
                            }else if (TextUtils.equals("支付成功",type)){
                                payStatus = PAY_COMPLETE;
                            }else if (TextUtils.equals("退款申请中",type)){
                                payStatus = PAY_DRAWBACK_ING;
                            }else if (TextUtils.equals("退款完成",type)){
                                payStatus = PAY_DRAWBACK_COMPLETE;
                            }
                            pageNum = 1;
                            refreshLayout.autoRefresh();

                            // Puts the label's old text into the chosen slot, and it must run
                            // before tvType is updated. For example, with types {支付成功, 退款申请中,
                            // 退款完成} and the label showing 全部, picking 退款完成 leaves the dialog
                            // offering 支付成功, 退款申请中 and 全部.
                            for (int i = 0; i < types.length; i++) {

                                if (TextUtils.equals(type, types[i])) {
                                    types[i] = tvType.getText().toString();
                                }
                            }

                            typeList.clear();
                            addListData(types);
                            tvType.setText(dialogItemEvent);
                        }
                    }).create();
                }
                bottomTypeDialog.show();
                break;

        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // No response has arrived yet, so there is no total to compare against.
        if (subPayListBean == null){
            refreshLayout.finishLoadMore();
            return;
        }
        pageNum ++;
        // The stop test counts rows already held; for example, with total 23 and 23 rows loaded,
        // the next load-more shows the toast without a request.
        if (mList.size()>=subPayListBean.data.total){
            UIUtils.showToast("没有更多数据了");
            refreshLayout.finishLoadMore();
        }else
            mPresenter.getSubPayList(pageNum,payStatus,receiveTime);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A reset to 1 makes getSubPayListData clear and replace the list.
        pageNum = 1;
        mPresenter.getSubPayList(pageNum,payStatus,receiveTime);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs are dismissed here so they do not outlive the activity.
        unregisterEventBus(this);
        if (bottomTimeDialog!=null)
            bottomTimeDialog.dismiss();
        if (bottomTypeDialog!=null)
            bottomTypeDialog.dismiss();
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pay_list_layout;
    }

    @Override
    public void getSubPayListData(SubPayListBean subPayListBean) {

        this.subPayListBean =subPayListBean;
        // The first page replaces the rows and ends the refresh spinner; later pages append and
        // end the load-more spinner.
        if (pageNum == 1){
            refreshLayout.finishRefresh();
            mList.clear();
            mList.addAll(subPayListBean.data.payRecord);
        }else {
            refreshLayout.finishLoadMore();
            mList.addAll(subPayListBean.data.payRecord);
        }

        payListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSubPayListShort() {
        // Refreshes the token, then repeats the list request with the current page and filters.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getSubPayList(pageNum,payStatus,receiveTime);
            }
        });
    }

    @Override
    public void drawbackSuccess() {
        // Through onRefresh this reloads from page 1, so the changed row's status is refetched.
        refreshLayout.autoRefresh();
    }

    @Override
    public void drawbackShort() {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                // Uses the stored position, because this callback runs after the tap handler has
                // returned.
                mPresenter.getDrawBack(mList.get(position).deductionId+"");
            }
        });
    }

    @Override
    public void cancelSuccess() {
        UIUtils.showToast("撤销成功");
        refreshLayout.autoRefresh();
    }

    @Override
    public void cancelDrawbackShort() {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.cancelDrawBack(mList.get(position).deductionId+"");
            }
        });
    }

    @Override
    public void onShortToken() {

    }

    @Override
    public void onLongToken() {
        TokenUtil.startLogin(this);
    }

    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
        // The Loading state is a load-more in progress, so the page onLoadMore advanced is undone;
        // if page 3 fails, pageNum returns to 2 and the next load-more asks for 3 again.
        if (refreshLayout.getState() == RefreshState.Loading && pageNum > 1){
            pageNum --;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Saved for the token-retry callbacks, which have no access to this parameter.
        this.position = position;
        // The action depends on the row's status: 1 offers a refund request, 3 offers withdrawal
        // of the pending refund, and 4 opens the bill list; any other status does nothing.
        switch (mList.get(position).payStatus){
            case 1:
                //申请退款
                dialogDrawback = new DialogDrawback(this,"申请退款","是否确认进行退款申请？");
                dialogDrawback.setOnConfirm(new DialogDrawback.onConfirm() {
                    @Override
                    public void onConfirmEvent() {
                        // The confirm dialog is closed right after the request is sent; the
                        // outcome arrives in drawbackSuccess or onErrorMsg.
                        mPresenter.getDrawBack(mList.get(position).deductionId+"");
                        dialogDrawback.dismiss();
                    }
                });
                dialogDrawback.show();
                break;
            case 3:
                //撤销退款申请
                dialogDrawback = new DialogDrawback(this,"撤销退款申请","是否确认撤销退款申请？");
                dialogDrawback.setOnConfirm(new DialogDrawback.onConfirm() {
                    @Override
                    public void onConfirmEvent() {
                        mPresenter.cancelDrawBack(mList.get(position).deductionId+"");
                        dialogDrawback.dismiss();
                    }
                });
                dialogDrawback.show();
                break;
            case 4:
                //查看账单列表
                startActivity(new Intent(this, BillListNewActivity.class));
                break;
        }
    }
}
