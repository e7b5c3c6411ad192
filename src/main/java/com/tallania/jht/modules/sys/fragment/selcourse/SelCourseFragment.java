/*
 * Shows a paged, searchable product list with a side drawer of category filters, and sends list
 * actions into buy, transfer and order dialogs. Each filter change, search result, refresh or
 * load-more resets or advances page and calls the presenter's getHomeList; onGetSelSuccess then
 * replaces or appends to mList depending on page. Ordering spans several callbacks: an order tap
 * stores bean and fetches prices, onGoodsPriceSuccess sets maxPrice and opens the order dialog,
 * its submit stores mHomeBeans, OrderNumer and OederMode and requests shop detail, and
 * onShopSuccess2 passes these to the payment screen. Token-failure callbacks renew the token and
 * repeat the same request from the stored fields.
 */
package com.tallania.jht.modules.sys.fragment.selcourse;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseFragment;
import com.tallania.jht.common.loading.ShopTurnDialog;
import com.tallania.jht.common.loading.ShoppingDialog;
import com.tallania.jht.common.uikit.TipView;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.ListUtils;
import com.tallania.jht.common.utils.OrderDialogUtil;
import com.tallania.jht.common.utils.PanicBuyingDialogUtil;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.Screen.ScreenDensityUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TimeUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.TransferOrderDialogUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.view.NontradableDialog;
import com.tallania.jht.modules.home.activity.ShopDetailsActivity;
import com.tallania.jht.modules.home.activity.notice.NoticeMessageActivity;
import com.tallania.jht.modules.home.adapter.HomesAdapter;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.home.entity.HomeEntity;
import com.tallania.jht.modules.my.activity.mycollection.CollectionsActivity;
import com.tallania.jht.modules.my.activity.pay.PayGoOnActivity;
import com.tallania.jht.modules.sys.activity.SearchActivity;
import com.tallania.jht.modules.sys.activity.main.MainActivity;
import com.tallania.jht.modules.sys.adapter.CateAdapter;
import com.tallania.jht.modules.sys.adapter.SelAdapter;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;
import com.tallania.jht.modules.sys.view.SpaceItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelCourseFragment extends BaseFragment<ISelCoursePresenter> implements ISelCourseView, OnRefreshLoadMoreListener {

    @BindView(R.id.course_dialong)
    ImageView courseDialong;
    @BindView(R.id.et_search)
    TextView courseSearch;
    @BindView(R.id.course_collection)
    ImageView courseCollection;
    @BindView(R.id.course_comp)
    ImageView courseComp;
    @BindView(R.id.course_tab)
    LinearLayout courseTab;
    @BindView(R.id.course_notic)
    View courseNotic;
    @BindView(R.id.drawable_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.cate_recycle)
    RecyclerView mCateRecycle;
    @BindView(R.id.public_rv_show)
    PowerfulRecyclerView publicRvShow;
    @BindView(R.id.public_refresh_layout)
    SmartRefreshLayout publicRefreshLayout;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    @BindView(R.id.public_tip_view)
    TipView publicTipView;
    /**
     * Not bound by ButterKnife; loadData assigns both from the inflated drawer header view.
     */
    TextView mCateCancel;
    TextView mCateConfirm;
    @BindView(R.id.search_img_clean)
    ImageView mSearchimgclean;
    private SelAdapter mHomeAdapter;
    private List<HomeBean> mList = new ArrayList<>();
    /**
     * Total pages reported by the last list response; onLoadMore compares page against it.
     */
    private int totalPage = 0;
    /**
     * Page size sent with every list request.
     */
    private int pageD = 10;
    /**
     * 1-based page of the last list request; onGetSelSuccess reads it to choose between replacing
     * and appending.
     */
    private int page = 1;
    boolean dss = false;
    /**
     * Current search text, sent with every list request; empty after a clear.
     */
    private String searchStr = "";
    private int dialogType = 0;

    ShoppingDialog mShoppingDialog = null;
    ShopTurnDialog mShopTurnDialog = null;
    /**
     * Product of the order in progress; onShopSuccess2 and onShopToken read it, so it is set
     * before each getShopDetail call.
     */
    private HomeBean mHomeBeans = null;
    /**
     * Passed unchanged into every list request; nothing in this class adds to it.
     */
    JSONArray strArray = new JSONArray();
    /**
     * Selected category ids resent on refresh, load-more, search and token retry; after a confirm
     * it holds the list returned by getSelectData.
     */
    List<Integer> typeArray = new ArrayList<>();
    /**
     * Product whose goods price is being fetched; read by onGoodsPriceSuccess and by the token
     * retry.
     */
    private HomeBean bean = new HomeBean();
    /**
     * Price kept as text; ShouDialog's submit and onShopToken parse it with Double.valueOf, so it
     * must hold a number by then.
     */
    private String maxPrice = "";
    private String OrderNumer = "";
    private String OederMode = "1";
    /**
     * Host activity, used for the scroll-to-top hook and the bottom bar changes.
     */
    private MainActivity mainActivity;
    /**
     * Set in setUserVisibleHint; the scroll listener changes the bottom bar only while this is
     * true.
     */
    private boolean isVisvableToUs;
    private boolean isClickTabRefreshing;
    private NontradableDialog mNontradableDialog;

    CateAdapter mCateAdapter;
    /**
     * Backing list of mCateAdapter; onGetCate appends into this same list and then notifies the
     * adapter.
     */
    List<CateBean> mCateBeanList = new ArrayList<>();

    @Override
    protected ISelCoursePresenter createPresenter() {
        return new ISelCoursePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_sel_course;
    }

    @Override
    public void initView(View view) {
        // The cast requires the fragment to be hosted by MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity) getActivity();
        mNontradableDialog = new NontradableDialog(getContext());
    }

    @Override
    public void loadData() {
        // Locked closed, the drawer cannot be swiped open; the course_dialong button opens and
        // closes it from code.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mCateAdapter = new CateAdapter(mCateBeanList);
        mCateAdapter.bindToRecyclerView(publicRvShow);
        // Inflated without a parent; it carries the confirm and reset buttons and becomes the
        // category adapter's header below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.heade_sel_course_slide_layout,null);
        mCateCancel = view.findViewById(R.id.dialog_cancel);
        mCateConfirm = view.findViewById(R.id.dialog_confirm);
        mCateConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statistics("courseKey","完成","courseSelectionComplete");
                // Confirm restarts at page 1 with the categories selected now, then copies them
                // into typeArray so later refresh and load-more keep the same filter.
                page = 1;
                mPresenter.getHomeList(pageD, "", "", new JSONArray(), page, searchStr, strArray,
                        isJson(mCateAdapter.getSelectData()), new JSONArray(), "");
                typeArray = mCateAdapter.getSelectData();
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)){
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
            }
        });
        mCateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statistics("courseKey","重置","courseSelectionClear");
                // Reset clears both the adapter selection and typeArray, then reloads page 1 with
                // an empty category array.
                mCateAdapter.clearSelectData();
                page = 1;
                typeArray.clear();
                mPresenter.getHomeList(pageD, "", "", new JSONArray(), page, searchStr, strArray,
                        new JSONArray(), new JSONArray(), "");
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)){
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
            }
        });

        mCateAdapter.setHeaderView(view);

        mCateAdapter.setEmptyView(R.layout.page_shop_no_empty);
        // Categories are laid out in two columns, spaced by the pxTodp conversion of 20.
        mCateRecycle.setLayoutManager(new GridLayoutManager(getContext(),2));
        mCateRecycle.addItemDecoration(new SpaceItemDecoration(ScreenDensityUtils.pxTodp(getContext(),20)));
        mCateRecycle.setHasFixedSize(true);
        mCateRecycle.setAdapter(mCateAdapter);
        // The fragment handles both pull-to-refresh and load-more from SmartRefreshLayout.
        publicRefreshLayout.setOnRefreshLoadMoreListener(this);

        mHomeAdapter = new SelAdapter(mActivity, mList);
        mHomeAdapter.bindToRecyclerView(publicRvShow);
        mHomeAdapter.setEmptyView(R.layout.page_shop_no_empty);
        publicRvShow.setAdapter(mHomeAdapter);
        // The adapter's own load-more stays off; paging comes only through onLoadMore.
        mHomeAdapter.setEnableLoadMore(false);
        mShopTurnDialog = new ShopTurnDialog(mActivity);
        mShoppingDialog = new ShoppingDialog(mActivity);
        // First request at page 1; typeArray is still empty here, so no category filter applies.
        mPresenter.getHomeList(pageD, "", "", new JSONArray(), page, searchStr, strArray, isJson(typeArray), new JSONArray(), "");
        // Categories load once here; onRefresh loads them again only while the list is still
        // empty.
        getCateData();
        init_Listener();
    }

    /**
     * Builds the category query with an empty id list and empty name and status; the result
     * arrives in onGetCate, or in onGetCateToken after a token failure.
     */
    private void getCateData() {
        JSONObject param = new JSONObject();
        try {
            param.put("productCateId", new ArrayList());
            param.put("cateName","");
            param.put("status","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.getCate(param);
    }


    public void init_Listener() {

        mHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logged before the fast-click check, so repeated taps are still counted even when
                // they are ignored.
                statistics("courseKey","产品"+mList.get(position).getProName()+"点击了","courseSelectionList");
                PreUtils.putString("from", "sel");
                if (!StrUtils.isFastClick()) {
                    // Opening is blocked when the rush end time, parsed as a long, is later than
                    // now and initAmount is below zero; for example a future end with initAmount
                    // -1 shows the toast and returns. A non-numeric rushEnd would make parseLong
                    // throw.
                    if (Long.parseLong(mList.get(position).getRushEnd()) > TimeUtils.getTime()&&mList.get(position).getInitAmount()<0) {
                        UIUtils.showToast("已售罄");
                        return;
                    }
                    Intent intent = new Intent(mActivity, ShopDetailsActivity.class);
                    intent.putExtra("shopDetails", (Serializable) mList.get(position));
                    startActivity(intent);
                }
            }
        });


        mHomeAdapter.setQShopClickListener(new SelAdapter.OnQShopClickListener() {
            @Override
            public void onQShopClick(HomeBean mHomeBean) {
                // All three dialog callbacks share this check: outside trading hours the notice
                // dialog is shown once, with the text from TimeUtils.getData, and a second tap
                // while it is visible does nothing.
                if (TimeUtils.isNontradable()){
                    if (mNontradableDialog.isShowing())return;
                    mNontradableDialog.show();
                    mNontradableDialog.setTvHintText(TimeUtils.getData());
                }else {
                    qShouDialog(mHomeBean);
                }
            }
        });


        mHomeAdapter.setShopClickListener(new SelAdapter.OnShopClickListener() {
            @Override
            public void onShopClick(HomeBean bean) {
                statistics("courseKey","这款"+bean.getProName()+"产品订购点击了","courseSelection");
                if (TimeUtils.isNontradable()){
                    if (mNontradableDialog.isShowing())return;
                    mNontradableDialog.show();
                    mNontradableDialog.setTvHintText(TimeUtils.getData());
                }else {
                    // Qualified with the class name because the parameter shadows the field; the
                    // field is what onGoodsPriceSuccess reads when the price arrives.
                    SelCourseFragment.this.bean = bean;
                    mPresenter.getGoodsPriceSuccess(PreUtils.getString("phoneStr", ""),
                            PreUtils.getString("authToken", ""),
                            PreUtils.getString("userId", ""), bean.getProNum());
                }
            }
        });
        mHomeAdapter.setTraClickListener(new HomesAdapter.OnTraClickListener() {
            @Override
            public void onTraClick(HomeBean mHomeBean) {
                if (TimeUtils.isNontradable()){
                    if (mNontradableDialog.isShowing())return;
                    mNontradableDialog.show();
                    mNontradableDialog.setTvHintText(TimeUtils.getData());
                }else {
                    zrDialog(mHomeBean);//转让的弹窗
                }
            }
        });
        mainActivity.setScrollListener(new MainActivity.onScrollTop() {
            @Override
            public void scrollTop() {
                // MainActivity calls this hook to jump the list back to the first item.
                publicRvShow.scrollToPosition(0);
            }
        });
        //滑动监听
        publicRvShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only acts while visible: past 200 px the bottom bar changes, under 20 px it is
                // restored, and between them nothing changes, so a 150 px offset keeps the current
                // state.
                if (isVisvableToUs) {
                    if (getScollYDistance() > 200) {
                        mainActivity.changeBottom();
                    }
                    if (getScollYDistance() < 20) {
                        mainActivity.recoverBottom();
                    }
                }
            }
        });

    }


    @Override
    protected void userVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // The notification count is read on every show; above zero the badge appears,
            // otherwise it is hidden. The null check covers a hint that arrives before the views
            // are bound.
            int notification = PreUtils.getInt("notificat", 0);
            if (courseNotic != null) {
                if (notification > 0) {
                    courseNotic.setVisibility(View.VISIBLE);
                } else {
                    courseNotic.setVisibility(View.GONE);
                }
            }
        }
    }


    @OnClick({R.id.course_dialong, R.id.et_search, R.id.course_collection, R.id.course_comp,R.id.search_img_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_dialong:
                // The same button toggles the drawer, logging a different event for closing and
                // opening.
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)){
                    statistics("courseKey","隐藏左上方点击事件","courseSelectionHidderView");
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }else {
                    statistics("courseKey","左上方点击事件","courseSelectionShowView");
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }

                break;
            case R.id.et_search:
                //搜索
                statistics("courseKey","搜索","courseSelectionSearch");
                Intent intent = new Intent(mActivity, SearchActivity.class);
                PreUtils.putString("from", "sel");
                // The search result comes back to onActivityResult under this request code.
                startActivityForResult(intent, 20086);
                break;
            case R.id.course_collection:
                statistics("courseKey","收藏","courseSelectionCollection");
                startActivity(new Intent(mActivity, CollectionsActivity.class));
                break;
            case R.id.course_comp:
                statistics("courseKey","消息","courseSelectionMessage");
                startActivity(new Intent(mActivity, NoticeMessageActivity.class));
                break;
            case R.id.search_img_clean:
                statistics("courseKey","清空文字","courseSelectionClearClear");
                // Clearing the search resets the text, the page and the clear icon, and reloads
                // page 1 without the search term.
                courseSearch.setText("");
                page = 1;
                searchStr = "";
                mPresenter.getHomeList(pageD, "", "", new JSONArray(), page, searchStr, strArray, new JSONArray(), new JSONArray(), "");
                mSearchimgclean.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Same search launch as the search tap, but it records "home" as the source and logs no event.
     */
    public void searchPerform() {
        Intent intent = new Intent(mActivity, SearchActivity.class);
        PreUtils.putString("from", "home");
        startActivityForResult(intent, 20086);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHomeAdapter != null) {
            // Stops the adapter's timers so they do not keep running after the fragment is
            // destroyed.
            mHomeAdapter.cancelAllTimers();
        }
    }


    /**
     * Copies each element in order into a new JSONArray; an empty list gives an empty array, and a
     * null list throws NullPointerException.
     */
    private JSONArray isJson(List list) {
        JSONArray j = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            j.put(list.get(i));
        }
        return j;
    }

    //显示转让详情
    private void zrDialog(HomeBean mHomeBean) {
        dialogType = 1;
        // Guide price is the rush price reduced by the down rate: rushPrice 100 with downRate 0.2
        // gives 80, used for both the guide and the maximum price.
        double mGuidePrice = mHomeBean.getRushPrice() * (1.00 - mHomeBean.getDownRate());
        TransferOrderDialogUtil.builder(mShopTurnDialog)
                .setContext(getContext())
                .setGuidePrice(mGuidePrice)
                .setMaxPrice(mGuidePrice)
                .setMaxNum(mHomeBean.getInitAmount())
                .setProdName(mHomeBean.getProName())
                .showDialog()
                .setRequstApi(new TransferOrderDialogUtil.OnRequestApiListener() {
                    @Override
                    public void onRequestApi(int sum) {
                    }
                });

    }

    //抢购或者是选率，打开的弹框。
    private void qShouDialog(HomeBean mHomeBean) {
        dialogType = 1;
        // The buy dialog is built on mShopTurnDialog, the same dialog object the transfer dialog
        // uses.
        PanicBuyingDialogUtil.builder(mShopTurnDialog)
                .setInitPrice(mHomeBean.getInitPrice())
                .setMaxNum(mHomeBean.getInitAmount())
                .setProName(mHomeBean.getProName())
                .setRushPrice(mHomeBean.getRushPrice())
                .setRushEnd(mHomeBean.getRushEnd())
                .setRushTime(mHomeBean.getRushTime())
                .showDialog()
                .setRequestApiListener(new PanicBuyingDialogUtil.onRequestApiListener() {
                    @Override
                    public void onRequestApi(int number,String mode) {
                        // Stores the product, quantity, mode and rush price so that onShopSuccess2
                        // and the onShopToken retry can reuse them.
                        mHomeBeans = mHomeBean;
                        // dialogType takes the number chosen in the panic-buy dialog. It was set to
                        // 1 when the dialog opened.
                        dialogType = number;
                        OrderNumer = number + "";
                        OederMode = mode;
                        maxPrice = String.valueOf(mHomeBean.getRushPrice());
                        // The loading indicator shown here is hidden by onShopSuccess2 or
                        // onShopError.
                        load();
                        mPresenter.getShopDetail(mHomeBean.getProNum(), mHomeBean.getProName(),
                                mode,number+"", StrUtils.isDouble(mHomeBean.getRushPrice()));

                    }
                });
    }


    /**
     * Order dialog, opened only from onGoodsPriceSuccess once maxPrice holds the fetched maximum
     * price.
     */
    private void ShouDialog(HomeBean mHomeBean) {
        //选率弹窗
        OrderDialogUtil.builder(mShoppingDialog)
                .setMaxPrice(maxPrice)
                .setZdPrice(mHomeBean.getGuidePrice())
                .setProdName(mHomeBean.getProName())
                .ShouDialog()
                .setSubmitOrder(new OrderDialogUtil.SubmitOrder() {
                    @Override
                    public void submit(int orderType, int sum) {
                        statistics("courseKey","这款产品"+mHomeBean.getProName()+"提交订单了","courseSelectionSubmit");
                        // The chosen quantity and order type are stored as text before the
                        // request, so the token retry can resend the same values.
                        OrderNumer = String.valueOf(sum);
                        OederMode = String.valueOf(orderType);
                        mHomeBeans = mHomeBean;
                        load();
                        mPresenter.getShopDetail(mHomeBeans.getProNum(), mHomeBeans.getProName(),
                                OederMode,OrderNumer,
                                StrUtils.isDouble(Double.valueOf(maxPrice)));
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the check: with totalPage 3 and page 3 it becomes 4, no request
        // is sent and the load-more indicator is stopped.
        page++;
        if (page <= totalPage) {
            mPresenter.getHomeList(pageD, "", "", new JSONArray(), page, searchStr, strArray,
                    isJson(typeArray), new JSONArray(), "");
        } else {
            UIUtils.showToast("暂无更多数据");
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Retries the category load when the drawer list is still empty, for example after an
        // earlier failure.
        if (mCateBeanList==null||mCateBeanList.size()==0){
            getCateData();
        }
        page = 1;
        mPresenter.getHomeList(pageD, "", "", new JSONArray(), page, searchStr, strArray,
                isJson(typeArray), new JSONArray(), "");
    }


    //以下是ISelCourseView接口的方法
    @Override
    public void onGetSelSuccess(HomeEntity selEntity) {
        // Both indicators are stopped, because the same callback serves refresh and load-more.
        totalPage = selEntity.getTotalPage();
        publicRefreshLayout.finishLoadMore();
        publicRefreshLayout.finishRefresh();
        // Later pages are appended, and an empty later page leaves the list unchanged; page 1
        // always clears first, so an empty first page shows the empty view.
        if (page > 1) {
            if (selEntity.getData() != null && selEntity.getData().size() > 0) {
                mList.addAll(selEntity.getData());
                mHomeAdapter.notifyDataSetChanged();
            }
        } else {
            mList.clear();
            if (selEntity.getData() != null && selEntity.getData().size() > 0) {
                mList.addAll(selEntity.getData());
            }
            mHomeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetSelTokenFail() {
        // After the token is renewed the list restarts from page 1 with the current search and
        // categories.
        TokenUtil.startRequestToken(getContext(), new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {

                page = 1;
                mPresenter.getHomeList(pageD, "", "", new JSONArray(), page, searchStr, strArray,
                        isJson(typeArray), new JSONArray(), "");
            }
        });
    }

    @Override
    public void onShopSuccess2(ShopDetailBean shopDetailBean) {
        hide();
        // A null detail only hides the loader; otherwise the stored product, price, quantity and
        // the returned order ids go to the payment screen.
        if (shopDetailBean != null) {
            Intent intent = new Intent(mActivity, PayGoOnActivity.class);
            intent.putExtra("pay", ListUtils.HomeBeanToQueryBean(mHomeBeans));
            intent.putExtra("maxPrice", maxPrice);
            intent.putExtra("sum", OrderNumer);
            intent.putExtra("orderId", shopDetailBean.getOrderId());
            intent.putExtra("orderTradeNumber", shopDetailBean.getOrderTradeNumber());
            startActivity(intent);
        }
    }


    @Override
    public void onShopToken() {

        // Resends the last shop-detail request from the stored fields; mHomeBeans must be set and
        // maxPrice numeric.
        TokenUtil.startRequestToken(getContext(), new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getShopDetail(mHomeBeans.getProNum(), mHomeBeans.getProName(), OederMode, OrderNumer,
                        StrUtils.isDouble(Double.valueOf(maxPrice)));
            }
        });

    }

    @Override
    public void onShopError(String erroMsg) {
        hide();
        // Connection errors are recognised by their message text and replaced with a network hint;
        // any other message is shown as it is.
        if (StrUtils.isString(erroMsg) || erroMsg.contains("failed to connect to")) {
            UIUtils.showToast("请检查网络是否连接");
        } else {
            UIUtils.showToast(erroMsg);
        }

    }

    @Override
    public void onSelError(String erroMsg) {
        hide();
        // Undoes the increment from onLoadMore, so the next load-more asks for the same page
        // again: a failed page 2 returns page to 1.
        if (page > 1) {
            page--;
        }
        publicRefreshLayout.finishLoadMore();
        publicRefreshLayout.finishRefresh();
    }

    @Override
    public void onColleError(String erroMsg) {
        hide();
        // Only the message text decides which of the two toasts is shown.
        if (erroMsg.contains("failed to connect to")) {
            UIUtils.showToast("连接失败");
        } else {
            UIUtils.showToast("操作失败");
        }
    }

    @Override
    public void onGoodsPriceSuccess(List<GoodsPriceBean> goodsPriceBeans) {
        hide();
        // Only the first entry's maximum price is used; a null or empty list opens no order
        // dialog.
        if (goodsPriceBeans != null && !goodsPriceBeans.isEmpty()) {
            maxPrice = goodsPriceBeans.get(0).getMaxPrice();
            ShouDialog(bean);
        }
    }

    @Override
    public void onGoodsPriceToken() {
        hide();
        TokenUtil.startRequestToken(getContext(),new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                // Retries the price request for the product stored in bean, with the saved phone,
                // auth token and user id.
                mPresenter.getGoodsPriceSuccess(PreUtils.getString("phoneStr",""),
                        PreUtils.getString("authToken",""),
                        PreUtils.getString("userId",""),bean.getProNum());
            }
        });
    }

    @Override
    public void onGoodsPriceError(String erroMsg) {
        hide();
        UIUtils.showToast(erroMsg);
    }

    @Override
    public void onGetCate(List<CateBean> list) {
        hide();
        if (list!=null && list.size()!=0){
            // Results are appended, never replaced; onRefresh reloads only while the list is
            // empty, so refreshes do not add duplicates.
            mCateBeanList.addAll(list);
            mCateAdapter.notifyDataSetChanged();
        }else {
            UIUtils.showToast("暂时没有数据");
        }
    }

    @Override
    public void onGetCateToken() {
        hide();
        // Rebuilds the same query as getCateData, so the retry after renewing the token matches
        // the first request.
        JSONObject param = new JSONObject();
        try {
            param.put("productCateId",new ArrayList());
            param.put("cateName","");
            param.put("status","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TokenUtil.startRequestToken(getContext(), new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getCate(param);
            }
        });
    }

    @Override
    public void onLongTokenFail() {
        hide();
        // Sends the user to login instead of retrying.
        TokenUtil.startLogin(getContext());
    }

    @Override
    public void onGetCateError(String erroMsg) {
        UIUtils.showToast(erroMsg);
    }

    @Override
    public void hideloading() {
        hide();
    }

    @Override
    public void showloading() {
        load();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a matching request and result code with non-null data is handled; the search text
        // falls back to the empty string given to setString.
        if (requestCode == 20086 && resultCode == 80066) {
            if (data != null) {
                searchStr = StrUtils.setString(data.getStringExtra("search"), "");
                courseSearch.setText(searchStr);
                mSearchimgclean.setVisibility(View.VISIBLE);
                if (dss) {
                    mHomeAdapter.loadMoreEnd(false);
                }
                // A new search restarts at page 1, keeping the current category filter.
                page = 1;
                mPresenter.getHomeList(pageD, "", "", new JSONArray(), page, searchStr, strArray,
                        isJson(typeArray), new JSONArray(), "");
            }

        }
    }


    /**
     * 获取Recycler 当前偏移量
     */
    public int getScollYDistance() {
        // Assumes a LinearLayoutManager and equal item heights: with first visible position 3,
        // item height 100 and top -40, the offset is 3*100+40 = 340.
        LinearLayoutManager layoutManager = (LinearLayoutManager) publicRvShow.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView != null) {
            int itemHeight = firstVisiableChildView.getHeight();
            return (position) * itemHeight - firstVisiableChildView.getTop();
        }
        // Nothing is visible, for example an empty list, so the offset counts as 0.
        return 0;
    }


    /**
     * 通知当前页面是否显示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for the scroll listener, which changes the bottom bar only while this fragment is
        // visible.
        isVisvableToUs = isVisibleToUser;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mNontradableDialog!=null){
            // Dismissed and cleared when the view is destroyed; initView creates a new one when
            // the view is built again.
            mNontradableDialog.dismiss();
            mNontradableDialog = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // 如果不调用此方法，则不能在友盟的运营平台上统计到页面时长，也无法统计Activity手动计时信息
        MobclickAgent.onPageStart("SelCourseFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        // 如果不调用此方法，则不能在友盟的运营平台上统计到页面时长
        // 也无法统计Activity手动计时信息
        MobclickAgent.onPageEnd("SelCourseFragment");
    }

    //友盟统计，key:用例key,value:变量名称，eventId：事件id
    private void statistics(String key,String value,String eventId){
        // Each event carries a single key-value pair under the given event id.
        HashMap<String,String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(getContext(), eventId, map);
    }

}
