/*
 * Course search screen: it shows a locally stored search history while the box is empty and a
 * paged result list once a search runs. The keyboard search action, the search button, a history
 * tap and a courseName extra all end in resultSr.autoRefresh(). Its onRefresh callback resets to
 * page 1 and asks the presenter for PAGE_SIZE items matching searchText, and onLoadMore asks for
 * the next page. The presenter answers through getSearchResult, which fills mergeSearchBeans, the
 * list the result adapter draws. History lives in the LitePal table of CourseHistorySearchBean
 * rows; save() writes to it and showHistoryData() reloads it into localHistoryList and the shown
 * subset adapterHistoryList.
 */
package com.tallania.jht.modules.query;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.tallania.jht.common.app.MyApp;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.KeyBoardUtil;
import com.tallania.jht.common.utils.ListUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.ToastUtil;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.home.activity.ShopDetailActivityNew;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.home.entity.HomeEntity;
import com.tallania.jht.modules.query.adapter.CourseHistoryAdapter;
import com.tallania.jht.modules.query.adapter.CourseSearchAdapter;
import com.tallania.jht.modules.query.entity.search.CourseHistorySearchBean;
import com.tallania.jht.modules.sys.entity.RefreshFollowEvent;
import com.tallania.jht.modules.sys.entity.SearchResultBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.litepal.crud.DataSupport;

/**
 * Listens for taps on history rows and on their child buttons, and for pull-to-refresh and
 * load-more on the result list.
 */
