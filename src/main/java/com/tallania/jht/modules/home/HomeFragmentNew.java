/*
 * Builds the home screen: a vertical course list whose header holds a banner carousel, a VIP
 * banner image, a horizontally snapping row of organizations and a recommend-course heading image.
 * initView wires the views and asks the presenter for banners and organizations. The presenter
 * answers through fillBanner, fillCourseList and fillOrganList, and each of these stops the
 * pull-to-refresh animation and refills the list its adapter shows. Pull-to-refresh re-reads the
 * location, repeats both requests and calls loadData for the course list. The VIP banner is shown
 * or hidden from a stored level each time the fragment resumes or becomes visible.
 */
package com.tallania.jht.modules.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.library.banner.BannerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallania.jht.R;
import com.tallania.jht.bean.search.OrganizationBean;
import com.tallania.jht.common.app.MyApp;
import com.tallania.jht.common.base.MyBaseFragment;
import com.tallania.jht.common.utils.DensityUtil;
import com.tallania.jht.common.utils.ListUtils;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.common.utils.ToastUtil;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.snapview.GravitySnapHelper;
import com.tallania.jht.common.view.snapview.GravitySnapRecyclerView;
import com.tallania.jht.modules.WebBannerAdapter;
import com.tallania.jht.modules.home.activity.ShopDetailActivityNew;
import com.tallania.jht.modules.home.activity.notice.NoticeMessageActivity;
import com.tallania.jht.modules.home.adapter.HomeMainAdapter;
import com.tallania.jht.modules.home.adapter.HomeOrganizationAdapter;
import com.tallania.jht.modules.home.entity.BannerEntity;
import com.tallania.jht.modules.home.entity.BeanAssObjBean;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.sys.activity.group_detail.GroupDetailActivity;
import com.tallania.jht.modules.sys.entity.MergeSearchBean;
import com.tallania.jht.modules.util.Statistics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页的Fragment
 */

public class HomeFragmentNew extends MyBaseFragment<HomeFragmentContract.Present> implements HomeFragmentContract.View {

    @BindView(R.id.view_refresh)
    SmartRefreshLayout view_refresh;
    @BindView(R.id.view_recyler)
    RecyclerView view_course;

    /**
     * fillCourseList refills datas in place and then notifies this adapter.
     */
    private HomeMainAdapter homeMainAdapter;

    private View headView;
    private GravitySnapRecyclerView view_organization;//机构
    private HomeOrganizationAdapter homeOrganizationAdapter;

    private BannerLayout banner2;
    private List<String> bannerlist = new ArrayList<>();

    private List<HomeBean> datas = new ArrayList<>();
    private List<OrganizationBean.Item> organList = new ArrayList<>();

    /**
     * Fallback coordinates sent with the organization request until getLatAndLon finds a location;
     * they are strings because the presenter takes them that way.
     */
    private String lat = "31.20837";
    private String lon = "121.626566";

    private ImageView iv_vip_banner;

    @Override
    protected HomeFragmentContract.Present createPresenter() {
        return new HomeFragmentContract.Present(this);
    }

