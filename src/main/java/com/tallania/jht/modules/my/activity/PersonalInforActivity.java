/*
 * Shows and edits the user's saved profile: consignee name, address, email, consignee phone, a
 * masked bound phone number, WeChat binding and sign-out. initView loads the values from PreUtils
 * into fields and turns empty or literal "null" strings into "", and initData then copies those
 * fields into the views, so initView has to run first. Each editable row opens the shared
 * AddDialog, checks the input, sends it through the presenter, and then saves it to PreUtils and
 * the label. The same fields hold the retry payload: when the presenter reports an expired short
 * token, onShortToken refreshes it and reStartApi sends the last value again. WeChat binding sends
 * a SendAuth request, and a broadcast carrying this class's name as its action is sent on to
 * onSuccess or onFail.
 */
package com.tallania.jht.modules.my.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveno.shjh.trade.share.WXLoginStatuListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.loading.AddDialog;
import com.tallania.jht.common.utils.BindWXDialog;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.infterface.ivew.IPersonalInforView;
import com.tallania.jht.infterface.presenter.IPersonalInforPresenter;
import com.tallania.jht.modules.my.activity.login.LoginActivityNew;

import flyn.Eyes;

import java.util.HashMap;

public class PersonalInforActivity extends BaseActivity<IPersonalInforPresenter> implements IPersonalInforView ,WXLoginStatuListener {


    @BindView(R.id.extension_return)
    ImageView extensionReturn;
    @BindView(R.id.infor_consignee)
    TextView inforConsignee;
    @BindView(R.id.infor_address)
    TextView inforAddress;
    @BindView(R.id.infor_address_rel)
    RelativeLayout inforAddressRel;
    @BindView(R.id.infor_mail)
    TextView inforMail;
    @BindView(R.id.infor_mails_rel)
    RelativeLayout inforMailsRel;

    @BindView(R.id.infor_phone)
    TextView inforPhone;
    @BindView(R.id.infor_phones_rel)
    RelativeLayout inforPhonesRel;
    @BindView(R.id.infor_wechat)
    TextView inforWechat;
    @BindView(R.id.infor_wechats_rel)
    RelativeLayout inforWechatsRel;
    @BindView(R.id.my_sign_out)
    TextView mySignOut;

    /**
     * Read from the "isBinding" preference. 0 means no WeChat account is bound, which keeps the
     * WeChat row clickable.
     */
    private int unionid = 0;
    String userAuthentication = "0";
    @BindView(R.id.infor_account)
    TextView inforAccount;
    /**
     * Holds the analytics attributes. A new map is made for each tracked click and passed to
     * MobclickAgent.onEvent.
     */
    private HashMap<String, String> map;
    /**
     * Created once in initView and reused by every edit row through builder(). It is null until
     * initView has run.
     */
    AddDialog mAddDialog = null;
    BindWXDialog mWXDialog = null;
    public IWXAPI mWXApi;
    private WXBroadcast wxBroadcast;
    /**
     * The last WeChat auth code, kept so bindWXShortTokenFail can retry getWXAccessToken after the
     * token refresh.
     */
    private String code;


