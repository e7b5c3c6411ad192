/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, WeChat binding, plus
 * cache clearing, an update check and sign-out. Values shown on start are read from PreUtils
 * preferences, and user actions go to the presenter created in createPresenter. The presenter
 * answers through the View callbacks at the end of the class, which write the new value back to
 * preferences and refresh the label. WeChat binding has two entry paths: an authorization result
 * delivered by WXBroadcast to onSuccess, and the share SDK's platform-info callback in bindWX. The
 * receiver must be registered in onStart before a result can arrive, and it is unregistered in
 * onDestroy.
 */
package com.tallania.jht.modules.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.cyveno.shjh.trade.share.WXLoginStatuListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tallania.jht.R;
import com.tallania.jht.bean.person.UploadHeadImgBean;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.constants.ApiConstant;
import com.tallania.jht.common.utils.DensityUtil;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.ToastUtil;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.my.activity.bankList.BankListActivity;
import com.tallania.jht.modules.my.activity.login.LoginActivityNew;
import com.tallania.jht.modules.sys.update.AppUpdateService;
import com.tallania.jht.modules.util.SavePreferenceUtil;
import com.tallania.jht.view.dialog.BaseEditDialog;
import com.tallania.jht.view.dialog.BaseTipDialog;
import com.tallania.jht.view.dialog.BaseTipDialog2;
import com.tallania.jht.view.dialog.BottomImgSelectDialog;

import java.util.List;
import java.util.Map;

/**
 * 个人信息页
 */
