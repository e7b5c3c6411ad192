/*
 * Shows a group's detail page in a WebView and lets the user follow or unfollow the group, scan a
 * code, and start turn-by-turn navigation in an installed map app. The Parcelable bean from the
 * launching intent supplies the title, the page query parameters and the follow state. When the
 * page calls currentAdress through the JavaScript bridge, the destination is stored in three
 * fields. It then opens a map picker whose callbacks launch one of four navigation intents that
 * read those fields. Follow toggles go to the presenter, and only its success callback,
 * getGroupCollectSuccess, flips isCollect and the icon.
 */
package com.tallania.jht.modules.sys.activity.group_detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallania.jht.R;
import com.tallania.jht.common.app.MyApp;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.zxinglibrary.android.CaptureActivity;
import com.tallania.jht.common.zxinglibrary.bean.ZxingConfig;
import com.tallania.jht.modules.sys.activity.other_group.OtherGroupActivity;
import com.tallania.jht.modules.sys.activity.scanning.ScanningZxingActivity;
import com.tallania.jht.modules.sys.entity.MergeSearchBean;
import com.tallania.jht.modules.sys.entity.RefreshFollowEvent;
import com.tallania.jht.modules.sys.view.dialog.MapSelectDialog;

import java.io.File;
import java.net.URISyntaxException;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GroupDetailActivity extends BaseActivityNew<GroupDetailPresent> implements IGroupDetailView {

    /**
     * Request code for the scanner launched from btn_pay; onActivityResult handles only results
     * that carry this code.
     */
    private int REQUEST_CODE_SCAN = 100;
    @BindView(R.id.webview_title)
    TextView webviewTitle;
    @BindView(R.id.detalis_return)
    ImageView detalisReturn;
    @BindView(R.id.detalis_collection)
    ImageView detalisCollection;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.wb_group)
    WebView wbGroup;

    /**
     * Read in initView and dereferenced there without a null check, so the launching intent must
     * carry a "mergeSearchBean" extra.
     */
    private MergeSearchBean mergeSearchBean;
    private Random random;
    private static final int RANDOM_BOUND = 9999;
    private static final String GROUP_PAGE_URL = "http://res.example/product/organ.html";
    /**
     * Mirrors the collection icon. initData sets it from followStatus, and only
     * getGroupCollectSuccess changes it afterwards.
     */
    private boolean isCollect;
    /**
     * Default coordinates, kept when the app has no stored location. The page URL carries whatever
     * values lon and lat hold when initWebview runs.
     */
    private String lon = "121.626566";//当前经度
    private String lat = "31.20837";//当前纬度

    /**
     * Reports an app as installed when its data directory under /data/data exists for the given
     * package name.
     */
    public static boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    @Override
    public void initView() {
        mTitleBar.setVisibility(View.GONE);
        mergeSearchBean = getIntent().getParcelableExtra("mergeSearchBean");
        webviewTitle.setText(mergeSearchBean.titleName);
        random = new Random();
        initWebview();
    }


    @Override
    public void initData() {
        // Copies each coordinate from the app-wide location as a string whenever a location object
        // is available.
        if (MyApp.getMapLocations() != null && !TextUtils.isEmpty("" + MyApp.getMapLocations().getLatitude())) {
            lat = MyApp.getMapLocations().getLatitude() + "";
        }
        if (MyApp.getMapLocations() != null && !TextUtils.isEmpty("" + MyApp.getMapLocations().getLongitude())) {
            lon = MyApp.getMapLocations().getLongitude() + "";
        }
        // Only followStatus 1 counts as followed; any other value shows the uncollected icon.
        if (mergeSearchBean.followStatus == 1) {
            detalisCollection.setImageResource(R.mipmap.icons_collected);
            isCollect = true;
        } else {
            detalisCollection.setImageResource(R.mipmap.icons_uncollected);
            isCollect = false;
        }
    }

    @Override
    protected GroupDetailPresent createPresenter() {
        return new GroupDetailPresent(this);
    }

    //选择高德还是百度还是腾讯google
    private MapSelectDialog dialog;

    /**
     * Creates a new dialog on each call and replaces the stored reference, which onDestroy
     * dismisses. The dialog is shown only when its isShowDg flag is set; otherwise a toast
     * appears.
     */
    private void mapSelect() {
        dialog = new MapSelectDialog(this);
        dialog.setOnMapSelect(new MapSelectDialog.OnMapSelect() {
            @Override
            public void onBaiduSelect() {
                startBD();
            }

            @Override
            public void onGaodeSelect() {
                startGD();
            }

            @Override
            public void tencentSlect() {
                goToTencentMap();
            }

            @Override
            public void googleSelect() {
                gotoGoogleMap();
            }
        });
        if (dialog.isShowDg) {
            dialog.show();
        } else {
            Toast.makeText(MyApp.getInstance(), "请安装主流地图", Toast.LENGTH_SHORT).show();
        }

    }


    private void initWebview() {
        wbGroup.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs with the same scheme and host as GROUP_PAGE_URL stay in this WebView, and
                // any other URL goes to the system as ACTION_VIEW. A failed launch is only logged.
                // Returning true in both cases means no URL loads except through loadUrl.
                if (isGroupPageHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

        });
        //设置不同屏幕分辨率下的缩放比例
        int densityDpi = getResources().getDisplayMetrics().densityDpi;

        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        // Densities not listed keep MEDIUM. For example, a 320 dpi screen matches no case and
        // stays at MEDIUM.
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        wbGroup.getSettings().setDefaultZoom(zoomDensity);
        wbGroup.setWebChromeClient(new WebChromeClient() {
            /**
             * 监听进度
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading indicator is shown on every progress report below 100 and hidden
                // once progress reaches 100.
                if (newProgress == 100) {
                    hide();
                } else {
                    load();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //设置支持js
        WebSettings webSettings = wbGroup.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        //允许文件读取操作
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        // Exposes JavaMethod to page scripts as the global androidCallback. Only methods annotated
        // with @JavascriptInterface can be called.
        wbGroup.addJavascriptInterface(new JavaMethod(), "androidCallback");
        // The v parameter is a random value from 0 to 9998, so the query string usually differs
        // between loads.
        wbGroup.loadUrl(GROUP_PAGE_URL
                + "?organId=" + mergeSearchBean.organId
                + "&shopId=" + mergeSearchBean.shopId
                + "&v=" + random.nextInt(RANDOM_BOUND)
                + "&lon=" + lon
                + "&lat=" + lat
                + "&currentAdress=" + mergeSearchBean.address
        );
    }

    private static boolean isGroupPageHost(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(GROUP_PAGE_URL);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost());
    }

    @OnClick({R.id.detalis_return, R.id.detalis_collection, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detalis_return:
                finish();
                break;
            case R.id.detalis_collection:
                // Both branches call getCollectCancel; the third argument "0" cancels and "1"
                // follows. isCollect stays unchanged here and flips only when the presenter
                // reports success.
                if (isCollect) {
                    //取消
                    mPresenter.getCollectCancel("" + mergeSearchBean.organId, mergeSearchBean.shopId, "0");
                } else {
                    //收藏
                    mPresenter.getCollectCancel("" + mergeSearchBean.organId, mergeSearchBean.shopId, "1");
                }
                break;
            case R.id.btn_pay:
                // Opens the scanner in full-screen mode; its result arrives in onActivityResult
                // with REQUEST_CODE_SCAN.
                Intent intent = new Intent(this, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setFullScreenScan(true);
                intent.putExtra("zxingConfig", config);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 二维码解析回调函数
         */
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (null != data) {
                String contnet = data.getStringExtra("codedContent");
                // Splits the scanned text on '&' and forwards only the second segment. For
                // example, "a&b&c" forwards "b", and text without '&' starts nothing. The
                // codedContent extra must be present, because it is split without a null check.
                String[] split = contnet.split("\\&");
                if (split.length > 1) {
                    startActivity(new Intent(GroupDetailActivity.this, ScanningZxingActivity.class).putExtra("zxing", split[1]));
                }
            }
        }
    }

    /**
     * Destination set by currentAdress and read by all four navigation launchers. These fields
     * stay null until the page has called currentAdress.
     */
    private String address;
    private String addressLat;
    private String addressLon;

    @Override
    public void onShortToken() {

    }

    //供网页调用的接口
    public class JavaMethod {
        /**
         * Expects a JSON object carrying addressLon, addressLat and address. optString yields an
         * empty string for a missing key. Malformed JSON is caught and logged, so the picker is
         * not shown.
         */
        @JavascriptInterface
        public void currentAdress(String detail) {
            try {
                JSONObject data = new JSONObject(detail);
                addressLon = data.optString("addressLon");
                addressLat = data.optString("addressLat");
                address = data.optString("address");
                // The page calls in on the bridge's own thread; the map picker is shown on the UI thread.
                runOnUiThread(GroupDetailActivity.this::mapSelect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void otherAdress(String detail) {
            // Opens OtherGroupActivity for the same group, passing organId converted to a string
            // and shopId unchanged.
            startActivity(new Intent(GroupDetailActivity.this, OtherGroupActivity.class)
                    .putExtra("organId", mergeSearchBean.organId + "")
                    .putExtra("shopId", mergeSearchBean.shopId));
        }
    }

    private void startGD() {
        try {
            // Builds the route URI from the stored latitude, longitude and URI-encoded address
            // name. The app starts only when its package directory exists; otherwise a toast
            // appears. A URISyntaxException from parsing is only logged.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&" + "" + "sname=我的位置&dlat=" + addressLat + "&dlon=" + addressLon + "&" + "dname=" + Uri.encode(address) + "&dev=0&m=0&t=0");
            boolean isInstall = isInstallByread("com.autonavi.minimap");
            if (isInstall) {
                startActivity(intent);
            } else {
                UIUtils.showToast("没有安装高德地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private void startBD() {
        try {
            // This route names its destination only by the encoded address text; the stored
            // coordinates are not used.
            Intent intent = Intent.getIntent("intent://map/direction?" + "origin=我的位置" + "&destination=" + Uri.encode(address) + "&mode=driving&" + "src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            boolean isInstall = isInstallByread("com.baidu.BaiduMap");
            if (isInstall) {
                startActivity(intent);
            } else {
                UIUtils.showToast("没有安装百度地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private void goToTencentMap() {
        // Checks installation before building the URI and returns early with a toast when the
        // package is absent.
        if (!isInstallByread("com.tencent.map")) {
            Toast.makeText(mCurrentActivity, "请先安装腾讯地图客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // tocoord is written latitude first, then longitude, followed by the encoded destination
        // name.
        StringBuffer stringBuffer = new StringBuffer().append("qqmap://map/routeplan?type=drive").append("&tocoord=").append(addressLat).append(",").append(addressLon).append("&to=" + Uri.encode(address));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        startActivity(intent);
    }

    private void gotoGoogleMap() {
        try {
            // No install check is made here. When the target package is missing, startActivity
            // throws, and the catch shows a toast instead.
            Uri mUri = Uri.parse("google.navigation:q=" + addressLat + "," + addressLon + ", " + Uri.encode(address));
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            mIntent.setPackage("com.google.android.apps.maps");
            startActivity(mIntent);
        } catch (Exception e) {
            Toast.makeText(this, "未找到google地图", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any map picker still showing, so the dialog does not outlive its activity
        // window.
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void getGroupCollectSuccess() {
        // isCollect still holds the state from before the request, so this branch matches the
        // action just made. A cancel posts RefreshFollowEvent(2) and a follow posts
        // RefreshFollowEvent(1), and the flag is flipped afterwards.
        if (isCollect) {
            detalisCollection.setImageResource(R.mipmap.icons_uncollected);
            //取消收藏，收藏列表移除数据
            UIUtils.showToastCenter("您已取消收藏");
            EventBus.getDefault().post(new RefreshFollowEvent(2));
        } else {
            detalisCollection.setImageResource(R.mipmap.icons_collected);
            UIUtils.showToastCenter("收藏成功");
            EventBus.getDefault().post(new RefreshFollowEvent(1));
        }
        isCollect = !isCollect;
    }

    @Override
    public void showLoading() {
        // Presenter requests use the same indicator as page-load progress, so either one can hide
        // it.
        load();
    }

    @Override
    public void hideLoading() {
        hide();
    }

    @Override
    public void onLongToken() {
        // A long-token callback sends the user to the login flow through TokenUtil.
        TokenUtil.startLogin(this);
    }

    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_group_detail_layout;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }
}
