/*
 * Application subclass that sets up process-wide services once in onCreate and exposes them
 * through static getters. It records the application context, the main thread id and a main-thread
 * Handler. It then configures Umeng analytics and push, opens the greenDAO session on jht.db,
 * requests a single AMap location fix and initializes LitePal. The context must be stored before
 * initUM and initUpush run, because both read it. Push callbacks count notifications in PreUtils,
 * store the device token and broadcast UPDATE_STATUS_ACTION. The location callback fills
 * mapLocations asynchronously, so it stays null until a successful fix arrives.
 */
package com.tallania.jht.common.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.moor.imkf.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.home.activity.notice.NoticeMessageActivity;
import com.tallania.jht.modules.sys.entity.DaoMaster;
import com.tallania.jht.modules.sys.entity.DaoSession;

import org.litepal.LitePalApplication;

public class BaseApp extends MultiDexApplication {

    /**
     * Broadcast after every push registration attempt, successful or not, so receivers can refresh
     * their state.
     */
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";
    /**
     * Written only by the location listener when the error code is 0; each later successful result
     * replaces it.
     */
    public static AMapLocation mapLocations;
    /**
     * Assigned in onCreate; setContext can replace it afterwards, which changes what getContext
     * returns everywhere.
     */
    private static Context mContext;
    /**
     * Thread id from Process.myTid, captured on the thread that runs onCreate.
     */
    private static long mMainThreadId;
    /**
     * Built with the no-argument constructor inside onCreate, so it is bound to the main looper.
     */
    private static Handler mHandler;
    /**
     * Null until initGreenDao runs; getmDaoSession hands it out as is.
     */
    private static DaoSession mDaoSession;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationListener mLocationListener;
    //数据库名称
    public static final String DB_NAME = "jht.db";
    /**
     * Main-looper handler created in initUpush; custom push messages post their Toast through it.
     */
    private Handler handler;

    public static void init(Context context) {

    }


    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mMainThreadId = android.os.Process.myTid();
        mHandler = new Handler();
        // initUM reads mContext, so the assignment above must come before this call.
        initUM();
        initUMApp();
        initUMPush();

