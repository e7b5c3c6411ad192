/*
 * Hosts the app's four main pages in a view pager driven by a bottom tab bar, and checks for a new
 * app version at startup. initData builds the fragment list and asks MainPresent for update data,
 * then initListener attaches the pager adapter and tab clicks, so it needs that list to exist
 * first. Tab selection comes from clicks, from a SearchEvent on the event bus and from the
 * "position" extra of a new intent. Each of these paths selects one pager page and marks exactly
 * one of four tab items as selected. Update data comes back through getUpdateApkData, which may
 * show an update dialog and start AppUpdateService, either at once or after a permission request
 * answered in onRequestPermissionsResult.
 */
package com.tallania.jht.modules.sys.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import butterknife.BindView;

import com.chaychan.library.BottomBarItem;
import com.jttj.texts.jt_tool.AlertDialog;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.constants.ApiConstant;
import com.tallania.jht.common.uikit.NoScrollViewPager;
import com.tallania.jht.common.utils.GpsUtil;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.utils.UtilsStyle;
import com.tallania.jht.common.view.DialogVersionUpdate;
import com.tallania.jht.modules.course.CourseFragment;
import com.tallania.jht.modules.home.HomeFragmentNew;
import com.tallania.jht.modules.my.PersonFragment;
import com.tallania.jht.modules.query.HomeSearchFragment;
import com.tallania.jht.modules.sys.adapter.MainTabAdapter;
import com.tallania.jht.modules.sys.entity.SearchEvent;
import com.tallania.jht.modules.sys.entity.TabRefreshCompletedEvent;
import com.tallania.jht.modules.sys.entity.UpdateEntity;
import com.tallania.jht.modules.sys.fragment.selcourse.SelCourseFragment;
import com.tallania.jht.modules.sys.update.AppUpdateService;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: Main主页
 */
public class MainActivity extends BaseActivity<MainPresent> implements IMainView {

    /**
     * Pager showing the pages in mFragments; the page index 0 to 3 that each tab selects follows
     * the order the pages are added in initData.
     */
    @BindView(R.id.vp_content)
    NoScrollViewPager mVpContent;
    @BindView(R.id.layout_item_home)
    BottomBarItem layoutItemHome;
    @BindView(R.id.layout_item_sel)
    BottomBarItem layoutItemSel;
    @BindView(R.id.layout_item_jxj)
    BottomBarItem layoutItemJxj;
    @BindView(R.id.layout_item_hold)
    BottomBarItem layoutItemHold;
    @BindView(R.id.layout_item_mine)
    BottomBarItem layoutItemMine;

    /**
     * Pages in tab order: HomeFragmentNew 0, CourseFragment 1, HomeSearchFragment 2,
     * PersonFragment 3. The adapter, the offscreen limit and onActivityResult all read this list.
     */
    private List<Fragment> mFragments;
    private MainTabAdapter mTabAdapter;
    /**
     * Page index last read from a new intent's "position" extra in onNewIntent.
     */
    private int position;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected MainPresent createPresenter() {
        return new MainPresent(this);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        // Paired with unregisterEventBus in onDestroy; the @Subscribe methods below receive events
        // only between these two calls.
        registerEventBus(mContext);
    }

    @Override
    public void initData() {
        // Same status bar setup as the home tab click handler, so the first page looks as it does
        // when chosen again later.
        Eyes.translucentStatusBar(this, true);
        UtilsStyle.setAndroidNativeLightStatusBar(this, true);

        // Selects page 0 and marks only the home tab as selected; the adapter itself is attached
        // later, in initListener.
        mVpContent.setCurrentItem(0);//选中第一个
        layoutItemHome.setStatus(true);
        layoutItemSel.setStatus(false);
        layoutItemHold.setStatus(false);
        layoutItemMine.setStatus(false);


        // Capacity 4 matches the four pages, and the order of the adds fixes the page index each
        // tab selects.
        mFragments = new ArrayList<>(4);
        mFragments.add(new HomeFragmentNew());
        mFragments.add(new CourseFragment());
        mFragments.add(new HomeSearchFragment());
        mFragments.add(new PersonFragment());

        // Starts the update check; the answer arrives later in getUpdateApkData, or in onErrorMsg
        // on failure.
        mPresenter.updateApkVersion();
    }

