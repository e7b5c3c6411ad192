/*
 * Drives a search screen that switches between a locally stored keyword history and a paged result
 * list. Keywords come from typing, the keyboard search action, a history tap or the extras set by
 * goHere. Each of these paths ends in SmartRefreshLayout.autoRefresh, whose onRefresh resets
 * paging and asks the presenter; the presenter answers through getSearchResult. Rows from the two
 * server lists, searched and recommended, are copied into the single mergeSearchBeans list, and
 * position tells the adapter where the divider between them goes. History rows live in a table
 * reached through BaseApp's DAO session and are mirrored in localHistoryList, of which
 * adapterHistoryList is the shown subset.
 */
package com.tallania.jht.modules.sys.activity.search_result;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tallania.jht.R;
import com.tallania.jht.common.app.BaseApp;
import com.tallania.jht.common.app.MyApp;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.KeyBoardUtil;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.sys.activity.group_detail.GroupDetailActivity;
import com.tallania.jht.modules.sys.adapter.HistoryAdapter;
import com.tallania.jht.modules.sys.adapter.SearchResultListAdapter;
import com.tallania.jht.modules.sys.entity.HistoryAddressBean;
import com.tallania.jht.modules.sys.entity.MergeSearchBean;
import com.tallania.jht.modules.sys.entity.RefreshFollowEvent;
import com.tallania.jht.modules.sys.entity.SearchResultBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：搜索结果页面
 */