        // Opens the database synchronously during startup, before the location and LitePal setup.
        initGreenDao();
        initMap();
        initLitePal();

    }

    // 获取上下文
    public static Context getContext() {

        return mContext;
    }

    //重置上下文
    public static void setContext(Context context) {

        mContext = context;

    }

    // 获取主线程id
    public static long getMainThreadId() {

        return mMainThreadId;
    }

    // 获取当前定位
    public static AMapLocation getMapLocations() {
        // Null before the first successful location callback, and stays null if location keeps
        // failing.
        return mapLocations;
    }

    // 获取主线程的handler
    public static Handler getMainHandler() {
        return mHandler;
    }

    public static DaoSession getmDaoSession() {
        // Null if called before onCreate has run.
        return mDaoSession;
    }

    /**
     * 初始化数据库
     */
    private void initGreenDao() {
        // 通过 DaoMaster 的内部类 DevOpenHelper，你可以得到一个便利的 SQLiteOpenHelper 对象。
        // 可能你已经注意到了，你并不需要去编写「CREATE TABLE」这样的 SQL 语句，因为 greenDAO 已经帮你做了。
        // 注意：默认的 DaoMaster.DevOpenHelper 会在数据库升级时，删除所有的表，意味着这将导致数据的丢失。
        // 所以，在正式的项目中，你还应该做一层封装，来实现数据库的安全升级。
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        // Through the DevOpenHelper, getWritableDatabase creates jht.db and its tables on first
        // use.
        SQLiteDatabase      db               = devOpenHelper.getWritableDatabase();
        DaoMaster           daoMaster        = new DaoMaster(db);
        // One session is kept for the whole process and shared through getmDaoSession.
        mDaoSession = daoMaster.newSession();
    }

    /**
     * 初始化本地数据库
     */
    private void initLitePal() {
        LitePalApplication.initialize(this);
    }

    /**
     * 初始化高德定位
     */
    private void initMap() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //单次定位，并获取最近的定位结果
        mLocationOption.setOnceLocation(true);
        // Once-location mode: the client delivers a single result and prefers the most recent fix.
        mLocationOption.setOnceLocationLatest(true);
        //开启定位
        mLocationClient.startLocation();
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    // Only error code 0 is stored; any other code is logged, and mapLocations
                    // keeps its previous value, which may be null.
                    if (aMapLocation.getErrorCode() == 0) {
                        mapLocations = aMapLocation;

                    } else {
                        LogUtils.d("ErrCode:" + aMapLocation.getErrorCode() + "errInfo:" + aMapLocation.getErrorInfo());

                    }
                }

            }
        });
    }

    /**
     * 初始化友盟
     */

    private void initUM() {
        // Initializes the Umeng common SDK as a phone device with channel "Umeng"; onCreate calls
        // this before initUMPush sets up PushAgent.
        UMConfigure.init(mContext, "UMENG_APP_KEY_PLACEHOLDER", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "UMENG_MESSAGE_SECRET_PLACEHOLDER");

        // Registers WeChat platform credentials for Umeng social features.
        PlatformConfig.setWeixin("WEIXIN_APP_ID_PLACEHOLDER", "WEIXIN_APP_SECRET_PLACEHOLDER");
    }


    private void initUMPush() {
        initUpush();

    }

    private void initUMApp() {
        // AUTO mode lets the SDK record activity page views without per-page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    private void initUpush() {
        // PushAgent is obtained as a shared instance from the stored application context.
        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        handler = new Handler(getMainLooper());
//sdk开启通知声音
        mPushAgent.setNotificationPlaySound(1);
        // sdk关闭通知声音
        mPushAgent.setNotificationPlaySound(2);
        // 通知声音由服务端控制
        mPushAgent.setNotificationPlaySound(0);

        // Using the flag values named above, 2 turns off SDK-driven lights; the sound setting ends
        // at 0, the last value passed.
        mPushAgent.setNotificationPlayLights(2);

        // Vibration is likewise turned off with flag 2.
        mPushAgent.setNotificationPlayVibrate(2);
        // Notifications are shown even while the app is in the foreground.
        mPushAgent.setNotificaitonOnForeground(true);

        mPushAgent.setResourcePackageName("com.cyveno.shjh.trade");
//消息处理
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
                    // Counts notification messages in preferences under "notificat", starting from
                    // 0 when unset; this code only ever increments it.
                    PreUtils.putInt("notificat",PreUtils.getInt("notificat",0)+1);
            }

            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // The callback may arrive off the main thread, so the Toast is posted to the
                // main-looper handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 对自定义消息的处理方式，点击或者忽略

                        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();

                    }
                });
            }

            /**
             * 自定义通知栏样式的回调方法
             * */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                //自定义样式的Builder
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    // From API 26 a notification needs a channel, so one is created before the
                    // builder uses it.
                    NotificationManager mNotificationManager = (NotificationManager) context
                            .getSystemService(context.NOTIFICATION_SERVICE);
                    // The id "channel_id" must match the one passed to the builder below.
                    NotificationChannel mChannel = new NotificationChannel("channel_id", "channel_name",
                            NotificationManager.IMPORTANCE_HIGH);
                    if (mNotificationManager != null) {
                        mNotificationManager.createNotificationChannel(mChannel);
                    }
                    Notification.Builder notifyBuilder;
                    notifyBuilder = new Notification.Builder(context, "channel_id");

                    Notification mNotification = notifyBuilder
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setWhen(System.currentTimeMillis())
                            .setContentTitle(msg.title)
                            .setContentText(msg.text)
                            .setAutoCancel(true)
                            .build();

                    return mNotification;
                }

                Notification.Builder builder;
                // Below API 26 the builder without a channel id is used; it sets the same fields
                // as the branch above.
                builder = new Notification.Builder(context);
                builder.setSmallIcon(R.mipmap.ic_launcher)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(msg.title)
                        .setContentText(msg.text)
                        .setAutoCancel(true);
                Notification notification = builder.build();
                return notification;


            }
        };
//使用自定义的NotificationHandler，来结合友盟统计处理消息通知
        UmengNotificationClickHandler   notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
                // Opens NoticeMessageActivity after the default launch handling in
                // super.launchApp.
                Intent  intent   = new Intent(context, NoticeMessageActivity.class);
                // NEW_TASK is needed because startActivity is called on the Application, not on an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }

            @Override
            public void openUrl(Context context, UMessage uMessage) {
                super.openUrl(context, uMessage);
            }

            @Override
            public void openActivity(Context context, UMessage uMessage) {

                super.openActivity(context, uMessage);
            }


            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Custom actions only show the message's custom text.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        };
        // Both handlers are set before register is called.
        mPushAgent.setMessageHandler(messageHandler);
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
//注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token


                PreUtils.putString("deviceToken",deviceToken);

                // Sent only after the token is saved, so a receiver can read it from PreUtils
                // under "deviceToken".
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }

            @Override
            public void onFailure(String s, String s1) {
                // Failure sends the same action without saving a token, so a receiver cannot tell
                // the two outcomes apart from the intent alone.
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }

        });
    }


}
