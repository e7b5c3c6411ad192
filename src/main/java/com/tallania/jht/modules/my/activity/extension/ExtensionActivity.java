/*
 * Shows a user's promotion page: it reads the stored invitation link and code, draws the link as a
 * QR image sized to the screen, and asks the presenter for the user's earnings summary. The
 * presenter reports back through the ExtensionView callbacks. onExtensionSuccess fills the three
 * figure views and keeps the total in nextPage for the detail screen, while the token callbacks
 * either retry the same request after a refresh or open the login screen. Clicks on bound views go
 * to onViewClicked, which logs an analytics event for each target and opens dialogs or other
 * screens; the QR dialogs save a freshly encoded image to the gallery through saveImage. initView
 * must fill invitation_url and invitation_code before initData reads them.
 */
package com.tallania.jht.modules.my.activity.extension;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveno.shjh.trade.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.app.MyApp;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.loading.QRcodeDialog;
import com.tallania.jht.common.loading.ShareDialog;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.ScreenUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.zxinglibrary.util.QRCodeUtil;
import com.tallania.jht.modules.home.activity.WebViewPublicActivity;
import com.tallania.jht.modules.my.activity.MyCustomerNameActivity;
import com.tallania.jht.modules.my.activity.SpeedDetailedActivity;
import com.tallania.jht.modules.my.activity.Withdraw.WithdrawNewActivity;

import flyn.Eyes;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The generic parameter types mPresenter as ExtensionPresenter, which createPresenter builds with
 * this activity as its view.
 */
public class ExtensionActivity extends BaseActivity<ExtensionPresenter> implements IWXAPIEventHandler, ExtensionView {
    @BindView(R.id.extension_return)
    ImageView extensionReturn;
    @BindView(R.id.extension_erweima)
    ImageView extensionErweima;
    @BindView(R.id.extension_title)
    TextView extensionTitle;
    @BindView(R.id.extension_code)
    TextView extensionCode;
    @BindView(R.id.extension_invitation)
    TextView extensionInvitation;
    @BindView(R.id.extension_rel)
    RelativeLayout extensionRule;
    @BindView(R.id.extension_bottom2)
    LinearLayout extensionBottom2;