public class SearchResultActivity extends BaseActivityNew<SearchResultPresent> implements ISearchView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.et_search)EditText et_search;
    @BindView(R.id.tv_search)TextView tvSearch;
    @BindView(R.id.iv_clear_et)ImageView iv_clear_et;
    @BindView(R.id.tv_clean)TextView tvClean;
    @BindView(R.id.rv_history)RecyclerView rvHistory;
    @BindView(R.id.rv_result)ListView rvResult;
    @BindView(R.id.result_sr)SmartRefreshLayout resultSr;
    @BindView(R.id.cl_history)
    RelativeLayout clHistory;
    @BindView(R.id.cl_search)ConstraintLayout cl_search;
    /**
     * Toggle inside historyFooterView that switches the history between its collapsed four rows
     * and the full list.
     */
    private TextView tvCheckAll;
    private HistoryAdapter historyAdapter;
    private List<HistoryAddressBean> localHistoryList;//本地缓存历史记录
    private List<HistoryAddressBean> adapterHistoryList;//拿来填充适配器的历史记录
    /**
     * Fallback coordinates sent with every request; initView replaces each one with the cached
     * location whenever MyApp holds one.
     */
    private String lat = "31.20837";
    private String lon = "121.626566";
    private View historyFooterView;
    /**
     * When true, showHistoryData lists every stored keyword instead of collapsing to four; set
     * after a single-row delete and cleared by the footer toggle.
     */
    private boolean isClean;
    private String organId;//如果是通过关键字搜索跳转过来的，这里会接收到id
    private String organName;//如果是通过关键字搜索跳转过来的，这里会接收到name

    private List<SearchResultBean.DataBean.IsSearchBean> searchBeanList;
    private List<SearchResultBean.DataBean.IsRecommendBean> recommendBeanList;
    private List<MergeSearchBean> mergeSearchBeans;
    private SearchResultListAdapter searchResultAdapter;
    /**
     * Index handed to the adapter for the divider between searched and recommended rows: -2 means
     * none, 0 means the searched part is empty, otherwise it is the searched total.
     */
    private int position;//分页请求中标记分隔线位置
    private String searchText;
    private View searchHeaderView;
    private boolean isRepy;//查询的是否重复
    private int searchPage = 1;//查询非推荐的页码
    private int recommendPage = 1;//查询推荐的页码
    /**
     * Last server reply; onLoadMore reads its page totals and does no paging until one has
     * arrived.
     */
    private SearchResultBean searchResultBean;
    /**
     * Index into mergeSearchBeans of the row last opened, so a follow change reported back through
     * EventBus updates that row; stays -1 until a row is tapped.
     */
    private int selected = -1;//选中的小组

    @Override
    public void initView() {
        // A coordinate is replaced only when a cached location object exists; otherwise the
        // defaults above stay in use.
        if(MyApp.getMapLocations()!=null&&!TextUtils.isEmpty(""+MyApp.getMapLocations().getLatitude())){
            lat = MyApp.getMapLocations().getLatitude()+"";
        }
        if(MyApp.getMapLocations()!=null&&!TextUtils.isEmpty(""+MyApp.getMapLocations().getLongitude())){
            lon = MyApp.getMapLocations().getLongitude()+"";
        }
        mIvBack.setImageResource(R.mipmap.ic_close);
        tvTitle.setText("搜索");
        resultSr.setOnRefreshLoadMoreListener(this);
        // A zero footer height keeps the load-more footer out of sight while the list pages.
        resultSr.setFooterHeight(0);
        // Subscribes onEventResult to RefreshFollowEvent; onDestroy unregisters it.
        registerEventBus(this);

    }

    @Override
    public void initData() {
        // Order matters: initSearchHistoryView creates the lists and adapter that showHistoryData
        // fills, and initSearchResultView creates mergeSearchBeans, which onRefresh clears.
        initSearchHistoryView();
        initSearchResultView();
        initSearchView();
        showHistoryData();


        organName = getIntent().getStringExtra("organName");
        // When the screen is opened through goHere with a name, the history is hidden and a search
        // for that name starts at once; autoRefresh leads to onRefresh, which sends the request.
        if(!TextUtils.isEmpty(organName)){
            searchText = organName;
            et_search.setText(searchText);
            clHistory.setVisibility(View.GONE);
            resultSr.setVisibility(View.VISIBLE);
            // 刷新数据
            resultSr.autoRefresh();
            organId = getIntent().getStringExtra("organId");
            iv_clear_et.setVisibility(View.VISIBLE);

        }
        addSearchListener();
    }

    /**
     * 点击回车，执行搜索
     */
    private void addSearchListener() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; returning false leaves the
                // action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(SearchResultActivity.this);
                    search();
                }
                return false;
            }
        });

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search_result_layout_new;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected SearchResultPresent createPresenter() {
        return new SearchResultPresent(this);
    }

    private void initSearchView() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps searchText in step with every edit, so search and the refresh callbacks
                // send what is in the box; emptying the box hides the clear icon and brings the
                // history back.
                searchText = s.toString();
                if(!TextUtils.isEmpty(searchText)){
                    iv_clear_et.setVisibility(View.VISIBLE);
                }else{
                    iv_clear_et.setVisibility(View.GONE);
                    showHistoryData();
                }
            }
        });



    }

    /**
     * 搜索结果列表
     */
    private void initSearchResultView(){
        mergeSearchBeans = new ArrayList<>();
        searchResultAdapter = new SearchResultListAdapter(this,mergeSearchBeans);
        // Header shown above the results when the searched part has no pages; inflated once, then
        // added or removed by getSearchResult and search.
        searchHeaderView = View.inflate(this,R.layout.view_search_result_top_layout,null);
        rvResult.setAdapter(searchResultAdapter);
        rvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With a header at index 0 a tap on it does nothing; other indexes are shifted by
                // the header count, e.g. with a header, i = 3 opens row 2 of mergeSearchBeans.
                if (rvResult.getHeaderViewsCount() == 1 && i == 0){
                }else{//如果没有添加头布局或者有头布局并点击的不是头布局
                    rvResult.getHeaderViewsCount();
                    // Remembered so onEventResult can update this row when the detail screen
                    // reports a follow change.
                    selected = i- rvResult.getHeaderViewsCount();
                    int position = i- rvResult.getHeaderViewsCount();

                    startActivity(new Intent(SearchResultActivity.this,GroupDetailActivity.class)
                            .putExtra("mergeSearchBean",(Parcelable) mergeSearchBeans.get(position)));
                }
            }
        });




    }

    /**
     * 搜索历史记录RecycleView
     */
    private void initSearchHistoryView(){
        resultSr.setVisibility(View.GONE);
        localHistoryList = new ArrayList<>();
        adapterHistoryList = new ArrayList<>();
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistoryAdapter(adapterHistoryList);
        historyAdapter.setOnItemChildClickListener(this);
        historyAdapter.setOnItemClickListener(this);
        // setEmptyView with a layout id inflates into the bound RecyclerView, so the adapter is
        // bound first.
        historyAdapter.bindToRecyclerView(rvHistory);
        historyAdapter.setEnableLoadMore(false);
        historyAdapter.setEmptyView(R.layout.activity_empty_history_layout);
        historyFooterView = View.inflate(this,R.layout.view_history_bottom_layout,null);
        tvCheckAll = historyFooterView.findViewById(R.id.tv_check_all);
        rvHistory.setAdapter(historyAdapter);
        tvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isClean = false;
                // Five or more shown rows means the list is expanded, so it collapses to the first
                // four rows. Otherwise it expands to every stored row. Each branch removes the
                // footer and adds it again, so it stays last.
                if(adapterHistoryList.size()>=5){
                    adapterHistoryList.clear();
                    for (int i = 0; i < localHistoryList.size(); i++) {
                        if(i<4){
                            adapterHistoryList.add(localHistoryList.get(i));
                        }
                    }
                    tvCheckAll.setText("查看全部记录");
                    historyAdapter.removeAllFooterView();
                    historyAdapter.addFooterView(historyFooterView);
                    historyAdapter.notifyDataSetChanged();
                }else {
                    adapterHistoryList.clear();
                    historyAdapter.removeAllFooterView();
                    adapterHistoryList.addAll(localHistoryList);
                    historyAdapter.addFooterView(historyFooterView);
                    tvCheckAll.setText("收起全部记录");
                    historyAdapter.notifyDataSetChanged();
                }


            }
        });

    }

    /**
     * 初始化搜索历史记录
     */

    private void showHistoryData() {
        resultSr.setVisibility(View.GONE);
        clHistory.setVisibility(View.VISIBLE);
        localHistoryList.clear();
        adapterHistoryList.clear();
        // Reloads from the database on each call so inserts and deletes are reflected; reversing
        // puts the last loaded row first.
        localHistoryList.addAll(BaseApp.getmDaoSession().getHistoryAddressBeanDao().loadAll());
        // An empty table hides the whole history block.
        if(localHistoryList.size()==0){
            clHistory.setVisibility(View.GONE);
        }
        Collections.reverse(localHistoryList);
        historyAdapter.removeAllFooterView();
        // In normal mode at most four rows are shown, with the footer only when more exist; e.g. 6
        // stored rows show rows 0–3 plus the footer, while 3 stored rows show all three with no
        // footer.
        if(!isClean){
            if(localHistoryList.size()>4){
                historyAdapter.addFooterView(historyFooterView);
                for (int i = 0; i < localHistoryList.size(); i++) {
                    if(i<4){
                        adapterHistoryList.add(localHistoryList.get(i));
                    }
                }
            }else{
                if(localHistoryList.size()>0){
                    adapterHistoryList.addAll(localHistoryList);
                }else{
                    clHistory.setVisibility(View.GONE);
                }

            }
        }else{
            // After a single delete every remaining row is shown, and the footer stays when more
            // than four remain so the list can still collapse.
            adapterHistoryList.addAll(localHistoryList);
            if(localHistoryList.size()>4){
                historyAdapter.addFooterView(historyFooterView);
            }
        }
        rvHistory.setVisibility(View.VISIBLE);
        historyAdapter.notifyDataSetChanged();
    }
    /**
     * 执行搜索功能
     */
    private void search(){
          /**
           *  如果列表为空，则直接保存该搜索关键字
           *  如果列表不为空，则判断重复性
          */
          if(TextUtils.isEmpty(searchText)){
              // Empty input stops here with a toast, before anything is stored or requested.
              UIUtils.showToast("搜索内容不能为空");
              return;
          }
        // The list, divider and header are reset before the refresh, so rows from the previous
        // keyword are not shown while the new reply is pending.
        position = -2;//默认不显示分割线
        mergeSearchBeans.clear();
        rvResult.removeHeaderView(searchHeaderView);
        searchResultAdapter.setPosition(position);
        rvResult.setAdapter(searchResultAdapter);
          HistoryAddressBean bean = new HistoryAddressBean();
          bean.setSearch(searchText);
          // The keyword is stored only if no row in the in-memory history has the same text; with
          // an empty history it is stored directly. localHistoryList is the copy loaded by
          // showHistoryData.
          if(localHistoryList.size()>0){
              isRepy = false;
              for (int i = 0; i < localHistoryList.size(); i++) {
                  if(TextUtils.equals(searchText,localHistoryList.get(i).getSearch())){
                      isRepy =true;
                  }
              }
              if(!isRepy){
                  BaseApp.getmDaoSession().getHistoryAddressBeanDao().insertOrReplace(bean);
              }
          }else{
              BaseApp.getmDaoSession().getHistoryAddressBeanDao().insertOrReplace(bean);
          }
        // Starts the refresh indicator, which calls onRefresh to request page 1.
        resultSr.autoRefresh();
    }
    @OnClick({R.id.iv_clean_all_history, R.id.tv_search, R.id.iv_clear_et,R.id.iv_back,R.id.tv_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_et:
                // Setting empty text also fires afterTextChanged, which already shows the history;
                // showHistoryData is then called again directly.
                et_search.setText("");
                showHistoryData();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.iv_clean_all_history:
            case R.id.tv_clean:
                // 清除所有历史记录
                adapterHistoryList.clear();
                localHistoryList.clear();
                // Removes every stored keyword from the table after clearing both in-memory lists,
                // then hides the history block.
                BaseApp.getmDaoSession().getHistoryAddressBeanDao().deleteAll();
                historyAdapter.notifyDataSetChanged();
                clHistory.setVisibility(View.GONE);
                break;
            default:
                break;
        }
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
        TokenUtil.startLogin(this);
    }

    @Override
    public void onShortToken() {

    }

    @Override
    public void onErrorMsg(String msg) {
        // Ends both the refresh and load-more states, so the indicator does not keep spinning
        // after a failed request.
        UIUtils.showToast(msg);
        resultSr.finishRefresh();
        resultSr.finishLoadMore();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_delete:
            case R.id.iv_del:
                // The tapped row is taken from the shown list and deleted from the table as an
                // entity. The history is then rebuilt in show-all mode via isClean.
                HistoryAddressBean bean = adapterHistoryList.get(position);
                BaseApp.getmDaoSession().getHistoryAddressBeanDao().delete(bean);
                isClean = true;
                showHistoryData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A history tap runs the search without going through search(), so the keyword is not
        // stored again.
        et_search.setText(adapterHistoryList.get(position).getSearch());
        searchText = adapterHistoryList.get(position).getSearch();
        this.position = -2;//默认不显示分割线
        mergeSearchBeans.clear();
        rvResult.removeHeaderView(searchHeaderView);
        searchResultAdapter.setPosition(position);
        rvResult.setAdapter(searchResultAdapter);
        resultSr.autoRefresh();

    }

    @Override
    public void getSearchResult(SearchResultBean searchResultBean) {
        // Each reply switches to the results view and closes both indicators; rows are only
        // appended here, and onRefresh, search and a history tap are what clear them.
        clHistory.setVisibility(View.GONE);
        resultSr.setVisibility(View.VISIBLE);
        this.searchResultBean = searchResultBean;
        rvResult.removeHeaderView(searchHeaderView);
        resultSr.finishRefresh();
        resultSr.finishLoadMore();
        // Once searchPage has reached the searched total, this reply carries the last searched
        // page, so recommended rows are appended after it. Trace: searched totalPage 2,
        // recommended totalPage 1; page 1 takes the else branch and adds only searched rows, and
        // page 2 comes here and adds both.
        if(searchPage>=searchResultBean.data.isSearch.totalPage){
            // No searched pages at all: the header is shown and the divider goes at 0, before the
            // recommended rows.
            if(searchResultBean.data.isSearch.totalPage==0){
                rvResult.addHeaderView(searchHeaderView);
            }
            if(searchResultBean.data.isSearch.organList.size()>0){
                for (int i = 0; i < searchResultBean.data.isSearch.organList.size(); i++) {
                    MergeSearchBean bean = new MergeSearchBean();
                    bean.address =searchResultBean.data.isSearch.organList.get(i).address ;
                    bean.companyName = searchResultBean.data.isSearch.organList.get(i).companyName ;
                    bean.distance = searchResultBean.data.isSearch.organList.get(i).distance ;
                    bean.label = searchResultBean.data.isSearch.organList.get(i).label ;
                    bean.logo = searchResultBean.data.isSearch.organList.get(i).logo ;
                    bean.organDesc = searchResultBean.data.isSearch.organList.get(i).organDesc ;
                    bean.organId = searchResultBean.data.isSearch.organList.get(i).organId ;
                    bean.shopId = searchResultBean.data.isSearch.organList.get(i).shopId ;
                    bean.organName = searchResultBean.data.isSearch.organList.get(i).organName ;
                    bean.titleName = searchResultBean.data.isSearch.organList.get(i).titleName ;
                    bean.followStatus = searchResultBean.data.isSearch.organList.get(i).followStatus ;
                    mergeSearchBeans.add(bean);
                }
            }
            if(searchResultBean.data.isSearch.totalPage==0){
                position = 0;
            }else{
                // The divider goes after the searched rows, counted by the server's searched
                // total.
                position = searchResultBean.data.isSearch.total;
            }
            if(searchResultBean.data.isRecommend.organList.size()>0){
                for (int i = 0; i < searchResultBean.data.isRecommend.organList.size(); i++) {
                    MergeSearchBean bean = new MergeSearchBean();
                    bean.address =searchResultBean.data.isRecommend.organList.get(i).address ;
                    bean.companyName = searchResultBean.data.isRecommend.organList.get(i).companyName ;
                    bean.distance = searchResultBean.data.isRecommend.organList.get(i).distance ;
                    bean.label = searchResultBean.data.isRecommend.organList.get(i).label ;
                    bean.logo = searchResultBean.data.isRecommend.organList.get(i).logo ;
                    bean.organDesc = searchResultBean.data.isRecommend.organList.get(i).organDesc ;
                    bean.organId = searchResultBean.data.isRecommend.organList.get(i).organId ;
                    bean.shopId = searchResultBean.data.isRecommend.organList.get(i).shopId ;
                    bean.organName = searchResultBean.data.isRecommend.organList.get(i).organName ;
                    bean.titleName = searchResultBean.data.isRecommend.organList.get(i).titleName ;
                    bean.followStatus = searchResultBean.data.isRecommend.organList.get(i).followStatus ;
                    mergeSearchBeans.add(bean);
                }

            }
            searchResultAdapter.setPosition(position);
            searchResultAdapter.notifyDataSetChanged();
        }else{
            // Earlier searched pages add only searched rows and keep the divider where it is,
            // which after a reset is -2.
            if(searchResultBean.data.isSearch.organList.size()>0){
                for (int i = 0; i < searchResultBean.data.isSearch.organList.size(); i++) {
                    MergeSearchBean bean = new MergeSearchBean();
                    bean.address =searchResultBean.data.isSearch.organList.get(i).address ;
                    bean.companyName = searchResultBean.data.isSearch.organList.get(i).companyName ;
                    bean.distance = searchResultBean.data.isSearch.organList.get(i).distance ;
                    bean.label = searchResultBean.data.isSearch.organList.get(i).label ;
                    bean.logo = searchResultBean.data.isSearch.organList.get(i).logo ;
                    bean.organDesc = searchResultBean.data.isSearch.organList.get(i).organDesc ;
                    bean.organId = searchResultBean.data.isSearch.organList.get(i).organId ;
                    bean.shopId = searchResultBean.data.isSearch.organList.get(i).shopId ;
                    bean.organName = searchResultBean.data.isSearch.organList.get(i).organName ;
                    bean.titleName = searchResultBean.data.isSearch.organList.get(i).titleName ;
                    bean.followStatus = searchResultBean.data.isSearch.organList.get(i).followStatus ;
                    mergeSearchBeans.add(bean);
                }
            }
            searchResultAdapter.setPosition(position);
            searchResultAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Paging needs page totals from a first reply; without one the load-more state is simply
        // closed.
        if (searchResultBean == null) {
            resultSr.finishLoadMore();
            return;
        }
        // searchPage always advances, and once it passes the searched total, recommendPage
        // advances too. Continuing the trace: after page 2, searchPage becomes 3 > 2, so
        // recommendPage becomes 2 > 1 and the toast ends paging.
        searchPage++;
        if(searchPage>searchResultBean.data.isSearch.totalPage){
            recommendPage++;
        }
        if(recommendPage>searchResultBean.data.isRecommend.totalPage){
           UIUtils.showToast("没有更多数据了");
            resultSr.finishLoadMore();
            return;
        }
        // Both counters are sent, so the server receives the next searched page and the current
        // recommended page together.
        mPresenter.getSearchResult(lat, lon, searchText, recommendPage, searchPage);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both counters go back to 1 and the list is emptied before page 1 is requested; the
        // presenter answers through getSearchResult.
        searchPage = 1;
        recommendPage = 1;
        position = -2;//默认不显示分割线
        mergeSearchBeans.clear();
        searchResultAdapter.notifyDataSetChanged();
        mPresenter.getSearchResult(lat, lon, searchText, recommendPage, searchPage);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in initView, so events stop reaching the finished screen.
        unregisterEventBus(this);
        KeyBoardUtil.hideSoftKeyBoard(this);
    }

    /**
     * 携带关键字打开搜索结果页
     */
    public static void goHere(Context mContext, String organName, String organId) {
        // Extras read by initData; a non-empty organName makes the screen search for it at once.
        Intent intent = new Intent(mContext, SearchResultActivity.class);
        intent.putExtra("organName",organName);
        intent.putExtra("organId",organId);
        mContext.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(RefreshFollowEvent event) {
        // Sets followStatus of the row last opened to 1 for event value 1 and to 0 for event value
        // 2; any other value leaves the list unchanged.
        if(event.isFollow==1){
            mergeSearchBeans.get(selected).followStatus = 1;
        searchResultAdapter.notifyDataSetChanged();
        }else  if(event.isFollow==2){
            mergeSearchBeans.get(selected).followStatus = 0;
            searchResultAdapter.notifyDataSetChanged();
        }
    }





}
