/*
 * Splash screen: plays the start animation once, asks for storage, camera and phone permissions,
 * then after a two-second delay opens the guide, login or main screen and closes itself. Both
 * permission outcomes lead to start(), so the delay begins only once the permission request
 * resolves, whatever the answer. The timer subscription is kept in a field so onDestroy can cancel
 * it, stopping a pending navigation when the screen is destroyed early.
 */
package com.tallania.jht.modules.sys.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.guide.GuideActivity;
import com.tallania.jht.modules.my.activity.login.LoginActivityNew;
import com.tallania.jht.modules.sys.activity.main.MainActivity;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenScreenActivity extends BaseActivity {
    /**
     * Filled in initData with four permissions and passed whole to XXPermissions.
     */
    private List<String> permissionList;
    /**
     * Held so onDestroy can cancel the two-second timer that drives navigation.
     */
    private Subscription subscribe;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    public boolean enableSlideClose() {
        return false;
    }
    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
        ImageView ivGift = (ImageView) findViewById(R.id.iv_gift);
        // Plays R.mipmap.start once into iv_gift; the completion callback is empty, so only the
        // timer in start() moves the app on.
        GlideUtils.loadOneTimeGif(this, R.mipmap.start, ivGift, 1, new GlideUtils.GifListener() {
            @Override
            public void gifPlayComplete() {
            }
        });
    }
    @Override
    public void initData() {
        super.initData();
        // The returned array is discarded; the call's only effect here is logging the device id
        // and MAC.
        getTestDeviceInfo(OpenScreenActivity.this);

        //权限
        permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);//存储
        permissionList.add(Manifest.permission.CAMERA); //相机
        permissionList.add(Manifest.permission.CALL_PHONE);
        // The four permissions are requested together in one call.
        XXPermissions.with(this).permission(permissionList).request(new OnPermission() {
            @Override//同意所有权限
            public void hasPermission(List<String> granted, boolean isAll) {
                // isAll is not checked, so a partial grant continues the same way as a full one.
                start();
            }
            @Override//拒绝权限
            public void noPermission(List<String> denied, boolean quick) {
                //被永久拒绝授权，请手动授予权限
                if (quick) {
                    UIUtils.showToast("被永久拒绝授权，请手动授予权限");
                }
                // Continues after denial as well, so the screens opened next run without whatever
                // was refused.
                start();
            }
        });
    }
    /**
     * 启动页的逻辑
     */
    private void start() {
        // timer emits a single 0L after 2000 ms on the io scheduler; observeOn moves onNext and
        // onCompleted to the main thread, where starting activities and finish are called.
        subscribe = Observable.timer(2000, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext, so the next screen has already been started when this
                        // one closes.
                        finish();
                    }
                    @Override
                    public void onNext(Long aLong) {
                        //根据存入Sp中的isFirst判断，如果为空则打开引导页面
                        if (PreUtils.getBoolean("isFirst", true)) {
                            startActivity(new Intent(mContext, GuideActivity.class));
                            return;
                        }
                        //之后就是判断是否登录的逻辑了
                        if (TextUtils.isEmpty(PreUtils.getString("accessToken", ""))) {
                            startActivity(new Intent(mContext, LoginActivityNew.class));//登录页面
                        } else {
                            startActivity(new Intent(mContext, MainActivity.class));//主页面
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
    @Override
    protected Context provideContentActivity() {
        return this;
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_open_screen;
    }
    /**
     * 获得测试设备信息。
     *
     * @param context
     * @return 返回结果：String[0] 为用户的AndroidId, String[1] 为WiFi MAC地址。
     */
    public static String[] getTestDeviceInfo(Context context) {
        // Two slots, each left null if its lookup is skipped or throws.
        String[] devInfo = new String[2];
        // A null context returns the array with both entries null.
        if (context != null) {
            // Any exception is swallowed; if getMac throws, devInfo[0] keeps its value and
            // devInfo[1] stays null.
            try {
                devInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                devInfo[1] = DeviceConfig.getMac(context);
                Log.e("启动页面", "getTestDeviceInfo: deviceInfo[0]:" + devInfo[0] + ">>>>>deviceInfo[2]:" + devInfo[1]);
            } catch (Exception e) {
            }
        }
        return devInfo;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在页面销毁的时候取消订阅
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
