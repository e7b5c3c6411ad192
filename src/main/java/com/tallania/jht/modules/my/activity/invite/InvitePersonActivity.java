/*
 * Shows the list of people invited with the stored invitation code. On start the refresh layout
 * refreshes itself, and its listener asks the presenter to fetch the list. The presenter reports
 * back through getDataSucces or ToastErrorMessage, and both stop the refresh spinner. The datas
 * list is the same object given to the adapter, so results are written into it in place and the
 * adapter is then notified.
 */
package com.tallania.jht.modules.my.activity.invite;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallania.jht.R;
import com.tallania.jht.bean.invite.InvitePersonBean;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.ToastUtil;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.modules.my.activity.invite.adapter.InvitePersonAdapter;

import java.util.ArrayList;
import java.util.List;

public class InvitePersonActivity extends BaseActivityNew<InvitePersonContract.Present>implements InvitePersonContract.View {


    @BindView(R.id.view_empty)
    View view_empty;
    @BindView(R.id.view_refresh)
    SmartRefreshLayout view_refresh;
    @BindView(R.id.view_recyler)
    RecyclerView view_recyler;
    InvitePersonAdapter inviteAdapter;
    /**
     * The adapter keeps this same list object, so it must only be cleared and refilled, never
     * reassigned, or the adapter would go on showing the old list.
     */
    List<InvitePersonBean.Item>datas = new ArrayList<>();
    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("邀请名单");
        view_recyler.setLayoutManager(new LinearLayoutManager(this));
        inviteAdapter = new InvitePersonAdapter(this,datas);
        view_recyler.setAdapter(inviteAdapter);
        // Pull-to-refresh is the only way to reload, and every refresh replaces the full list.
        view_refresh.setEnableLoadMore(false);
        view_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getInvitePersonList();
            }
        });
        // autoRefresh fires the listener above, so the first load takes the same path as a user's
        // pull.
        view_refresh.autoRefresh();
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
        // The code argument is ignored, and any long-token signal sends the user to login.
        TokenUtil.startLogin(this);
    }

    @Override
    public void ToastErrorMessage(String errorMessage) {
        // Finishing the refresh here as well keeps the spinner from hanging when the request
        // fails.
        view_refresh.finishRefresh();
        ToastUtil.toastShort(errorMessage);
    }

    @Override
    protected InvitePersonContract.Present createPresenter() {
        return new InvitePersonContract.Present(this);
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_invite_person;
    }

    @Override
    public void getDataSucces(InvitePersonBean bean) {
        view_refresh.finishRefresh();
        // Clearing first means a refresh never adds duplicates of rows already shown.
        datas.clear();
        if(bean.data==null || bean.data.isEmpty()){
            // On an empty reply the adapter is notified too, so rows already on screen are removed
            // from under the empty view.
            view_empty.setVisibility(View.VISIBLE);
            inviteAdapter.notifyDataSetChanged();
        }else {
            // INVISIBLE, unlike GONE, keeps the empty view's layout space.
            view_empty.setVisibility(View.INVISIBLE);
            datas.addAll(bean.data);
            inviteAdapter.notifyDataSetChanged();
        }



    }
}