    @OnClick({ R.id.iv_menu,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_menu://to消息通知页面
                Intent intent = new Intent(mActivity, NoticeMessageActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        //设置标题
        mTitleBar.setVisibility(View.VISIBLE);
        tvTitle.setText("首页");
        mIvBack.setVisibility(View.INVISIBLE);
        ivMenu.setVisibility(View.VISIBLE);
        ivMenu.setImageResource(R.mipmap.message_icon);
        // Inflated with no parent, so the root layout params in the header XML are not applied;
        // the three lookups below search this header, not the fragment layout.
        headView = getLayoutInflater().inflate(R.layout.fragment_home_header2, null);
        view_organization = (GravitySnapRecyclerView) headView.findViewById(R.id.view_organization);
        iv_vip_banner = (ImageView) headView.findViewById(R.id.iv_vip_banner);
        banner2 = (BannerLayout) headView.findViewById(R.id.banner2);
        banner2.setItemSpace(UIUtils.dip2Px(6));
        GravitySnapHelper gravitySnapHelper = new GravitySnapHelper(Gravity.START);
        gravitySnapHelper.attachToRecyclerView(view_organization);

        // headView is added before the image from addRecommendCourse, so it sits above it.
        homeMainAdapter = new HomeMainAdapter(mActivity, datas);
        homeMainAdapter.addHeaderView(headView);
        view_course.setLayoutManager(new LinearLayoutManager(mActivity));
        view_course.setAdapter(homeMainAdapter);

        homeOrganizationAdapter = new HomeOrganizationAdapter(mActivity, organList);
        view_organization.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        view_organization.setAdapter(homeOrganizationAdapter);

        // The location must be read before getRecommendOrganList so the current lat/lon are sent
        // rather than the fallbacks; the course list is not requested here but through loadData.
        getLatAndLon();
        addRecommendCourse();
        mPresenter.getBannerSuccess();
        mPresenter.getRecommendOrganList(lat, lon);
        // Only pull-down refresh is used; the list has no paging.
        view_refresh.setEnableLoadMore(false);
        view_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getLatAndLon();
                mPresenter.getBannerSuccess();
                mPresenter.getRecommendOrganList(lat, lon);
                loadData();

            }
        });
        initListener2();

    }

    @Override
    protected void userVisibleHint(boolean isVisibleToUser) {

    }

    private void initListener2() {

        homeMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click is logged even when the fast-click check below drops it.
                Statistics.statistics(mActivity, "teachHomeKey", "列表产品" + datas.get(position).getProName() + "被点击了", "teachHomeList");

                // Proceeds only when StrUtils.isFastClick returns false; position is used directly
                // as the index into datas.
                if (!StrUtils.isFastClick()) {
                    // The sold-out toast needs both tests: getRushEnd parsed as a long is later
                    // than TimeUtils.getTime(), and getInitAmount is negative. A non-numeric
                    // rushEnd throws NumberFormatException here. Example: rushEnd 2000, time 1000
                    // and initAmount -1 show the toast; initAmount 0 opens the detail page.
                    if (Long.parseLong(datas.get(position).getRushEnd()) > TimeUtils.getTime() && datas.get(position).getInitAmount() < 0) {
                        UIUtils.showToast("已售罄");
                    } else {
                        //先把列表数据带到详情界面做初始化
                        Intent intent = new Intent(mActivity, ShopDetailActivityNew.class);
                        // The bean goes in as Serializable, so HomeBean must implement it or the
                        // cast fails at run time.
                        intent.putExtra("homeBean", (Serializable) datas.get(position));
                        startActivity(intent);
                    }


                }
            }
        });
        iv_vip_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, BuyVipActivity.class);
                mActivity.startActivity(intent);
            }
        });
        homeOrganizationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MergeSearchBean mergeSearchBean = new MergeSearchBean();
                // organId arrives as a string and must parse as an int, or Integer.parseInt throws
                // before the detail page opens.
                mergeSearchBean.organId = Integer.parseInt(organList.get(position).organId); //机构ID
                mergeSearchBean.shopId = organList.get(position).shopId;                      //商铺ID
                mergeSearchBean.address = organList.get(position).address;                    //地址
                mergeSearchBean.followStatus = organList.get(position).followStatus;         //关注标记
                mergeSearchBean.titleName = organList.get(position).organName;
                startActivity(new Intent(mActivity, GroupDetailActivity.class)
                        .putExtra("mergeSearchBean", mergeSearchBean));
            }
        });
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only becoming visible is handled; hiding leaves the VIP banner as it is.
        if (isVisible) {
            setVipBannerVisible();
        }

    }

    private void setVipBannerVisible() {
        // A missing key reads as level 0, so the banner shows until a nonzero level is stored.
        if (PreUtils.getInt("VIP_LEVEL_KEY", 0) == 0) {//vip会员等级0 正常显示，如果是其他的（vip）不显示。
            iv_vip_banner.setVisibility(View.VISIBLE);
        } else {
            iv_vip_banner.setVisibility(View.GONE);
        }

    }

    @Override
    protected void loadData() {
        // Called on pull-to-refresh; the result comes back through fillCourseList.
        mPresenter.getHotCourseSuccess(5, "0", "", 1, "", "");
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
        // type is ignored; every expired-token report sends the user to login.
        TokenUtil.startLogin(mActivity);
    }

    @Override
    public void ToastErrorMessage(String msg) {
        ToastUtil.toastShort(msg);
    }

    @Override
    public void fillBanner(BannerEntity model) {
        // Each of the three fill callbacks stops the refresh animation, so it ends at the first
        // response to arrive.
        view_refresh.finishRefresh();
        view_refresh.finishLoadMore();
        List<BeanAssObjBean> data = model.getData();
        // When ListUtils.isEmpty reports no items, the current banner is left untouched.
        if (!ListUtils.isEmpty(data)) {
            for (BeanAssObjBean beanAssObjBean : data) {
                bannerlist.add(beanAssObjBean.getUrl());
            }
            // 不足3张时复制第一张补齐
            if (data.size() < 3 && data.size() > 0) {
                if (data.size() == 1) {
                    data.add(data.get(0));
                    data.add(data.get(0));
                } else {
                    data.add(data.get(0));
                }
            }
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < data.size(); i++) {
                list.add(data.get(i).getUrl());
            }
            // A new adapter is set on each banner response, replacing the old pages.
            WebBannerAdapter wa = new WebBannerAdapter(getActivity(), list);
            banner2.setAdapter(wa);
            ViewGroup.LayoutParams layoutParams = banner2.getLayoutParams();
            int screenWidth = ScreenUtils.getScreenWidth();
            int allMargin = UIUtils.dip2Px(30);
            double v = 0.46956521739130436;
            // Height is the fixed ratio times the width left after 30dp of margin, plus 19dp.
            // Example: a 1080px screen at 3x density gives 30dp = 90px and 19dp = 57px, so 0.4696
            // × 990 = 464.9, truncated to 464, plus 57 = 521px.
            layoutParams.height = (int) (v * (screenWidth - allMargin)) + UIUtils.dip2Px(19);

            banner2.setLayoutParams(layoutParams);

        }
        initBanner();

    }

    private void initBanner() {

    }


    private void getLatAndLon() {
        // Each coordinate is overwritten only when a location object exists; otherwise the
        // previous value, starting from the fallbacks, is kept.
        if (MyApp.getMapLocations() != null && !TextUtils.isEmpty(MyApp.getMapLocations().getLatitude() + ""))
            lat = MyApp.getMapLocations().getLatitude() + "";
        if (MyApp.getMapLocations() != null && !TextUtils.isEmpty(MyApp.getMapLocations().getLongitude() + ""))
            lon = MyApp.getMapLocations().getLongitude() + "";
    }

    @Override
    public void fillCourseList(List<HomeBean> list) {
        view_refresh.finishRefresh();
        view_refresh.finishLoadMore();

        // Replaces rather than appends; a null list leaves the course list empty.
        datas.clear();
        if (list != null) datas.addAll(list);
        homeMainAdapter.notifyDataSetChanged();

    }

    @Override
    public void fillOrganList(OrganizationBean organizationBean) {
        view_refresh.finishRefresh();
        view_refresh.finishLoadMore();

        organList.clear();
        // organizationBean itself must not be null; a null data field just empties the
        // organization row.
        if (organizationBean.data != null) organList.addAll(organizationBean.data);
        homeOrganizationAdapter.notifyDataSetChanged();

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on each resume so a level stored while another screen was on top takes effect
        // on return.
        setVipBannerVisible();
    }

    /**
     * Adds a centered heading image as a second header below headView, with 5dp top and 10dp
     * bottom padding, built in code rather than inflated.
     */
    private void addRecommendCourse() {
        LinearLayout linearLayout = new LinearLayout(mActivity);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(Gravity.CENTER);

        ImageView imageView = new ImageView(mActivity);
        imageView.setImageResource(R.mipmap.home_recommend_course_icon);
        imageView.setPadding(0, DensityUtil.dip2px(mActivity, 5), 0, DensityUtil.dip2px(mActivity, 10));
        linearLayout.addView(imageView);

        homeMainAdapter.addHeaderView(linearLayout);


    }



}
