/*
 * Shows the user's bill records page by page, filtered by bill type and month, with three balance
 * figures at the top. A refresh resets to page 1 and asks BillListPresent for both the bill list
 * and the balance data. The presenter answers through the IBillListView callbacks, which fill the
 * list or the balance views, or renew the token and retry. A type choice arrives as a StringEvent
 * with value 3 over EventBus, and a month choice comes from BottomTimeDialog; both reset the page
 * and trigger a refresh. pageNum, payStatus and receiveTime together form each request, and
 * billListBean keeps the last response's total for paging.
 */
package com.tallania.jht.modules.sys.activity.bill;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.BottomTimeDialog;
import com.tallania.jht.common.view.PopTypeDialog;
import com.tallania.jht.common.view.StringEvent;
import com.tallania.jht.modules.my.activity.Withdraw.WithdrawActivity;
import com.tallania.jht.modules.my.activity.hold.HoldActivity;
import com.tallania.jht.modules.my.entity.QYBean;
import com.tallania.jht.modules.sys.activity.transfer.TransferToAccountActivity;
import com.tallania.jht.modules.sys.adapter.BillListAdapter;
import com.tallania.jht.modules.sys.entity.BillListBean;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillListActivity extends BaseActivity<BillListPresent> implements OnRefreshLoadMoreListener, IBillListView {
    @BindView(R.id.bill_return)
    ImageView billReturn;
    @BindView(R.id.tv_jxj)
    TextView tvJxj;
    @BindView(R.id.btn_jxj)
    Button btnJxj;
    @BindView(R.id.tv_kc)
    TextView tvKc;
    @BindView(R.id.btn_kc)
    Button btnKc;
    @BindView(R.id.tv_kt)
    TextView tvKt;
    @BindView(R.id.btn_kt)
    Button btnKt;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rv_bill_list)
    PowerfulRecyclerView rvBillList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    private BottomTimeDialog bottomTimeDialog;
    private int pageNum = 1;//page number
    /**
     * Type filter sent to the presenter: empty for all types, otherwise one of the BILL_ codes
     * chosen in onEvent.
     */
    private String payStatus = "";
    private BillListAdapter billListAdapter;
    private List<BillListBean.DataBean.BillsBean> mList;
    private String type, year, month;
    private QYBean qyBean;
    /**
     * Last response received; onLoadMore uses its total to decide whether another page exists.
     */
    private BillListBean billListBean;
    /**
     * Month filter in year-month form. It is null until the user picks a month in the date dialog,
     * so the first requests send null.
     */
    private String receiveTime;

    private final String BILL_JXJ = "1";//奖学金
    private final String BILL_KT = "2";//可提
    private final String BILL_KC = "3";//课程价值
    private final String BILL_MONEY = "4";//资金变动

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bill_layout;
    }

    @Override
    protected BillListPresent createPresenter() {
        return new BillListPresent(this);
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    private List<String> typeList;
    private PopTypeDialog popTypeDialog;
    /**
     * Backing array for typeList; its entries change each time a type filter is chosen.
     */
    private String[] types;

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
        // Registered here and unregistered in onDestroy, so onEvent receives filter events only
        // while the screen exists.
        registerEventBus(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        typeList = new ArrayList<>();
        types = new String[4];
        types[0] = "奖学金";
        types[1] = "可提余额";
        types[2] = "课程价值";
        types[3] = "资金变动";
        // typeList must be filled before PopTypeDialog is built with it on the next line.
        addListData(types);
        popTypeDialog = new PopTypeDialog(this, typeList);
    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        billListAdapter = new BillListAdapter(mList);
        rvBillList.setAdapter(billListAdapter);
        billListAdapter.bindToRecyclerView(rvBillList);
        // Paging is driven by SmartRefreshLayout's load-more, so the adapter's own load-more is
        // turned off.
        billListAdapter.setEnableLoadMore(false);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar months start at 0, hence the +1. This only sets the label; receiveTime stays
        // null for the first request.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        tvDate.setText(String.format("%s.%s", year, month));
        // autoRefresh ends up in onRefresh, which loads page 1 and the balance data.
        refreshLayout.autoRefresh();
    }

    private void addListData(String[] types) {
        for (int i = 0; i < types.length; i++) {
            typeList.add(types[i]);
        }
    }

    @OnClick({R.id.bill_return, R.id.btn_jxj, R.id.btn_kc, R.id.btn_kt, R.id.tv_date, R.id.tv_type})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bill_return:
                finish();
                break;
            case R.id.btn_jxj:
                intent = new Intent(this, TransferToAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_kc:
                intent = new Intent(this, HoldActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_kt:
                // qyBean is set only after getQyData returns, so tapping this button before then
                // does nothing.
                if (qyBean == null) {
                    break;
                }
                intent = new Intent(this, WithdrawActivity.class);
                intent.putExtra("applyType", "1");
                intent.putExtra("jxj_money", qyBean.getUserBounty());
                startActivity(intent);
                break;
            case R.id.tv_date:
                if (bottomTimeDialog == null) {
                    bottomTimeDialog = new BottomTimeDialog.Builder(this)
                            .setYearList(TimeUtils.getAllYearList())
                            .setMonthList(TimeUtils.getMonthList())
                            .setTitleString("请选择时间")
                            .setOnClickWithPosition(new BottomTimeDialog.onListItemClickListener() {
                                @Override
                                public void onListItemClickListener(String app, String year, String month) {
                                    // Acts only when both year and month were picked; otherwise
                                    // the dialog stays open.
                                    if (!TextUtils.isEmpty(month) && !TextUtils.isEmpty(year)) {
                                        bottomTimeDialog.dismiss();
                                        // Strips the 年 and 月 suffixes. A year label Y年 and month
                                        // 3月 give receiveTime Y-3 and the label Y.3, with no zero
                                        // padding.
                                        receiveTime = year.replace("年", "") + "-" + month.replace("月", "");
                                        tvDate.setText(String.format("%s.%s", year.replace("年", ""), month.replace("月", "")));
                                        pageNum = 1;
                                        refreshLayout.autoRefresh();
                                    }
                                }
                            }).create();
                }
                bottomTimeDialog.show();
                break;
            case R.id.tv_type:
                // Drops the popup below the type label, shifted up by 30 dp.
                popTypeDialog.showAsDropDown(tvType, 0, -UIUtils.dp2px(30));
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringEvent event) {
        // Only events with value 3 are type selections; other StringEvent values skip this block.
        if (event.getValue() == 3) {
            type = event.getMessage();
            // Labels map to codes: 全部 gives an empty payStatus, and the four others give BILL_JXJ
            // through BILL_MONEY. An unknown label keeps the previous payStatus but still updates
            // the label and refreshes.
            if (TextUtils.equals("全部", type)) {
                payStatus = "";
            } else if (TextUtils.equals("奖学金", type)) {
                payStatus = BILL_JXJ;
            } else if (TextUtils.equals("可提余额", type)) {
                payStatus = BILL_KT;
            } else if (TextUtils.equals("课程价值", type)) {
                payStatus = BILL_KC;
            } else if (TextUtils.equals("资金变动", type)) {
                payStatus = BILL_MONEY;
            }
            pageNum = 1;
            refreshLayout.autoRefresh();
            // Swaps the chosen label for the one the header showed, so the popup lists the other
            // options. For example, with the header at 全部, picking 奖学金 makes types 全部, 可提余额, 课程价值,
            // 资金变动 and sets the header to 奖学金.
            for (int i = 0; i < types.length; i++) {
                if (TextUtils.equals(type, types[i])) {
                    types[i] = tvType.getText().toString();
                }
            }
            typeList.clear();
            addListData(types);
            popTypeDialog.setTypeList(typeList);
            popTypeDialog.setType(type);
            tvType.setText(type);
            popTypeDialog.dismiss();
        }
        if (!TextUtils.isEmpty(month) && !TextUtils.isEmpty(year)) {
            bottomTimeDialog.dismiss();
            receiveTime = year + "-" + month.replace("月", "");
            tvDate.setText(String.format("%s.%s", year, month.replace("月", "")));
            pageNum = 1;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching a destroyed activity. The dialogs are dismissed so
        // their windows are not left attached.
        unregisterEventBus(this);
        if (popTypeDialog != null) {
            popTypeDialog.dismiss();
        }

        if (bottomTimeDialog != null) {
            bottomTimeDialog.dismiss();
        }
    }

    @Override
    public void getQyData(QYBean bean) {
        // Kept for btn_kt, which passes getUserBounty to the withdraw screen.
        qyBean = bean;
        // The scholarship amount is shown at 2 decimal places through getScaleString; the other
        // two values are shown as given.
        tvJxj.setText(StrUtils.getScaleString(bean.getMaxWithdrawalScholarship(), 2));
        tvKc.setText(bean.getCourseValue());
        tvKt.setText(bean.getUserMoney());
    }

    @Override
    public void getQyDataShort() {
        // On short token expiry, fetches a new token, then repeats only the balance request.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getUserQY();
            }
        });
    }


    @Override
    public void getBillListData(final BillListBean bean) {
        // A null Bills list shows the empty view and adds nothing below.
        if (bean.data.Bills != null && !bean.data.Bills.isEmpty()) {
            ll_empty.setVisibility(View.INVISIBLE);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
        }
        // Kept so onLoadMore can compare the loaded count with data.total.
        billListBean = bean;
        // Page 1 replaces the list and ends the refresh indicator; later pages append and end the
        // load-more indicator.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
            mList.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (bean.data.Bills != null) {
            mList.addAll(bean.data.Bills);
        }
        billListAdapter.notifyDataSetChanged();

    }

    @Override
    public void getBillListDataShort() {
        // Retries through autoRefresh, which reloads page 1 and the balance data rather than only
        // the failed page.
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                refreshLayout.autoRefresh();
            }
        });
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
    public void onLongToken() {
        // On long token expiry, sends the user to log in again.
        TokenUtil.startLogin(this);
    }

    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
        // Both indicators are ended because the failed request could have been a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Before the first response there is no total to compare against, so load-more just ends.
        if (billListBean == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        // pageNum is raised before the check, and the request uses the raised number. For example,
        // with total 25 and 20 rows loaded it asks for the next page; with 25 loaded it shows the
        // no-more toast and requests nothing.
        pageNum++;
        if (mList.size() >= billListBean.data.total) {
            UIUtils.showToast("没有更多数据了");
            refreshLayout.finishLoadMore();
        } else {
            mPresenter.getBillList(payStatus, pageNum, receiveTime);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        mPresenter.getBillList(payStatus, pageNum, receiveTime);
        // Balances are reloaded along with page 1 on every refresh, including refreshes caused by
        // filter changes.
        mPresenter.getUserQY();
    }

    @Override
    public void onShortToken() {
    }
}
