/*
 * Base screen for activities: onCreate inflates a shared frame layout with a toolbar and retry,
 * loading and no-data panels, puts the subclass layout inside it, creates the presenter, then
 * calls initView, initData and initListener in that order. A static list records every live
 * instance from onCreate until onDestroy, and exitApp finishes each one. load and hide show and
 * dismiss a loading dialog. onDestroy detaches the presenter and dismisses that dialog. On
 * MainActivity, back must be pressed twice within two seconds to leave.
 */
package com.tallania.jht.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.umeng.message.PushAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.loading.LoadingDialog;
import com.tallania.jht.common.utils.UtilsStyle;
import com.tallania.jht.modules.sys.activity.main.MainActivity;

import flyn.Eyes;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivityNew<T extends BasePresenter> extends AppCompatActivity {

    public AppCompatActivity mCurrentActivity;
    /**
     * Shared by every subclass instance; adds and removes lock on the list itself.
     */
    public static List<Activity> mActivities = new LinkedList<>();
    private LoadingDialog loadingDialog;

    protected ImageView mIvBack;
    protected StateView mStateView;
    protected View contentView;
    protected T mPresenter;

    protected ImageView ivMenu;
    protected TextView tvTitle;
    protected TextView tvMenu;
    protected Toolbar mTitleBar;

    private View errorView;
    private View loadView;
    private TextView tv_error_msg;
    private Button btn_on_retry;
    private View nodataView;
    private TextView tvNodata;
    private ImageView ivNoData;
    private Unbinder unbinder;

    protected Bundle savedInstanceState;
    private LayoutInflater layoutInflater;


    protected abstract Context provideContentActivity();


    /**
     * Called once in onCreate before any layout work, so the presenter exists when initView runs;
     * onDestroy tolerates a null result.
     */
    protected abstract T createPresenter();


    /**
     * Layout resource placed inside base_content_layout of the shared frame.
     */
    protected abstract int provideContentViewId();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentActivity=this;

        // Runs on every activity creation, not only the first.
        PushAgent.getInstance(mCurrentActivity).onAppStart();

        Eyes.translucentStatusBar(this,true);

        this.loadingDialog = new LoadingDialog(BaseActivityNew.this);
        this.savedInstanceState = savedInstanceState;
        synchronized (mActivities) {
            mActivities.add(this);
        }

        mPresenter = createPresenter();

        contentView = LayoutInflater.from(this).inflate(R.layout.activity_base_mall, null);
        setContentView(contentView);
        FrameLayout baseContentLayout = (FrameLayout) findViewById(R.id.base_content_layout);
        // Inflating with the frame as parent but attach false keeps the child's root layout
        // params; addView then attaches it.
        baseContentLayout.addView(LayoutInflater.from(this).inflate(provideContentViewId(), baseContentLayout, false));
        mTitleBar = findViewById(R.id.toolbar);
        tvTitle = mTitleBar.findViewById(R.id.tv_title);
        tvMenu = mTitleBar.findViewById(R.id.tv_menu);
        ivMenu = mTitleBar.findViewById(R.id.iv_menu);
        mIvBack = mTitleBar.findViewById(R.id.iv_back);
        errorView = findViewById(R.id.ll_retry);
        loadView = findViewById(R.id.ll_load);
        tv_error_msg = (TextView) errorView.findViewById(R.id.tv_error_msg);
        btn_on_retry = (Button) errorView.findViewById(R.id.btn_on_retry);
        nodataView = findViewById(R.id.ll_nodata);
        tvNodata = (TextView) nodataView.findViewById(R.id.tv_nodata);
        ivNoData = (ImageView) nodataView.findViewById(R.id.iv_nodata);


        // Binding after setContentView lets ButterKnife find views from both the frame and the
        // subclass layout.
        ButterKnife.bind(this);
        //设置状态栏
        UtilsStyle.setAndroidNativeLightStatusBar(this, true);


        // Subclasses that override initListener must call super, or the back arrow stops closing
        // the screen.
        initView();
        initData();
        initListener();

    }


    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public boolean enableSlideClose() {
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Removes this instance from the list, clears the presenter's view and HTTP subscriptions,
     * then dismisses a showing loading dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (mActivities) {
            mActivities.remove(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        hide();
    }


    /**
     * Finishes every activity recorded in mActivities.
     */
    public static void exitApp() {
        ListIterator<Activity> iterator = BaseActivityNew.mActivities
                .listIterator();
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            next.finish();
        }
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }



    /**
     * Static, so the timestamp is shared across all instances; it starts at 0, so the first press
     * always counts as a first tap.
     */
    private static long mPreTime;


    /**
     * 连按2次返回键退出应用
     */
    @Override
    public void onBackPressed() {
        // Example: press at 10000 ms stores 10000 and returns; press at 11500 ms gives 1500, not
        // over 2000, so super runs; a press at 13000 instead gives 3000 and only resets the
        // timestamp.
        if (mCurrentActivity instanceof MainActivity) {
            if ((System.currentTimeMillis() - mPreTime) > 2000) {
                mPreTime = System.currentTimeMillis();
                return;
            }
        }
        super.onBackPressed();
    }


    public boolean isEventBusRegisted(Object subscribe) {
        return EventBus.getDefault().isRegistered(subscribe);
    }


    //注册到事件主线
    public void registerEventBus(Object subscribe) {
        // EventBus rejects registering the same subscriber twice, so the check makes repeated
        // calls do nothing.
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


    /**
     * hide sets the dialog to null, so the next load builds a new one.
     */
    public void load() {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }


    /**
     * Only a showing dialog is dismissed and dropped; a hidden one is kept for reuse.
     */
    public void hide() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void assistActivity() {
    }
}
