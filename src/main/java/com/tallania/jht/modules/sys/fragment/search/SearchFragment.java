/*
 * Hosts a SearchView and fills it with organs fetched through the presenter, always asking for
 * page 1 with 200 items. A tap on a shown organ opens SearchResultActivity with that organ's name
 * and id. A tap on the search field opens the same activity with no extras. The loading, error and
 * token callbacks do nothing here, so failures leave the view unchanged.
 */
package com.tallania.jht.modules.sys.fragment.search;

import android.content.Intent;

import butterknife.BindView;

import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseFragment;
import com.tallania.jht.modules.sys.activity.search_result.SearchResultActivity;
import com.tallania.jht.modules.sys.entity.MergeSearchBean;
import com.tallania.jht.modules.sys.entity.search.SearchBean;
import com.tallania.jht.modules.sys.fragment.search.view.SearchView;

public class SearchFragment extends BaseFragment<ISFContract.Present> implements ISFContract.View {


    /**
     * Page and size are never changed, so every request asks for the same first page of up to 200
     * items.
     */
    private int pageNum = 1;
    private int pageSize = 200;
    @BindView(R.id.view_search)
    SearchView view_search;
    @Override
    protected ISFContract.Present createPresenter() {
        return new ISFContract.Present(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView(android.view.View rootView) {
        super.initView(rootView);

    }

    @Override
    protected void userVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    protected void loadData() {
       // The request is sent before the click handler is set. Items can only be tapped once they
       // have been shown, so the listener is in place in time.
       mPresenter.queueryOrgan(pageNum,pageSize);
        view_search.setItemOnClick(new SearchView.ItemOnClick() {
            @Override
            public void onItemClick(SearchBean.Item item) {
                MergeSearchBean mergeSearchBean = new MergeSearchBean();
                mergeSearchBean.organName = item.organName;
                // Integer.parseInt throws NumberFormatException if organId is not numeric, so a
                // non-numeric id ends the tap handler before the activity starts.
                mergeSearchBean.organId = Integer.parseInt(item.organId);
                Intent intent = new Intent(mActivity, SearchResultActivity.class);
                intent.putExtra("organName",mergeSearchBean.organName);
                // organId is sent as the original String from the item, not as the parsed int.
                intent.putExtra("organId",item.organId);
                mActivity.startActivity(intent);
            }

            @Override
            public void onSearchClick() {
                // Opens the result screen with no extras, for a free search.
                Intent intent = new Intent(mActivity, SearchResultActivity.class);
                mActivity.startActivity(intent);

            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if(isVisible){
            // Refetches only when the view holds no items, so a list that already loaded is not
            // requested again each time the fragment becomes visible. Because an empty response is
            // never passed on, an empty result triggers another request on the next visibility
            // change.
            if(view_search.getData().isEmpty()){
                mPresenter.queueryOrgan(pageNum,pageSize);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorMsg(String errorMsg) {

    }

    @Override
    public void onShortToken() {

    }

    @Override
    public void onLongToken() {

    }

    @Override
    public void queryOrganSuccess(SearchBean response) {
        // Replaces the view's items and starts the animation cycle; an empty followList is not
        // passed on, since SearchView reads its first item.
        if (response.followList.isEmpty()) {
            return;
        }
        view_search.start(response.followList);
    }
}