    @Override
    protected IPersonalInforPresenter createPresenter() {
        return new IPersonalInforPresenter(this);
    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_infor_person;
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
        // Has to come before any bindWX call, because mWXApi is only created in registerToWX.
        registerToWX();
        // Created here, registered in onStart and unregistered in onDestroy. This activity acts as
        // the listener it calls back into.
        wxBroadcast = new WXBroadcast(this);
        consigneeName = PreUtils.getString("consignee","");
        address = PreUtils.getString("address","");

        unionid =PreUtils.getInt("isBinding",0);
        consigneePhone =PreUtils.getString("consigneePhone","");

        Eyes.translucentStatusBar(this, true);
        userAuthentication = PreUtils.getString("userAuthentication", "");
        address = PreUtils.getString("address", "");
        consigneePhone = PreUtils.getString("consigneePhone", "");
        email = PreUtils.getString("email", "");

        if (unionid == 0){
            inforWechatsRel.setClickable(true);
            inforWechat.setText("绑定后可以使用微信登录");
        }else {
            inforWechatsRel.setClickable(false);
            inforWechat.setText("已绑定");

        }
        // Stored values can be the literal text "null". These checks swap it, and missing values,
        // for "" so the labels never show "null".
        if (consigneeName.equals("null")){
            consigneeName="";
        }
        if (TextUtils.isEmpty(email)){
            email="";
        }
        if (email.equals("null")){
            email="";
        }
        if (TextUtils.isEmpty(address)){
            address="";
        }
        if (address.equals("null")){
            address="";
        }
        if (TextUtils.isEmpty(consigneePhone)){
            consigneePhone="";
        }
        if (consigneePhone.equals("null")){
            consigneePhone="";
        }



        // Only the email label is filled here. The other fields are written to their views in
        // initData.
        inforMail.setText(email);

        email = PreUtils.getString("email", "");

        mAddDialog = new AddDialog(mContext);

    }