    @Override
    public void initListener() {
        // Reads mFragments, so initData must have run before this method.
        mTabAdapter = new MainTabAdapter(mFragments, getSupportFragmentManager());

        mVpContent.setAdapter(mTabAdapter);
        // With four pages the limit is 3, so every page stays loaded beside the current one
        // instead of being rebuilt when the user jumps between tabs.
        mVpContent.setOffscreenPageLimit(mFragments.size() - 1);//预加载页数

        // Each tab handler selects its own page index, sets its own item selected and clears the
        // other three.
        layoutItemHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eyes.translucentStatusBar(MainActivity.this, true);
                UtilsStyle.setAndroidNativeLightStatusBar(MainActivity.this, true);
                mVpContent.setCurrentItem(0);
                layoutItemHome.setStatus(true);
                layoutItemSel.setStatus(false);
                layoutItemHold.setStatus(false);
                layoutItemMine.setStatus(false);
            }
        });

        layoutItemSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eyes.translucentStatusBar(MainActivity.this, true);
                UtilsStyle.setAndroidNativeLightStatusBar(MainActivity.this, true);
                mVpContent.setCurrentItem(1);
                layoutItemHome.setStatus(false);
                layoutItemSel.setStatus(true);
                layoutItemHold.setStatus(false);
                layoutItemMine.setStatus(false);
                // When changeBottom has relabelled this tab to "去顶部", a tap also asks the listener
                // registered through setScrollListener to scroll up. The label text is the only
                // state used to tell the two modes apart.
                if (TextUtils.equals(layoutItemSel.getTextView().getText().toString(), "去顶部")) {
                    onScrollTop.scrollTop();
                }
            }
        });

        layoutItemHold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eyes.translucentStatusBar(MainActivity.this, true);
                UtilsStyle.setAndroidNativeLightStatusBar(MainActivity.this, true);
                mVpContent.setCurrentItem(2);
                layoutItemHome.setStatus(false);
                layoutItemSel.setStatus(false);
                layoutItemHold.setStatus(true);
                layoutItemMine.setStatus(false);
            }
        });

        // Unlike the other tab handlers, this one skips Eyes.translucentStatusBar and only sets
        // the light status bar.
        layoutItemMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsStyle.setAndroidNativeLightStatusBar(MainActivity.this, true);
                mVpContent.setCurrentItem(3);
                layoutItemHome.setStatus(false);
                layoutItemSel.setStatus(false);
                layoutItemHold.setStatus(false);
                layoutItemMine.setStatus(true);
            }
        });

        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any change of page, whether from a click or from code, resets the stored
                // "holdfrom" preference to an empty string.
                PreUtils.putString("holdfrom", "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Delivered on the main thread. Only position 1 is handled, which switches to page 1 and its
     * tab; any other position is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchEvent event) {
        if (event.getPosition() == 1) {
            mVpContent.setCurrentItem(1);
            layoutItemHome.setStatus(false);
            layoutItemSel.setStatus(true);
            layoutItemHold.setStatus(false);
            layoutItemMine.setStatus(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra gives 0, which shows the home tab; any value outside 1 to 3, for example
        // 7, also falls into the default branch.
        position = intent.getIntExtra("position", 0);
        switch (position) {
            default:
                mVpContent.setCurrentItem(0);
                layoutItemHome.setStatus(true);
                layoutItemSel.setStatus(false);
                layoutItemHold.setStatus(false);
                layoutItemMine.setStatus(false);
                break;
            case 1:
                mVpContent.setCurrentItem(1);
                layoutItemHome.setStatus(false);
                layoutItemSel.setStatus(true);
                layoutItemHold.setStatus(false);
                layoutItemMine.setStatus(false);
                break;
            case 2:
                mVpContent.setCurrentItem(2);
                layoutItemHome.setStatus(false);
                layoutItemSel.setStatus(false);
                layoutItemHold.setStatus(true);
                layoutItemMine.setStatus(false);
                break;
            case 3:
                mVpContent.setCurrentItem(3);
                layoutItemHome.setStatus(false);
                layoutItemSel.setStatus(false);
                layoutItemHold.setStatus(false);
                layoutItemMine.setStatus(true);
                break;
        }
    }

    /**
     * 搜索
     */
    public void searchEvent() {
        // Forwards the search only when selCourseFragment is set; otherwise the call does nothing.
        if (selCourseFragment != null) {
            selCourseFragment.searchPerform();
        }
    }

    /**
     * 选课Fragment
     */
    private SelCourseFragment selCourseFragment;


    /**
     * Puts the selection tab into its scroll-to-top mode. The label set here is the text that the
     * tab's click handler compares against.
     */
    public void changeBottom() {
        layoutItemSel.getTextView().setText("去顶部");
        layoutItemSel.getImageView().setImageResource(R.mipmap.main_icon2_top_on);
    }

    /**
     * Restores the tab's normal label and icon, which takes its click handler out of scroll-to-top
     * mode.
     */
    public void recoverBottom() {
        layoutItemSel.getTextView().setGravity(Gravity.CENTER_HORIZONTAL);
        layoutItemSel.getTextView().setText("选课");
        layoutItemSel.getImageView().setImageResource(R.mipmap.main_icon2_on);
    }

    /**
     * Registers the callback run when the selection tab is tapped in scroll-to-top mode; a later
     * call replaces the earlier listener.
     */
    public void setScrollListener(onScrollTop listener) {
        this.onScrollTop = listener;
    }

    private onScrollTop onScrollTop;

    public interface onScrollTop {
        void scrollTop();
    }

    /**
     * Stops any animation attached to the tab's icon; an icon with no animation is left as it is.
     */
    private void cancelTabLoading(BottomBarItem tab) {
        Animation sprint = tab.getImageView().getAnimation();
        if (sprint != null) {
            sprint.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCompletedEvent(TabRefreshCompletedEvent event) {
        // Stops the home tab's icon animation, then sets its selected icon and marks it selected;
        // the states of the other tabs are not touched here.
        cancelTabLoading(layoutItemHome);
        layoutItemHome.setIconSelectedResourceId(R.mipmap.main_icon4_on);
        layoutItemHome.setStatus(true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shows presenter errors, such as a failed update request, as a toast.
     */
    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onShortToken() {

    }

    @Override
    public void onLongToken() {

    }


    /**
     * 软件更新
     */
    @Override
    public void getUpdateApkData(UpdateEntity.DataBean dataEntity) {
        // Stores resource and url in static ApiConstant fields where other code can read them; the
        // update dialog appears only when resource is 0.
        ApiConstant.resource = dataEntity.getResource();
        ApiConstant.downloadUrl = dataEntity.getUrl();
        if (ApiConstant.resource == 0) {
            downloadUrl = ApiConstant.downloadUrl;
            // stronger == 1 is passed to the dialog as a flag, and below it also makes the dialog
            // non-cancelable.
            DialogVersionUpdate dialogVersionUpdate = new DialogVersionUpdate(this, dataEntity.getStronger() == 1);
            dialogVersionUpdate.setOnConfirm(new DialogVersionUpdate.onConfirm() {
                @Override
                public void onConfirmEvent() {
                    // When StrUtils.canmer() is true, the download waits for the permission
                    // request under code 800, which onRequestPermissionsResult handles; otherwise
                    // the download starts at once.
                    if (StrUtils.canmer()) {
                        ActivityCompat.requestPermissions(MainActivity.this, StrUtils.PERMISSIONS_CAMERA_AND_STORAGE_DOWNLOAD,
                                800);
                    } else {
                        UIUtils.showToast("正在下载中...");
                        Intent intent = new Intent(MainActivity.this, AppUpdateService.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("download_url", downloadUrl);
                        bundle.putInt("download_id", 10);
                        // The file name is the text after the last slash, so
                        // "files/app-release.apk" gives "app-release.apk". With no slash,
                        // lastIndexOf returns -1, so the whole URL is used.
                        bundle.putString("download_file", downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1));
                        intent.putExtras(bundle);
                        startService(intent);
                        dialogVersionUpdate.dismiss();
                    }
                }
            });
            dialogVersionUpdate.show();
            // For a forced update (stronger == 1), the dialog is made non-cancelable after it is
            // shown.
            if (dataEntity.getStronger() == 1) {
                dialogVersionUpdate.setCancelable(false);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 800 matches the request code used in the update dialog's confirm handler.
        if (requestCode == 800) {
            // Only the first result is checked. An empty array, as Android returns for an
            // interrupted request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                UIUtils.showToast("正在下载中...");
                Intent intent = new Intent(this, AppUpdateService.class);
                Bundle bundle = new Bundle();
                // Same extras as the direct download path, with fixed id 10, using the downloadUrl
                // saved when the dialog was built.
                bundle.putString("download_url", downloadUrl);
                bundle.putInt("download_id", 10);
                bundle.putString("download_file", downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1));
                intent.putExtras(bundle);
                startService(intent);
            } else if (alertDialog != null) {
                alertDialog.show();
            }
        }
    }

    /**
     * Copied from the update data in getUpdateApkData; both download paths read it.
     */
    private String downloadUrl;
    private AlertDialog alertDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(mContext);
        if (alertDialog != null) {
            alertDialog.hide();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to each non-null page, so each fragment must check requestCode
        // itself.
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private AlertDialog gpsDialog;

    /**
     * 定位
     */
    private void isGpsOpen() {
        // The prompt is built only when GpsUtil.isOPen reports that location is off. Its confirm
        // button opens settings through GpsUtil, and its cancel button has an empty handler.
        if (!GpsUtil.isOPen(this)) {
            gpsDialog = new AlertDialog(this).builder()
                    .setMsg("允许“教汇通“在您使用该应用时访问您的位置嘛？")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GpsUtil.openSetting(MainActivity.this);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
            gpsDialog.show();
        }
    }
}
