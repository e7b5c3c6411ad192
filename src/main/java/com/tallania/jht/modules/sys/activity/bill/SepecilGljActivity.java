/*
 * Shows the special incentive list for a chosen month and category, and pull-to-refresh is its
 * only loading path. Each refresh, whether from autoRefresh in initData, onResume or a dialog
 * choice, calls the presenter with the current queryTime and curType. getDataSucces then flattens
 * the grouped response into one item list for the adapter. The time and type dialogs are built on
 * first click and reused, and each one updates its field and label before starting a refresh. The
 * error and token callbacks finish the refresh so the spinner stops after a failed request.
 */
package com.tallania.jht.modules.sys.activity.bill;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallania.jht.R;
import com.tallania.jht.bean.invite.SpecialGljBean;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.common.utils.ToastUtil;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.view.BottomTimeDialog;
import com.tallania.jht.common.view.BottomTypeDialog;
import com.tallania.jht.modules.sys.activity.bill.adapter.SpecialGljAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SepecilGljActivity extends BaseActivityNew<SPGljContract.Present> implements SPGljContract.View{
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_bill_list)
    RecyclerView rvBillList;
    @BindView(R.id.tv_glj)
    TextView tv_glj;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.view_empty)
    View view_empty;
    /**
     * Labels shown in the type dialog. The dialog listener matches their exact text to pick
     * curType, so the labels and those comparisons have to stay in step.
     */
    private List<String> typeList = new ArrayList<>();
    private String gljAmount;
    /**
     * Type codes passed to the presenter. TYPE_ALL is negative so that the presenter leaves the
     * type out of the request.
     */
    private final int TYPE_ALL = -1;
    private final int TYPE_JLJ = 1;
    private final int TYPE_JD = 2;
    private int curType = TYPE_ALL;
    private String queryTime;
    @Override
    protected SPGljContract.Present createPresenter() {
        return new SPGljContract.Present(this);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("特别鼓励金");
        // The header amount comes straight from the launching intent's specialType extra, and the
        // requests never change it.
        gljAmount = getIntent().getStringExtra("specialType");
        tv_glj.setText(gljAmount);
    }

    @Override
    public void initData() {
        super.initData();
        refreshLayout.setEnableLoadMore(false);
        typeList.add("日奖励");
        typeList.add("全部");
        typeList.add("季奖励");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. The default query time is year.month without
        // zero padding, so March gives month 3, not 03.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        queryTime = String.format("%s.%s", year, month);
        tv_date.setText(queryTime);
        mAdapter = new SpecialGljAdapter(datas);
        rvBillList.setLayoutManager(new LinearLayoutManager(this));
        rvBillList.setAdapter(mAdapter);
        // Each refresh reads queryTime and curType at the moment it runs, so setting them before
        // autoRefresh is enough to change the query.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getSpecialGlj(queryTime, curType);
            }
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes every time the screen returns to the foreground; on first start this follows
        // the autoRefresh call in initData.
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
    public void onLongToken(int type) {
        // Every token failure ends here, whatever its type: the refresh is finished and the login
        // screen is opened.
        refreshLayout.finishRefresh();
        TokenUtil.startLogin(this);
    }

    @Override
    public void ToastErrorMessage(String msg) {
        refreshLayout.finishRefresh();
        ToastUtil.toastShort(msg);
    }

    private BottomTypeDialog bottomTypeDialog;
    private BottomTimeDialog bottomTimeDialog;

    @OnClick({R.id.tv_type, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                if (bottomTimeDialog == null) {
                    bottomTimeDialog = new BottomTimeDialog.Builder(this)
                            .setYearList(TimeUtils.getAllYearList())
                            .setMonthList(TimeUtils.getMonthList())
                            .setTitleString("请选择时间")
                            .setOnClickWithPosition(new BottomTimeDialog.onListItemClickListener() {
                                @Override
                                public void onListItemClickListener(String s, String year, String month) {
                                    // Ignores a pick until both year and month are set, and leaves
                                    // the dialog open.
                                    if (TextUtils.isEmpty(month) || TextUtils.isEmpty(year)) {
                                        return;
                                    }
                                    bottomTimeDialog.dismiss();
                                    // Strips the year and month suffix characters so the result
                                    // matches the year.month form built in initData.
                                    String time = String.format("%s.%s", year.replace("年", ""), month.replace("月", ""));
                                    queryTime = time;
                                    tv_date.setText(queryTime);
                                    refreshLayout.autoRefresh();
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
                                public void onListItemClickListener(String s) {
                                    // Compares against the same labels as typeList. A label
                                    // outside the three cases leaves curType unchanged but still
                                    // updates the text and refreshes.
                                    if (TextUtils.equals("全部", s)) {
                                        curType = TYPE_ALL;
                                    } else if (TextUtils.equals("日奖励", s)) {
                                        curType = TYPE_JLJ;
                                    } else if (TextUtils.equals("季奖励", s)) {
                                        curType = TYPE_JD;
                                    }
                                    tvType.setText(s);
                                    refreshLayout.autoRefresh();
                                }
                            }).create();
                }
                bottomTypeDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Flattened item list backing the adapter. getDataSucces clears and refills this same list, so
     * the adapter that was given it keeps seeing the current data.
     */
    private List<SpecialGljBean.Data.Item> datas = new ArrayList<>();
    private SpecialGljAdapter mAdapter;

    @Override
    public void getDataSucces(SpecialGljBean specialGljBean) {
        refreshLayout.finishRefresh();
        // Clearing first means a response with no data leaves an empty list instead of the
        // previous query's items.
        datas.clear();
        if (specialGljBean.data != null && !specialGljBean.data.isEmpty()) {
            view_empty.setVisibility(View.INVISIBLE);
            // Groups whose list is null add nothing; the items of the remaining groups are
            // appended in response order.
            for (int i = 0; i < specialGljBean.data.size(); i++) {
                SpecialGljBean.Data data = specialGljBean.data.get(i);
                if (data.list != null) {
                    // the first item of each group carries the group's date
                    if (data.list.size() > 0) data.list.get(0).date = data.date;
                    datas.addAll(data.list);
                }
            }
        } else {
            view_empty.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_special_glj;
    }
}