    @Override
    public void initData() {


        inforConsignee.setText(consigneeName);
        inforAddress.setText(address);
        inforAccount.setText(consigneePhone);
        String phone = PreUtils.getString("phoneStr", "");
        // The regex masks the middle four of eleven digits, so "12345678901" becomes
        // "123****8901". The bound-phone suffix is then appended. A string with no eleven-digit
        // run is shown unmasked.
        inforPhone.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "(已绑定)");

    }

    /**
     * All rows share this handler and are told apart by view id. Each editing case follows the
     * same pattern: log analytics, prefill the dialog with the current label text, then validate
     * on save.
     */
    @OnClick({R.id.infor_consignee_rel, R.id.extension_return, R.id.infor_mails_rel,
            R.id.infor_address_rel, R.id.infor_account, R.id.my_sign_out,
            R.id.infor_phones_rel, R.id.infor_wechats_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.infor_consignee_rel: {
                map = new HashMap<>();
                map.put("mineMessageKey", "收货人");
                MobclickAgent.onEvent(this, "mineWechatConsigner", map);

                mAddDialog.builder().setMsg_Sun("收货人", inforConsignee.getText().toString().trim()).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPositiveButton("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String msg = mAddDialog.getMsg();

                        // The field is assigned before validation, so a later
                        // reStartApi("consigneeName") resends whatever was typed last.
                        consigneeName = msg;
                        // When StrUtils.isString(msg) is true the input is refused with a toast
                        // and nothing is saved. Past this return, the next condition always holds.
                        if (StrUtils.isString(msg)) {
                            UIUtils.showToast("请输入收货人名字！");
                            return;
                        }
                        if (!StrUtils.isString(msg)) {
                            mPresenter.getPersonSuccess(msg);

                        }
                        // The preference and label are updated right after the request is sent.
                        // They do not wait for onPresonSuccess.
                        PreUtils.putString("consignee", msg);

                        inforConsignee.setText(msg);
                    }
                }).show();
            }
            break;
            case R.id.extension_return: {
                // Result code 40098 tells the calling screen it was left through the back arrow.
                setResult(40098);
                finish();
            }
            break;
            case R.id.infor_mails_rel: {
                map = new HashMap<>();
                map.put("mineMessageKey", "邮箱");
                MobclickAgent.onEvent(this, "mineWechatEmail", map);

                mAddDialog.builder().setMsg_Sun("邮箱", inforMail.getText().toString().trim()).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPositiveButton("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String msg = mAddDialog.getMsg();

                        email = msg;

                        // Only an input that passes StrUtils.isEmail reaches the presenter and
                        // storage.
                        if (!StrUtils.isEmail(msg)) {
                            UIUtils.showToast("请输入正确的邮箱！");
                            return;
                        }
                        if (!StrUtils.isString(msg)) {
                            mPresenter.getEmailSuccess(msg);
                        }
                        PreUtils.putString("email", msg);
                        inforMail.setText(msg);

                    }
                }).show();

            }
            break;
            case R.id.infor_address_rel: {
                map = new HashMap<>();
                map.put("mineMessageKey", "地址");
                MobclickAgent.onEvent(this, "mineWechatAddress", map);

                mAddDialog.builder().setMsg_Sun("地址", inforAddress.getText().toString().trim()).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPositiveButton("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String msg = mAddDialog.getMsg();

                        address = msg;
                        if (StrUtils.isString(msg)) {
                            UIUtils.showToast("请输入收货地址！");
                            return;
                        }
                        if (!StrUtils.isString(msg)) {
                            mPresenter.getAddressSuccess(msg);

                        }
                        PreUtils.putString("address", msg);
                        inforAddress.setText(msg);
                    }
                }).show();
            }
            break;
            case R.id.infor_account: {
                map = new HashMap<>();
                map.put("mineMessageKey", "联系方式");
                MobclickAgent.onEvent(this, "mineWechatConsigneePhone", map);

                mAddDialog.builder().setMsg_Sun("收货人电话", inforAccount.getText().toString().trim()).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPositiveButton("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String msg = mAddDialog.getMsg();
                        consigneePhone = msg;

                        // The consignee phone has to pass StrUtils.isMobileNO before it is sent or
                        // stored.
                        if (!StrUtils.isMobileNO(msg)) {
                            UIUtils.showToast("请输入正确的手机号！");
                            return;
                        }
                        if (!StrUtils.isString(msg)) {
                            mPresenter.getPhoneSuccess(msg);

                        }
                        PreUtils.putString("consigneePhone", msg);
                        inforAccount.setText(msg);
                    }
                }).show();
            }
            break;
            // The bound-phone row is listed for clicks but does nothing.
            case R.id.infor_phones_rel:
                break;

            case R.id.infor_wechats_rel: {
                map = new HashMap<>();
                map.put("mineMessageKey", "微信绑定");
                MobclickAgent.onEvent(this, "mineWechatBing", map);
                // A new BindWXDialog is built on every tap. Only its submit callback starts the
                // WeChat auth request.
                mWXDialog = new BindWXDialog(this);
                mWXDialog.show();
                mWXDialog.setOnSubmitListner(new BindWXDialog.OnSubmitListner() {
                    @Override
                    public void onSubmit() {
                        bindWX();
                    }
                });

            }
            break;
            case R.id.my_sign_out: {
                //退出登录
                map = new HashMap<>();
                map.put("mineKye", "退出登录");
                MobclickAgent.onEvent(this, "mineLoginOut", map);

                // Both tokens are blanked before LoginActivityNew opens. FLAG_ACTIVITY_CLEAR_TOP
                // removes that activity's instances above it on the back stack, and finish closes
                // this screen.
                PreUtils.putString("accessToken", "");
                PreUtils.putString("authToken", "");
                Intent intent = new Intent(this, LoginActivityNew.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            break;
        }
    }

    private String picture;
    private String email;
    private String consigneeName;
    private String address;
    private String consigneePhone;
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When request 7001 returns result 7002, this screen passes 6002 back to its own caller
        // and closes.
        if (requestCode == 7001 && resultCode == 7002){
            setResult(6002);
            finish();
        }

        // Request 10086 with result 10068 brings a new address in the "result" extra. data and its
        // extras must be non-null here.
        if (requestCode == 10086 && resultCode == 10068) {
            //修改收货地址
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            inforAddress.setText(result);
            PreUtils.putString("address", result);
        }
    }


    @Override
    public void onPreHeadSuccess() {
        UIUtils.showToast("上传头像成功！");
    }

    @Override
    public void onPreEmailSuccess() {
        UIUtils.showToast("修改邮箱成功！");
    }

    @Override
    public void onPresonSuccess() {
        UIUtils.showToast("修改收货人成功！");
    }

    @Override
    public void onAddressSuccess() {
        UIUtils.showToast("地址修改成功！");
    }

    @Override
    public void onPhoneSuccess() {
        UIUtils.showToast("收货人电话修改成功！");
    }

    @Override
    public void onError(String message) {
        UIUtils.showToast(message);

    }

    /**
     * A long-token failure sends the user back to the login flow.
     */
    @Override
    public void onLongFail() {
        TokenUtil.startLogin(this);
    }

    /**
     * type names the field whose request failed. After a token refresh, reStartApi resends that
     * field's current value.
     */
    @Override
    public void onShortToken(final String type) {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                reStartApi(type);
            }
        });
    }

    /**
     * The type strings match the field names. An unknown type does nothing.
     */
    private void reStartApi(String type) {
        switch (type) {
            case "picture":
                mPresenter.getHeadSuccess(picture);
                break;
            case "email":
                mPresenter.getEmailSuccess(email);
                break;
            case "consigneeName":
                mPresenter.getPersonSuccess(consigneeName);
                break;
            case "address":
                mPresenter.getAddressSuccess(address);
                break;
            case "consigneePhone":
                mPresenter.getPhoneSuccess(consigneePhone);
                break;
        }
    }


    @Override
    public void hideLoding() {
        hide();
    }

    @Override
    public void showLoding() {
        load();
    }

    @Override
    public void onPreAddressSuccess() {

    }

    /**
     * After a successful bind the row is locked and relabelled, the same as the unionid != 0
     * branch in initView.
     */
    @Override
    public void bindWXSuccess() {
        UIUtils.showToast("绑定成功");

        inforWechat.setText("已绑定");
        inforWechatsRel.setClickable(false);
    }

    @Override
    public void binWXFail(String message) {
        UIUtils.showToast(message);
    }

    /**
     * Repeats the access-token exchange with the code saved in onSuccess once a fresh token is
     * available.
     */
    @Override
    public void bindWXShortTokenFail() {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getWXAccessToken(code);
            }
        });
    }



    /**
     * On API 33 and above the receiver is registered with RECEIVER_NOT_EXPORTED, so only
     * broadcasts from inside the app reach it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter("com.tallania.jht.modules.my.activity.PersonalInforActivity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxBroadcast, intentFilter);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wxBroadcast);
    }

    /**
     * Returns early with a toast when the WeChat client is missing. Otherwise it sends an
     * authorization request for the snsapi_userinfo scope, and the state value is sent with it.
     */
    private void bindWX() {
        if (!mWXApi.isWXAppInstalled()) {
            UIUtils.showToast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        mWXApi.sendReq(req);

    }



    /**
     * Called by WXBroadcast. The code is stored before the exchange so a short-token failure can
     * retry it.
     */
    @Override
    public void onSuccess(String code) {
        this.code = code;
        mPresenter.getWXAccessToken(code);
    }

    @Override
    public void onFail() {
        UIUtils.showToast("绑定失败");
    }
    /**
     * Sends broadcasts with this activity's class-name action to the listener. A "flag" extra of
     * 0, or a missing one, counts as failure. Any other value passes the "code" extra to
     * onSuccess.
     */
    private class WXBroadcast extends BroadcastReceiver {

        private WXLoginStatuListener mListener;

        public WXBroadcast(WXLoginStatuListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.tallania.jht.modules.my.activity.PersonalInforActivity")) {
                if (intent.getIntExtra("flag", 0) == 0) {
                    mListener.onFail();
                } else {
                    mListener.onSuccess(intent.getStringExtra("code"));
                }
            }
        }
    }

    /**
     * The API object is created with a null app id and then registered with an explicit one
     * through registerApp.
     */
    private void registerToWX() {
        mWXApi = WXAPIFactory.createWXAPI(this, null);
        mWXApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

}