public class CourseSearchActivity extends BaseActivityNew<CourseSearchContract.Present> implements CourseSearchContract.View,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear_et)
    ImageView iv_clear_et;
    @BindView(R.id.rv_result)
    ListView rvResult;
    @BindView(R.id.result_sr)
    SmartRefreshLayout resultSr;
    @BindView(R.id.view_empty)
    View view_empty;
    private CourseSearchAdapter searchResultAdapter;
    private String searchText;
    private List<SearchResultBean.DataBean.IsSearchBean> searchBeanList;
    private List<SearchResultBean.DataBean.IsRecommendBean> recommendBeanList;
    private View searchHeaderView;
    /**
     * Backing list of the result adapter; cleared on every new search and on each page-1 response,
     * appended to on later pages.
     */
    private List<HomeBean> mergeSearchBeans;


    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.cl_history)
    RelativeLayout clHistory;

    /**
     * Every stored history row, in the reverse of the order the database returns them.
     */
    private List<CourseHistorySearchBean> localHistoryList;
    /**
     * Rows actually shown: either the first four of localHistoryList or all of it. The adapter
     * holds this same list object, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<CourseHistorySearchBean> adapterHistoryList;
    private CourseHistoryAdapter historyAdapter;
    private View historyFooterView;
    private TextView tvCheckAll;
    /**
     * When true, showHistoryData shows every row instead of the first four. It is set after a
     * single-row delete so the list stays expanded, and cleared by the expand/collapse footer.
     */
    private boolean isClean;

    private String courseName;
    private String organId;
    private int position;
    private boolean isRepy;
    /**
     * Page index sent to the server, starting at 1; onRefresh resets it and onLoadMore increments
     * it before each request.
     */
    private int searchPage = 1;
    private final int PAGE_SIZE=10;
    /**
     * Coordinates kept as strings with fixed starting values; initView overwrites them when a
     * location is available.
     */
    private String lat ="31.20837";
    private String lon ="121.626566" ;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_clean)
    TextView tvClean;



    @Override
    protected int provideContentViewId() {
        return R.layout.activity_course_search;
    }

    @Override
    protected CourseSearchContract.Present createPresenter() {
        return new CourseSearchContract.Present(this);
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    public void initView() {
        // Concatenating with an empty string never gives an empty string, so each coordinate is
        // replaced whenever MyApp.getMapLocations() is non-null.
        if (MyApp.getMapLocations() != null && !TextUtils.isEmpty(MyApp.getMapLocations().getLatitude() + ""))
        lat = MyApp.getMapLocations().getLatitude() + "";
        if (MyApp.getMapLocations() != null && !TextUtils.isEmpty(MyApp.getMapLocations().getLongitude() + ""))
        lon = MyApp.getMapLocations().getLongitude() + "";
        mTitleBar.setVisibility(View.GONE);
        resultSr.setOnRefreshLoadMoreListener(this);
        resultSr.setFooterHeight(0);
        // Registered here and unregistered in onDestroy, so follow events reach onEventResult only
        // while the screen exists.
        registerEventBus(this);

    }


    @Override
    public void initData() {
        // Order matters: the history and result setup creates the lists and adapters that
        // showHistoryData and the autoRefresh below depend on.
        initSearchHistoryView();
        initSearchResultView();
        initSearchView();
        showHistoryData();
        // A courseName extra starts a search at once. setText also fires afterTextChanged, which
        // sets searchText, and autoRefresh leads to onRefresh, which loads page 1 for that name.
        courseName= getIntent().getStringExtra("courseName");
        if (!TextUtils.isEmpty(courseName)) {
            searchText = courseName;
            et_search.setText(searchText);
            clHistory.setVisibility(View.GONE);
            resultSr.setVisibility(View.VISIBLE);
            resultSr.autoRefresh();
            organId = getIntent().getStringExtra("organId");
            iv_clear_et.setVisibility(View.VISIBLE);
        }
        addSearchListener();
    }

    private void addSearchListener() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(CourseSearchActivity.this);
                    search();
                }
                return false;
            }
        });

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
                // Every edit updates searchText, so search() and onRefresh always use the current
                // box contents; emptying the box switches back to the history view.
                searchText = s.toString();
                if (TextUtils.isEmpty(searchText)) {
                    iv_clear_et.setVisibility(View.GONE);
                    showHistoryData();
                } else {
                    iv_clear_et.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initSearchResultView() {
        mergeSearchBeans = new ArrayList<>();
        searchResultAdapter = new CourseSearchAdapter(this, mergeSearchBeans);
        searchHeaderView = View.inflate(this, R.layout.view_search_result_top_layout, null);
        rvResult.setAdapter(searchResultAdapter);
        rvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped row and passes its HomeBean whole to the detail screen
                // through a Serializable extra.
                selected =position;
                startActivity(new Intent(CourseSearchActivity.this, ShopDetailActivityNew.class)
                        .putExtra("homeBean", (Serializable) mergeSearchBeans.get(position)));
            }
        });
    }


    private void initSearchHistoryView() {
        // Results stay hidden until a search response or a courseName extra shows them.
        resultSr.setVisibility(View.GONE);
        localHistoryList = new ArrayList<>();
        adapterHistoryList = new ArrayList<>();
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new CourseHistoryAdapter(adapterHistoryList);
        historyAdapter.setOnItemChildClickListener(this);
        historyAdapter.setOnItemClickListener(this);
        historyAdapter.bindToRecyclerView(rvHistory);
        historyAdapter.setEnableLoadMore(false);
        historyAdapter.setEmptyView(R.layout.activity_empty_history_layout);

        // The footer holds the expand/collapse label and is attached only when there are more than
        // four rows.
        historyFooterView = View.inflate(this, R.layout.view_history_bottom_layout, null);
        tvCheckAll = (TextView) historyFooterView.findViewById(R.id.tv_check_all);
        rvHistory.setAdapter(historyAdapter);

        tvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting isClean makes a later showHistoryData fall back to the four-row view.
                isClean = false;
                // Five or more shown rows means the list is expanded, so this branch collapses it
                // to the first four; otherwise it expands to every stored row. For example, with 7
                // rows the first tap shows all 7 and the next shows 4.
                if (adapterHistoryList.size() >= 5) {
                    adapterHistoryList.clear();
                    for (int i = 0; i < localHistoryList.size(); i++) {
                        if (i < 4) {
                            adapterHistoryList.add(localHistoryList.get(i));
                        }
                    }
                    tvCheckAll.setText("查看全部记录");
                    // Footers are removed before one is added, so exactly one footer stays
                    // attached.
                    historyAdapter.removeAllFooterView();
                    historyAdapter.addFooterView(historyFooterView);
                    historyAdapter.notifyDataSetChanged();
                } else {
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

    private void showHistoryData() {
        resultSr.setVisibility(View.GONE);
        clHistory.setVisibility(View.VISIBLE);
        // Both lists are rebuilt from the database on every call, so the database is what decides
        // what is shown.
        localHistoryList.clear();
        adapterHistoryList.clear();
        localHistoryList.addAll(DataSupport.findAll(CourseHistorySearchBean.class));
        if (localHistoryList.size() == 0) {
            clHistory.setVisibility(View.GONE);
        }
        // Reversed so the rows returned last are shown first; save() deletes a repeated query and
        // inserts it again as a new row.
        Collections.reverse(localHistoryList);
        historyAdapter.removeAllFooterView();
        // Collapsed mode: with more than four rows only the first four are shown, plus the footer,
        // so 6 rows show rows 0 to 3. Expanded mode (isClean) shows every row, with the footer
        // only when there are more than four.
        if (!isClean) {
            if (localHistoryList.size() > 4) {
                historyAdapter.addFooterView(historyFooterView);
                for (int i = 0; i < localHistoryList.size(); i++) {
                    if (i < 4) {
                        adapterHistoryList.add(localHistoryList.get(i));
                    }
                }
            } else {
                if (localHistoryList.size() > 0) {
                    adapterHistoryList.addAll(localHistoryList);
                } else {
                    clHistory.setVisibility(View.GONE);
                }
            }
        } else {
            adapterHistoryList.addAll(localHistoryList);
            if (localHistoryList.size() > 4)
                historyAdapter.addFooterView(historyFooterView);
        }
        rvHistory.setVisibility(View.VISIBLE);
        historyAdapter.notifyDataSetChanged();
    }



    private void search() {
        // An empty query only shows a toast; nothing is saved or requested.
        if(TextUtils.isEmpty(searchText)){
            UIUtils.showToast("搜索内容不能为空");
            return;
        }
        position = -2;
        mergeSearchBeans.clear();
        // The header is removed and the adapter set again before autoRefresh, whose onRefresh then
        // requests page 1.
        rvResult.removeHeaderView(searchHeaderView);
        rvResult.setAdapter(searchResultAdapter);
        new CourseHistorySearchBean().setSearch(searchText);
        // The query goes into history before the request is made, so it is kept even if the
        // request fails.
        save(searchText);
        resultSr.autoRefresh();
    }


    private void save(String search) {
        Intent intent = new Intent();
        // History is written only when StrUtils.isString returns false for the text.
        if (!StrUtils.isString(search)) {
            CourseHistorySearchBean sourceSearchBean = new CourseHistorySearchBean();
            sourceSearchBean.setSearch(search);
            // A new query first removes the rows matching the first stored row's text once there
            // are 100 or more rows, so at 100 rows one goes and the save brings the count back to
            // 100. A repeated query has its old rows deleted and is saved again as a new row.
            if (ListUtils.isEmpty(DataSupport.where("search=?", search).find(CourseHistorySearchBean.class))) {

                List<CourseHistorySearchBean> localHistorys = DataSupport.findAll(CourseHistorySearchBean.class);
                if (localHistorys.size() >= 100) {
                    DataSupport.deleteAll(CourseHistorySearchBean.class, "search=?", localHistorys.get(0).getSearch());
                }
            } else {
                DataSupport.deleteAll(CourseHistorySearchBean.class, "search=?", search);
            }
            sourceSearchBean.save();

        }
    }


    @OnClick({R.id.iv_clear_et, R.id.tv_search, R.id.iv_back2, R.id.tv_clean, R.id.et_search, R.id.iv_clean_all_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                break;
            case R.id.iv_clear_et:
                // Clearing the text returns the screen to the history view.
                et_search.setText("");
                showHistoryData();
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.iv_back2:
                finish();
                break;
            case R.id.iv_clean_all_history:
            case R.id.tv_clean:
                // Both clean controls wipe the whole history table and hide the history panel; the
                // in-memory lists are cleared so the adapter shows nothing.
                adapterHistoryList.clear();
                localHistoryList.clear();
                DataSupport.deleteAll(CourseHistorySearchBean.class);
                historyAdapter.notifyDataSetChanged();
                clHistory.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showLoading() {
        this.load();
    }

    @Override
    public void hideLoading() {
        this.hide();
    }

    @Override
    public void onLongToken(int type) {
        // Both token codes, 1 and 2, lead to the login screen; type is not inspected.
        TokenUtil.startLogin(this);
    }

    @Override
    public void ToastErrorMessage(String errorMessage) {
        ToastUtil.toastLong(errorMessage);
        // Ends the refresh and load-more indicators so a failed request does not leave them
        // running.
        resultSr.finishRefresh();
        resultSr.finishLoadMore();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Both delete buttons remove every stored row with this entry's text, then reload with
            // isClean set so the list stays fully expanded.
            case R.id.btn_delete:
                DataSupport.deleteAll(CourseHistorySearchBean.class, "search=?",
                        adapterHistoryList.get(position).getSearch());
                isClean = true;
                showHistoryData();
                break;
            case R.id.iv_del:
                DataSupport.deleteAll(CourseHistorySearchBean.class, "search=?",
                        adapterHistoryList.get(position).getSearch());
                isClean = true;
                showHistoryData();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // setText already updates searchText through the text watcher; the assignment below sets
        // the same value directly. Unlike search(), this path does not call save, so the tapped
        // entry's place in history is unchanged.
        et_search.setText( adapterHistoryList.get(position).getSearch());
        searchText= adapterHistoryList.get(position).getSearch();
        this.position = -2;
        mergeSearchBeans.clear();
        rvResult.removeHeaderView(searchHeaderView);
        rvResult.setAdapter(searchResultAdapter);
         resultSr.autoRefresh();
    }
    private HomeEntity searchResultBean;
  private int selected=-1;

    @Override
    public void getSearchResult(HomeEntity searchResultBean) {
        // Any response switches from history to results and ends both indicators.
        this.clHistory.setVisibility(View.GONE);
        this.resultSr.setVisibility(View.VISIBLE);
        this.searchResultBean= searchResultBean ;
        resultSr.finishRefresh();
        resultSr.finishLoadMore();
        view_empty.setVisibility(View.INVISIBLE);
        // An empty page 1 clears the list and shows the empty view; an empty later page keeps what
        // is already shown.
        if (searchResultBean.getData()==null||searchResultBean.getData().size()==0){
            if(searchPage==1){
                mergeSearchBeans.clear();
                view_empty.setVisibility(View.VISIBLE);
            }
            searchResultAdapter.notifyDataSetChanged();
            return;
        }
        // Page 1 replaces the list and later pages append, so two full pages give 20 rows.
        if(searchPage==1){
            mergeSearchBeans.clear();
        }
        mergeSearchBeans.addAll(searchResultBean.getData());
        searchResultAdapter.notifyDataSetChanged();
    }




    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request. Only proName carries the query; the other
        // filters are sent as empty strings or empty arrays.
        searchPage++;
        mPresenter.getHomeList(PAGE_SIZE,"","",new JSONArray(),searchPage,searchText,new JSONArray(),
                new JSONArray(),new JSONArray(),"");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh and every autoRefresh call start again at page 1, clearing the list
        // first so old results vanish while the request runs.
        searchPage = 1;
        position = -2;
        mergeSearchBeans.clear();
        searchResultAdapter.notifyDataSetChanged();
        mPresenter.getHomeList(PAGE_SIZE,"","",new JSONArray(),searchPage,searchText,new JSONArray(),
                new JSONArray(),new JSONArray(),"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in initView.
        unregisterEventBus(this);
        KeyBoardUtil.hideSoftKeyBoard(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(RefreshFollowEvent event){
        // Follow events with isFollow 1 or 2 only redraw the result rows; other values are
        // ignored.
        if (event.isFollow==1){
            searchResultAdapter.notifyDataSetChanged();
        }else if (event.isFollow==2){
            searchResultAdapter.notifyDataSetChanged();
        }
    }


}