public class PersonInfoActivityNew extends BaseActivityNew<PersonInfoActivityContract.Present> implements PersonInfoActivityContract.View, WXLoginStatuListener {
    /**
     * Avatar view; setData and uploadHeadImgSuccess both force CENTER_CROP before loading into it.
     */
    @BindView(R.id.iv_person_circle)
    RoundedImageView ivPersonCircle;
    @BindView(R.id.tv_person_info_name)
    TextView tvPersonInfoName;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.tv_person_info_phone)
    TextView tvPersonInfoPhone;
    @BindView(R.id.tv_person_info_wx)
    TextView tvPersonInfoWx;
    /**
     * Created in initView and registered in onStart, so it exists before registration; it reports
     * back to this activity through WXLoginStatuListener.
     */
    private WXBroadcast wxBroadcast;
    /**
     * WeChat API handle created in initView; bindWX uses it to check whether the WeChat client is
     * installed.
     */
    public IWXAPI mWXApi;
    // 解绑微信弹窗
    private BaseTipDialog2 unbindWxDialog = null;
    /**
     * Dialogs below are created on first use and reused afterwards, so their listeners are
     * attached only once.
     */
    private BottomImgSelectDialog bottomImgSelectDialog;
    private BaseEditDialog baseEditDialog;
    /**
     * Nickname sent in the last modify request; modifyUserNickNameSuccess saves and shows this
     * field, so it must be set before the request is made.
     */
    private String nickName;
    @BindView(R.id.tv_sign_out)
    TextView tvSignOut;
    private BaseTipDialog2 wxDialg;

    /**
     * Runs setData after creating the receiver and WeChat API, so the labels are filled from
     * preferences when the page opens.
     */
    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("个人信息");
        wxBroadcast = new WXBroadcast(this);
        mWXApi = WXAPIFactory.createWXAPI(this, null);
        // Registers the app id with the WeChat SDK on this handle.
        mWXApi.registerApp("YOUR_WX_APP_ID");

        setData();
    }


    /**
     * Fills the views from preferences, falling back to empty strings and the default icon
     * resource when nothing is stored.
     */
    private void setData() {
        String headIcon = PreUtils.getString("headIcon", "");
        ivPersonCircle.setScaleType(ImageView.ScaleType.CENTER_CROP);

        GlideUtils.load(mCurrentActivity, headIcon, ivPersonCircle, R.mipmap.ic_jht_default_icon);

        String name = PreUtils.getString("nickName", "");
        tvPersonInfoName.setText(name);
        // The stored phone string is passed through StrUtils.isNumber and then gets the bound
        // suffix appended, so the label always ends in " (已绑定)".
        String phoneStr = StrUtils.isNumber(PreUtils.getString("phoneStr", "")) + " (已绑定)";
        tvPersonInfoPhone.setText(phoneStr);
        // A stored isBinding of 0, including when the key is absent, counts as unbound; any other
        // value counts as bound.
        if (PreUtils.getInt("isBinding", 0) == 0) {//未绑定
            tvPersonInfoWx.setText("未绑定");
        } else {//已绑定
            tvPersonInfoWx.setText("已绑定");
        }

    }


    @Override
    protected Context provideContentActivity() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected PersonInfoActivityContract.Present createPresenter() {
        return new PersonInfoActivityContract.Present(this);
    }


    /**
     * One handler for all nine clickable ids; the avatar and the edit icon share one branch.
     */
    @OnClick({R.id.tv_person_info_wx, R.id.iv_edit_icon, R.id.tv_person_info_name,R.id.tv_sign_out, R.id.iv_person_circle
    ,R.id.ll_clear_cache,R.id.ll_check_update, R.id.bank_list_ll, R.id.tv_person_info_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bank_list_ll:
                //我的月卡银行卡
                startActivity(new Intent(this, BankListActivity.class));
                break;
            case R.id.ll_check_update://检查更新
                checkUpdate();
                break;
            case R.id.ll_clear_cache://清除缓存
                clearCache();
                break;
            case R.id.iv_edit_icon://修改头像除了点击 上面的Icon，还可以点击编辑Icon
            case R.id.iv_person_circle:
                //点击头像弹出框
                showBottomSelectDialog();
                break;
            case R.id.tv_person_info_name://修改昵称
                showEditDialog();
                break;
            case R.id.tv_person_info_wx://绑定微信
                // The binding state is read from preferences at click time rather than from the
                // label text.
                int isBinding = PreUtils.getInt("isBinding", 0);
                if (isBinding != 0) {
                    //解绑微信
                    unbindWx();
                } else {
                    //绑定微信
                    showWxDialog();
                }
                break;
            case R.id.tv_sign_out://退出登录
                exitLogin();
                break;
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        mPresenter.clearCache(this);
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Only resource 0 shows the update dialog; any other value just shows the up-to-date
        // toast.
        if (ApiConstant.resource == 0) {// 0 需要显示对话框
            // The dialog is built once, but the title and listener are set again on every call.
            if (trasformSuccessPopDialog == null) {
                trasformSuccessPopDialog = new BaseTipDialog(this, false);
                trasformSuccessPopDialog.setContent("", "当前版本比较落后，建议升级最新版本", "前往更新");
            }
            trasformSuccessPopDialog.tv_title.setText("检测到新版本");
            trasformSuccessPopDialog.setListener(new BaseTipDialog.ClickListener() {
                @Override
                public void sure() {
                    // When StrUtils.canmer() is true, it asks for the permissions under request
                    // code 800 and does not start a download or dismiss the dialog in that tap.
                    if (StrUtils.canmer()) {
                        ActivityCompat.requestPermissions(PersonInfoActivityNew.this, StrUtils.PERMISSIONS_CAMERA_AND_STORAGE_DOWNLOAD, 800);
                    } else {
                        UIUtils.showToast("正在下载中...");
                        Intent intent = new Intent(PersonInfoActivityNew.this, AppUpdateService.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("download_url", ApiConstant.downloadUrl);
                        bundle.putInt("download_id", 10);
                        // File name is the text after the last '/', e.g. "a/b/jht.apk" gives
                        // "jht.apk"; with no slash, lastIndexOf returns -1, so the whole URL is
                        // used.
                        String downloadName = ApiConstant.downloadUrl.substring(ApiConstant.downloadUrl.lastIndexOf('/') + 1);//下载安装包的文件名
                        bundle.putString("download_file", downloadName);
                        intent.putExtras(bundle);
                        startService(intent);
                        // Dismissed only after the download service has been started.
                        trasformSuccessPopDialog.dismiss();
                    }
                }

                @Override
                public void dismiss() {

                }

            });
            //调整提示内容的内边距
            int dip2px = DensityUtil.dip2px(this, 25f);
            // Both values are 25dp converted to pixels, used as horizontal and vertical padding on
            // all four sides.
            int dip2px1 = DensityUtil.dip2px(this, 25f);
            trasformSuccessPopDialog.tv_content.setPadding(dip2px, dip2px1, dip2px, dip2px1);
            trasformSuccessPopDialog.showDialog2();
        } else {
            Toast.makeText(PersonInfoActivityNew.this, "当前已是最新版本", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 解绑微信
     */
    private void unbindWx() {
        // The unbind request itself runs from the listener's dismiss callback; the sure callback
        // is empty.
        if (unbindWxDialog == null) {
            unbindWxDialog = new BaseTipDialog2(this);
            unbindWxDialog.setBtnText("确定", "再想想").setContent("确定要解绑微信么？");
            unbindWxDialog.setListener(new BaseTipDialog2.ClickListener() {
                @Override
                public void sure() {

                }

                @Override
                public void dismiss() {
                    mPresenter.unbindWx();
                }
            });
        }
        unbindWxDialog.showDialog2();
    }

    /**
     * 退出登录
     */
    private BaseTipDialog2 exitDialog;

    /**
     * Confirming clears the stored user info, then opens the login screen as a new task.
     */
    private void exitLogin() {
        if (exitDialog == null) {
            exitDialog = new BaseTipDialog2(this);
            exitDialog.setBtnText("退出", "再想想").setContent("确定要退出教汇通账号么？");
            exitDialog.setListener(new BaseTipDialog2.ClickListener() {
                @Override
                public void sure() {

                }

                @Override
                public void dismiss() {
                    // User info is cleared before the login screen starts, so the next screen sees
                    // no stored user.
                    SavePreferenceUtil.clearUserInfo();
                    Intent intent = new Intent(mCurrentActivity, LoginActivityNew.class);
                    // CLEAR_TASK together with NEW_TASK removes every activity in the existing
                    // task, including this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);//finish其他的activity
                    intent.putExtra("position",0);
                    startActivity(intent);
                }
            });
        }
        exitDialog.showDialog2();
    }


    /**
     * 返回照片选择的关键代码
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList;
        // Cancelled or failed results are ignored before the request code is checked.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used, and only if it was compressed; its
                // compressed path is what gets uploaded.
                if (selectList.get(0).isCompressed()) {
                    String compressPath = selectList.get(0).getCompressPath();
                    // 调用上传的接口
                    mPresenter.uploadHeadImg(compressPath);
                }
                break;
        }
    }

    private void showEditDialog() {
        if (baseEditDialog == null) {
            baseEditDialog = new BaseEditDialog(this);

            baseEditDialog.setListener(new BaseEditDialog.ClickListener() {
                @Override
                public void sure(String name) {
                    // Empty input is ignored silently; names shorter than 2 characters get a toast
                    // and are not sent.
                    if (TextUtils.isEmpty(name)){
                        return;
                    }
                    if (name.length()<2){
                        ToastUtil.toastShort("昵称的字数只能是2-8个");
                        return;
                    }
                    nickName = name;
                    mPresenter.modifyUserNickName(nickName);
                }

                @Override
                public void dismiss() {
                }
            });

        }
        baseEditDialog.showDialog2();
    }

    /**
     * Both options open PictureSelector with compression on and CHOOSE_REQUEST, so either result
     * ends in onActivityResult.
     */
    private void showBottomSelectDialog() {
        if (bottomImgSelectDialog == null) {
            bottomImgSelectDialog = new BottomImgSelectDialog(this).setListener(new BottomImgSelectDialog.ClickListener() {
                @Override
                public void takePhoto() {
                    PictureSelector.create(mCurrentActivity)
                            .openCamera(PictureMimeType.ofImage())
                            .compress(true)// 是否压缩[true or false]
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }

                @Override
                public void chooseGallery() {
                    // The gallery is limited to exactly one image, matching the single item read
                    // in onActivityResult.
                    PictureSelector.create(mCurrentActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)//最大图片选择数量 int
                            .minSelectNum(1)//最小选择数量 int
                            .imageSpanCount(4)// 每行显示个数 int
                            .previewImage(true)// 是否可预览图片 true or false
                            .isCamera(false)// 是否显示拍照按钮 true or false
                            .compress(true)// 是否压缩[true or false]
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                }
            });
        }
        bottomImgSelectDialog.showDialog2();
    }

    /**
     * Unlike the other dialogs, this one uses a plain click listener and show(), and any click
     * routed to it starts bindWX.
     */
    private void showWxDialog() {
        if (wxDialg == null) {
            wxDialg = new BaseTipDialog2(this).setBtnText("取消", "打开").setContent("教汇通想打开微信");
            wxDialg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //绑定微信
                    bindWX();
                }
            });
        }
        wxDialg.show();
    }


    private void bindWX() {
        // Stops with a toast if the WeChat client is missing, before the share SDK is called.
        if (!mWXApi.isWXAppInstalled()) {
            UIUtils.showToast("您还未安装微信客户端");
            return;
        }
        // On completion the unionid from the returned map is sent to the presenter; start, error
        // and cancel are ignored.
        UMShareAPI.get(this).getPlatformInfo(PersonInfoActivityNew.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String unionid = map.get("unionid");
                mPresenter.bindWX(unionid);

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    //微信返回登录信息
    @Override
    public void onSuccess(String code) {

        // Reached through WXBroadcast when the broadcast's flag is non-zero; the code is exchanged
        // by the presenter.
        mPresenter.getWXAccessToken(code);
    }

    @Override
    public void onFail() {

    }


    /**
     * Registers for the WeChat result broadcast each time the activity starts.
     */
    @Override
    protected void onStart() {
        super.onStart();

        IntentFilter intentFilter = new IntentFilter("com.tallania.jht.modules.my.activity.PersonalInforActivity");
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxBroadcast, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only here, so the receiver stays active while the activity is stopped.
        unregisterReceiver(wxBroadcast);
    }

    // 接受微信返回的广播
    private class WXBroadcast extends BroadcastReceiver {
        /**
         * Receives the decoded result; here it is always the enclosing activity.
         */
        private WXLoginStatuListener mListener;

        public WXBroadcast(WXLoginStatuListener mListener) {
            this.mListener = mListener;
        }

        /**
         * A flag of 0, or a missing flag, counts as failure; otherwise the "code" extra is
         * forwarded to onSuccess.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.tallania.jht.modules.my.activity.PersonalInforActivity")) {
                int flag = intent.getIntExtra("flag", 0);

                if (flag == 0) {
                    mListener.onFail();
                } else {
                    String code = intent.getStringExtra("code");
                    mListener.onSuccess(code);
                }
            }
        }
    }

    /**
     * Updates only the label; the stored isBinding value is not changed here.
     */
    @Override
    public void bindWxSuccess() {
        UIUtils.showToast("绑定成功");
        tvPersonInfoWx.setText("已绑定");
    }

    @Override
    public void uploadHeadImgSuccess(UploadHeadImgBean bean) {
        // The returned URL is stored before loading, so setData shows the new avatar next time.
        PreUtils.putString("headIcon", bean.data);
        ivPersonCircle.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image loads only while the network is connected and without a placeholder; otherwise
        // the view keeps its current image.
        if (NetworkUtils.isConnected()) {
            GlideUtils.load(mCurrentActivity, bean.data, ivPersonCircle);
        }
    }

    @Override
    public void modifyUserNickNameSuccess() {
        // Uses the nickname field set in the edit dialog's sure callback.
        PreUtils.putString("nickName", nickName);
        tvPersonInfoName.setText(nickName);
        ToastUtil.toastShort("修改昵称成功");
    }

    @Override
    public void unbindWxSuccess() {
        // Resets both the binding flag and the stored unionId, so the next wx tap offers binding
        // again.
        PreUtils.putInt("isBinding", 0);
        PreUtils.putString("unionId", "");
        tvPersonInfoWx.setText("未绑定");
        ToastUtil.toastShort("您已成功解绑微信");
    }

    @Override
    public void clearCacheSuccess() {
        ToastUtil.toastShort("缓存清空成功");
    }

    /**
     * Update dialog shared by checkUpdate calls; null until the first check that finds resource 0.
     */
    BaseTipDialog trasformSuccessPopDialog;


    @Override
    public void showLoading() {
        super.load();
    }

    @Override
    public void hideLoading() {
        super.hide();
    }


    /**
     * Any long-token callback sends the user to login, whatever the code is.
     */
    @Override
    public void onLongToken(int code) {
        TokenUtil.startLogin(mCurrentActivity);
    }

    @Override
    public void ToastErrorMessage(String message) {
        ToastUtil.toastShort(message);
    }


}