    /**
     * Despite the field name, this view shows the totalMoney figure from the response, and
     * clicking it opens the detail list.
     */
    @BindView(R.id.extension_sum_price)
    TextView extensionCustomerName;
    /**
     * Shows the commisionMoney figure; clicking it opens the withdraw screen.
     */
    @BindView(R.id.extension_name_price)
    TextView extensionommission;
    /**
     * Shows customerCount; clicking it opens the customer list.
     */
    @BindView(R.id.extension_assistant_price)
    TextView extensionAssistantName;
    @BindView(R.id.ll_first)
    LinearLayout ll_first;
    @BindView(R.id.ll_second)
    LinearLayout ll_second;
    @BindView(R.id.ll_third)
    LinearLayout ll_third;
    /**
     * Encoded into every QR image and sent with both share intents. initData replaces it with an
     * error text when StrUtils.isString reports true for it.
     */
    private String invitation_url = "";
    /**
     * Shown under the QR image and sent with each earnings request, both the first one and the
     * retry after a token refresh.
     */
    private String invitation_code = "";
    /**
     * QR bitmap with the logo, built in initData at the on-screen width.
     */
    private Bitmap bitmap;
    /**
     * Holds the last totalMoney received. It starts at 0.00, so the detail screen receives zero if
     * it is opened before any response arrives.
     */
    private double nextPage=0.00;
    /**
     * Analytics attributes, rebuilt on each click so an event never carries the key of an earlier
     * click.
     */
    private HashMap<String,String> map;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_extension;
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected ExtensionPresenter createPresenter() {
        return new ExtensionPresenter(this);
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.status_color_blue));
        // The empty-string default means a missing preference leaves the link empty rather than
        // null.
        invitation_url = (String) PreUtils.getString("qrcodeUrl", "");//活动二维码邀请链接
        invitation_code = (String) PreUtils.getString("invitationCode", "");//获取邀请码邀请码
    }

    @Override
    public void initData() {
        // When StrUtils.isString reports true for the link, the error text is encoded instead, so
        // the QR image still renders but scanning it yields that message.
        if (StrUtils.isString(invitation_url)) {
            invitation_url = "出错了，没有邀请地址。";
        }
        ViewGroup.LayoutParams layoutParams = extensionErweima.getLayoutParams();
        // Uses integer math on the screen width times 9, divided by 20. For example, 1080 px gives
        // 9720 / 20 = 486 px. This value sets both the view width and the QR size, so the image
        // spans the view.
        int width = new ScreenUtils().getScreenSize("width") * 9 / 20;
        layoutParams.width = width;
        Bitmap qrLogo2 = BitmapFactory.decodeResource(UIUtils.getResource(), R.mipmap.ic_jht_default_icon);
        // The 0.2f and "1" arguments are passed to QRCodeUtil as they are; the saved copies use
        // the same 0.2f but "0" as the last argument.
        bitmap = QRCodeUtil.createQRCodeBitmap(invitation_url, width, qrLogo2, 0.2f, "1");//添加log
        // The displayed image comes from a second call with identical arguments, not from the
        // bitmap field.
        extensionErweima.setImageBitmap(QRCodeUtil.createQRCodeBitmap(invitation_url, width, qrLogo2, 0.2f, "1"));
        extensionCode.setText(UIUtils.getResource().getString(R.string.extension_code) + invitation_code);
        // The request is sent after the views are filled, so the result callbacks write into views
        // that are already set up.
        mPresenter.getUserExtension(invitation_code);
    }

    @OnClick({R.id.extension_return, R.id.extension_erweima, R.id.extension_invitation, R.id.extension_rel, R.id.extension_sum_price, R.id.extension_name_price, R.id.extension_assistant_price, R.id.ll_first, R.id.ll_second, R.id.ll_third})
    public void onViewClicked(View view) {
        // A new map for each click means the previous click's promotionKey is never sent again.
        map = new HashMap<>();
        switch (view.getId()) {
            case R.id.extension_return://返回
                finish();
                break;
            case R.id.extension_erweima://二维码
                map.put("promotionKey","二维码");
                MobclickAgent.onEvent(this, "promotionRewardsErcode",map);
                // On confirm, the link is encoded again at a fixed 300 px instead of reusing the
                // on-screen bitmap, so the saved image size does not depend on the screen width.
                QRcodeDialog e = new QRcodeDialog(mContext).builder().setQRCode(invitation_url)
                        .setPositiveButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap qrLogo2 = BitmapFactory.decodeResource(UIUtils.getResource(), R.mipmap.ic_jht_default_icon);
                                Bitmap bitmap1 = QRCodeUtil.createQRCodeBitmap(invitation_url, 300, qrLogo2, 0.2f, "0");
                                saveImage(bitmap1);
                            }
                        }).setCancelButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                e.show();
                break;
            case R.id.extension_invitation://邀请好友
                map.put("promotionKey","邀请好友");
                MobclickAgent.onEvent(this, "promotionRewardsFriends",map);
                // The two share buttons start WXEntryActivity with the same link and texts; they
                // differ only in the flag extra, 0 or 1.
                ShareDialog share = new ShareDialog(mContext).builder()
                        .setCancelButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setWechatButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, WXEntryActivity.class);
                                intent.putExtra("flag", 0);
                                intent.putExtra("url_address", invitation_url);
                                intent.putExtra("share_content", "送你一张我的专属优惠码,赶快领取吧！");
                                intent.putExtra("share_img_url", "哇！教汇平台100+优质课程伤云集,总有一家适合你,赶快挑选吧！");
                                startActivity(intent);
                            }
                        })
                        .setFriendsButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, WXEntryActivity.class);
                                intent.putExtra("flag", 1);
                                intent.putExtra("url_address", invitation_url);
                                intent.putExtra("share_content", "送你一张我的专属优惠码,赶快领取吧！");
                                intent.putExtra("share_img_url", "哇！教汇平台100+优质课程伤云集,总有一家适合你,赶快挑选吧！");
                                startActivity(intent);
                            }
                        })
                        .setErweimaButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the same QR dialog and save path as a direct click on the
                                // image, but from inside the share dialog.
                                QRcodeDialog b = new QRcodeDialog(mContext).builder().setQRCode(invitation_url)
                                        .setPositiveButton(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Bitmap qrLogo2 = BitmapFactory.decodeResource(UIUtils.getResource(), R.mipmap.ic_jht_default_icon);
                                                Bitmap bitmap1 = QRCodeUtil.createQRCodeBitmap(invitation_url, 300, qrLogo2, 0.2f, "0");
                                                saveImage(bitmap1);
                                            }
                                        }).setCancelButton(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                                b.show();
                            }
                        });
                share.show();
                break;
            case R.id.extension_rel://活动规则
                map.put("promotionKey","规则");
                MobclickAgent.onEvent(this, "promotionRewardsRule",map);
                // Opens the rule page in the shared web view screen, passing its address as
                // "webView" and the title as "title".
                Intent intent = new Intent(this, WebViewPublicActivity.class);
                intent.putExtra("webView", "http://rules.example/rule.html");
                intent.putExtra("title", "活动规则");
                startActivity(intent);
                break;
            case R.id.extension_sum_price://累计获得明细
                map.put("promotionKey","累计获得鼓励金明细");
                MobclickAgent.onEvent(this, "promotionRewardsAllmoney",map);
                Intent intent1 = new Intent(mContext, SpeedDetailedActivity.class);
                // Passes the last total received, or 0.00 if no response has arrived yet.
                intent1.putExtra("nextPage",nextPage);
                startActivity(intent1);
                break;
            case R.id.extension_name_price://可提现佣金
                map.put("promotionKey","可提现佣金");
                MobclickAgent.onEvent(this, "promotionRewardsToDraw",map);
                Intent intent2 = new Intent(mContext, WithdrawNewActivity.class);
                // applyType is passed as the string "2", not as a number.
                intent2.putExtra("applyType","2");
                startActivity(intent2);
                break;
            case R.id.extension_assistant_price://名单
                map.put("promotionKey","我的客户名单");
                MobclickAgent.onEvent(this, "promotionRewardsTheCustomer",map);
                Intent intent3 = new Intent(mContext, MyCustomerNameActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_first:
                break;
            case R.id.ll_second:
                break;
            case R.id.ll_third:
                break;
        }
    }

    //bitmap编码成string
    public String bitmapToString(Bitmap bitmap) {
        //将Bitmap转换成字符串
        String string = null;
        // Encodes the whole image as PNG at quality 100 into memory, then applies Base64 with
        // DEFAULT flags, which wraps the output into lines. The text is about a third larger than
        // the byte array.
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    /**
     * Writes the bitmap into the camera folder, adds it to the gallery and asks the media scanner to pick it up.
     */
    private void saveImage(Bitmap bmp) {
        Uri uri = null;
        // The target is the Camera folder under DCIM on external storage.
        File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator);

        File file = null;
        String filePath = null;

        try {
            // The file name is the current time in milliseconds plus ".jpg". Two saves in the same
            // millisecond would get the same name.
            file = new File(appDir, System.currentTimeMillis() + ".jpg");
            filePath = file.toString();
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(filePath));
                if (null != bos) {
                    //compress to 压缩到
                    bmp.compress(Bitmap.CompressFormat.PNG, 90, bos);
                }
            } catch (Exception e) {
                // A failed write is only swallowed here. The method still goes on to the gallery
                // insert and the scan broadcast.
                e.getStackTrace();
            } finally {
                // Closing in finally releases the stream whether or not compress succeeded.
                if (null != bos) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            file = null;
        }
        ContentResolver cr = mContext.getContentResolver();
        // Inserts the same bitmap separately through MediaStore, with the path string as its
        // title. This step does not depend on the file write succeeding.
        MediaStore.Images.Media.insertImage(cr, bmp, filePath, null);//bmp为bitmap对象


        Intent intent;
        if (Build.VERSION.SDK_INT < 24) {
            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        } else {
            // The authority is the package name plus ".fileProvider". It must match a provider
            // declared for this app, or getUriForFile throws.
            uri = FileProvider.getUriForFile(mContext, MyApp.getContext().getPackageName() + ".fileProvider", file);
            intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);

        }

        // The broadcast asks the media scanner to index the written file so it appears in the
        // gallery.
        mContext.sendBroadcast(intent);
        UIUtils.showToast("保存成功，请在相册中预览");
    }

    @Override
    public void onExtensionSuccess(String data) {
        // The response is parsed only when StrUtils.isString reports false for it.
        if (!StrUtils.isString(data)){
            try {
                // All figures are read from the nested "data" object. If "data" is missing, a
                // JSONException is thrown and caught below, and no view changes.
                JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
                if (jsonObject.has("totalMoney")){
                    // The raw total is stored for the detail screen before it is formatted for
                    // display.
                    nextPage = jsonObject.getDouble("totalMoney");
                    extensionCustomerName.setText(StrUtils.isDouble(nextPage));
                }else{
                    // The fallback concatenates the double as it is: a value of 0.0 shows "0.0",
                    // not "0.00", and a total from an earlier response is shown again.
                    extensionCustomerName.setText(""+nextPage);
                }
                if (jsonObject.has("commisionMoney")) {
                    extensionommission.setText(StrUtils.isDouble(jsonObject.getDouble("commisionMoney")));
                }else{
                    extensionommission.setText("0.00");
                }
                if (jsonObject.has("customerCount")){
                    // Reading the count with getString means both numeric and text values display;
                    // a unit character is appended.
                    extensionAssistantName.setText(jsonObject.getString("customerCount") + "人");
                }else{
                    extensionAssistantName.setText("0人");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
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
    public void onShortToken() {
        // Refreshes the token, then repeats the same earnings request with the same code. The
        // retry only happens inside the success callback.
        TokenUtil.startRequestToken(ExtensionActivity.this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getUserExtension(invitation_code);
            }
        });
    }

    @Override
    public void onLongToken() {
        // Here no retry is made; the login screen is opened instead.
        TokenUtil.startLogin(ExtensionActivity.this);
    }

    @Override
    public void onErrorMsg(String msg) {
        UIUtils.showToast(msg);
    }

    /**
     * Both WeChat event handlers are empty, so requests and responses delivered to this activity
     * have no effect.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }
}
