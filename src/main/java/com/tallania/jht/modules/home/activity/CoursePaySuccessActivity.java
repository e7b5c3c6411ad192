/*
 * Shows the result after a course payment. A header displays the order number and offers two
 * buttons, one to the holdings screen and one back, and a recommended-course banner sits below it.
 * The course list comes from the presenter. Both the first load in initView and pull-to-refresh
 * send the same request, and the presenter's reply goes to fillCourseList, which refills the
 * shared list and redraws the adapter.
 */
package com.tallania.jht.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.DensityUtil;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.common.utils.ToastUtil;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.home.adapter.HomeMainAdapter;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.my.activity.hold.HoldActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CoursePaySuccessActivity extends BaseActivityNew<CousePaySuccessContract.Present> implements CousePaySuccessContract.View {

    /**
     * The adapter holds this same list, so fillCourseList changes it in place instead of replacing
     * it, and the adapter sees the new items.
     */
    private List<HomeBean> datas = new ArrayList<>();

    @BindView(R.id.view_refresh)
    SmartRefreshLayout view_refresh;
    @BindView(R.id.view_recyler)
    RecyclerView view_course;
    private HomeMainAdapter homeMainAdapter;
    View headView;
    String orderNo;

    TextView tv_order_no;
    Button btn_look_order_detail, btn_back;

    @Override
    public void initView() {
        super.initView();
        orderNo = getIntent().getStringExtra("orderNo");
        tvTitle.setText("结果详情");
        // With a null root, the attachToRoot flag has no effect and the inflated view is returned
        // unattached, ready to become an adapter header.
        headView = LayoutInflater.from(this).inflate(R.layout.view_pay_success, null, true);
        tv_order_no = (TextView) headView.findViewById(R.id.tv_order_no);
        btn_look_order_detail = (Button) headView.findViewById(R.id.btn_look_order_detail);
        btn_back = (Button) headView.findViewById(R.id.btn_back);
        tv_order_no.setText("订单已受理，交易成功后您将受到通知\n流水号：" + orderNo);
        homeMainAdapter = new HomeMainAdapter(this, datas);
        // The headers stack in the order they are added, so the pay-result header sits above the
        // recommend banner that addRecommendCourse adds next.
        homeMainAdapter.addHeaderView(headView);
        addRecommendCourse();
        view_course.setLayoutManager(new LinearLayoutManager(this));
        view_course.setAdapter(homeMainAdapter);
        //点击去到持仓界面
        btn_look_order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mCurrentActivity, HoldActivity.class));
            }
        });
        //返回上一界面
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //跳转详情
        homeMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click that StrUtils.isFastClick flags as too quick is dropped.
                if (StrUtils.isFastClick()) {
                    return;
                }
                // rushEnd is parsed as a long and compared with TimeUtils.getTime. For example, a
                // rush end later than now with initAmount -1 shows the sold-out toast, while the
                // same rush end with initAmount 0, or any rush end already passed, opens the
                // detail screen with that bean.
                if (Long.parseLong(datas.get(position).getRushEnd()) > TimeUtils.getTime() && datas.get(position).getInitAmount() < 0) {
                    UIUtils.showToast("已售罄");
                } else {
                    Intent mIntent = new Intent(mCurrentActivity, ShopDetailActivityNew.class);
                    mIntent.putExtra("homeBean", (Serializable) datas.get(position));
                    startActivity(mIntent);
                }
            }
        });
        // Load-more is off because every request asks only for page 1.
        view_refresh.setEnableLoadMore(false);
        //下拉刷新
        view_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh repeats the initial request: limit 5, orHot "0" and page 1; the
                // presenter does not send the empty cityId, category and keyword.
                mPresenter.getHotCourseSuccess(5, "0", "", 1, "", "");
            }
        });
        mPresenter.getHotCourseSuccess(5, "0", "", 1, "", "");
    }

    private void addRecommendCourse() {
        LinearLayout recommendCourse = new LinearLayout(this);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        recommendCourse.setLayoutParams(params);
        recommendCourse.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.home_recommend_course_icon);
        imageView.setPadding(0, DensityUtil.dip2px(this, 15), 0, DensityUtil.dip2px(this, 15));
        recommendCourse.addView(imageView);
        homeMainAdapter.addHeaderView(recommendCourse);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.acitivity_course_pay_success;
    }

    @Override
    protected Context provideContentActivity() {
        return null;
    }

    @Override
    protected CousePaySuccessContract.Present createPresenter() {
        return new CousePaySuccessContract.Present(this);
    }

    @Override
    public void fillCourseList(List<HomeBean> homeBeans) {
        // The refresh spinner is stopped first, so it ends even when the reply is null.
        view_refresh.finishRefresh();
        datas.clear();
        // A null reply leaves the list empty, which shows only the headers.
        if (homeBeans != null) {
            datas.addAll(homeBeans);
        }
        homeMainAdapter.notifyDataSetChanged();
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
        //token失效 1短token 2长token
        TokenUtil.startLogin(this);
    }

    @Override
    public void ToastErrorMessage(String msg) {
        ToastUtil.toastShort(msg);
    }
}
