/*
 * Base for lazily loaded fragments: onAttach keeps the host activity, onCreate builds the loading
 * dialog and presenter, and onCreateView builds the shared frame layout with the subclass layout
 * inside it. The root view is built and set up only once, then returned again on later calls after
 * being detached from its old parent. The parent's first-visible callback goes to loadData, and
 * visibility changes go to userVisibleHint. onDestroy detaches the presenter and drops the cached
 * root.
 */
package com.tallania.jht.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.tallania.jht.R;
import com.tallania.jht.common.loading.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class MyBaseFragment<T extends BasePresenter> extends LazyLoadFragment {

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    protected AppCompatActivity mActivity;
    protected T mPresenter;


    protected ImageView ivMenu;
    protected TextView tvTitle;
    protected TextView tvMenu;
    protected Toolbar mTitleBar;
    protected ImageView mIvBack;


    protected abstract void loadData();

    protected abstract void userVisibleHint(boolean isVisibleToUser);




    private LayoutInflater layoutInflater;
    private View errorView;
    private View loadView;
    private TextView tv_error_msg;
    private Button btn_on_retry;
    private View nodataView;
    private TextView tvNodata;
    private ImageView ivNoData;

    protected View contentView;
    private View rootView;

    protected StateView mStateView;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, or this cast throws.
        this.mActivity = (AppCompatActivity) context;
    }

    @Override
    protected void onFragmentFirstVisible() {
        this.loadData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

        userVisibleHint(isVisible);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onAttach runs before onCreate, so mActivity is already set for the dialog.
        loadingDialog = new LoadingDialog(mActivity);
        mPresenter = createPresenter();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initView, initData and initListener run only when the root is first built, not on each
        // later view creation.
        if (null == rootView) {
            //获取根布局
            rootView = inflater.inflate(R.layout.activity_base_mall, container, false);

            FrameLayout baseContentLayout = (FrameLayout) rootView.findViewById(R.id.base_content_layout);
            contentView = inflater.inflate(provideContentViewId(), baseContentLayout, false);
            baseContentLayout.addView(contentView);

            ButterKnife.bind(this, rootView);


            // Uses the cached root unless getStateViewRoot is overridden; inject may yield null,
            // so the resources are set only when a StateView exists.
            mStateView = StateView.inject(getStateViewRoot());
            if (mStateView != null) {

                mStateView.setLoadingResource(R.layout.page_loading);

                mStateView.setRetryResource(R.layout.page_net_error);

            }


            //获取布局控件

            mTitleBar = (Toolbar) rootView.findViewById(R.id.toolbar);

            tvTitle = mTitleBar.findViewById(R.id.tv_title);
            tvMenu = mTitleBar.findViewById(R.id.tv_menu);
            ivMenu = mTitleBar.findViewById(R.id.iv_menu);
            mIvBack = mTitleBar.findViewById(R.id.iv_back);

            errorView = rootView.findViewById(R.id.ll_retry);
            loadView = rootView.findViewById(R.id.ll_load);


            tv_error_msg = (TextView) errorView.findViewById(R.id.tv_error_msg);
            btn_on_retry = (Button) errorView.findViewById(R.id.btn_on_retry);
            nodataView = rootView.findViewById(R.id.ll_nodata);
            tvNodata = (TextView) nodataView.findViewById(R.id.tv_nodata);
            ivNoData = (ImageView) nodataView.findViewById(R.id.iv_nodata);

            // Fragments hide the shared toolbar, unlike the activity base.
            mTitleBar.setVisibility(View.GONE);


            initView(rootView);
            initData();
            initListener();
        } else {
            //缓存的rootView需要判断是否已经被加过parent
            //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }



    public View getStateViewRoot() {
        return rootView;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }

        // Clearing the cache makes a later onCreateView rebuild the whole layout.
        rootView = null;
    }



    public boolean isEventBusRegisted(Object subscribe) {
        return EventBus.getDefault().isRegistered(subscribe);
    }

    //注册到事件主线
    public void registerEventBus(Object subscribe) {
        if (!isEventBusRegisted(subscribe)) {
            EventBus.getDefault().register(subscribe);
        }
    }

    //从事件主线反注册
    public void unregisterEventBus(Object subscribe) {
        if (isEventBusRegisted(subscribe)) {
            EventBus.getDefault().unregister(subscribe);
        }
    }

    protected abstract int provideContentViewId();


    protected abstract T createPresenter();


    public void initView(View view) {
    }

    public void initData() {
    }

    /**
     * Shows the dialog only if it is not already showing.
     */
    public void load() {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            // hide() drops the dialog, so create a fresh one
            loadingDialog = new LoadingDialog(mActivity);
            loadingDialog.show();
        }
    }


    /**
     * Dismisses and drops only a showing dialog, so the next load makes a new one.
     */
    public void hide() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void initListener() {
    }
}
