/*
 * Personal-center fragment that shows the user's name, verification and VIP badges, invite code
 * and avatar from values cached in PreUtils, plus three balance figures from the equity request.
 * Whenever it becomes visible it redraws from the cache and asks the presenter for fresh user info
 * and equity. A successful user-info reply is saved back to preferences and the cache is re-read,
 * so the screen picks up server data. onResume repeats the redraw and the equity request. Taps
 * open other screens, log MobclickAgent events and start a QR scan whose result goes on to a
 * scanning screen.
 */
package com.tallania.jht.modules.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.bean.person.PersonInfoBean;
import com.tallania.jht.common.base.MyBaseFragment;
import com.tallania.jht.common.utils.BigDecimalUtils;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.zxinglibrary.android.CaptureActivity;
import com.tallania.jht.common.zxinglibrary.bean.ZxingConfig;
import com.tallania.jht.modules.home.BuyVipActivity;
import com.tallania.jht.modules.home.activity.WebViewPublicActivity;
import com.tallania.jht.modules.my.activity.Withdraw.WithdrawNewActivity;
import com.tallania.jht.modules.my.activity.about.AboutActivity;
import com.tallania.jht.modules.my.activity.hold.HoldActivity;
import com.tallania.jht.modules.my.activity.invite.InviteActivity;
import com.tallania.jht.modules.my.activity.login.LoginActivityNew;
import com.tallania.jht.modules.my.activity.mycollection.CollectionsActivity;
import com.tallania.jht.modules.my.entity.QYBean;
import com.tallania.jht.modules.sys.activity.bill.BillListNewActivity;
import com.tallania.jht.modules.sys.activity.pay_list.SubPayListActivity;
import com.tallania.jht.modules.sys.activity.scanning.ScanningZxingActivity;
import com.tallania.jht.modules.util.SavePreferenceUtil;
import com.tallania.jht.view.dialog.BaseTipDialog2;

import java.util.HashMap;

/**
 * 个人中心
 */

public class PersonFragment extends MyBaseFragment<PFContract.Present> implements PFContract.View {
    @BindView(R.id.tv_name)
    TextView tv_name;


    @BindView(R.id.tv_collect)
    TextView tv_collect;

    @BindView(R.id.tv_course_pay_record)
    TextView tv_course_pay_record;

    @BindView(R.id.tv_about)
    TextView tv_about;

    @BindView(R.id.tv_question)
    TextView tv_question;

    @BindView(R.id.iv_circle_img)
    ImageView ivCircleImg;

    @BindView(R.id.iv_verify_icon)
    ImageView iv_verify_icon;

    @BindView(R.id.iv_vip_status)
    ImageView iv_vip_status;

    @BindView(R.id.iv_interest)
    ImageView iv_interest;
    @BindView(R.id.mine_scroll)
    ScrollView mineScroll;
    @BindView(R.id.tv_subject_pay)
    TextView tv_subject_pay;
    @BindView(R.id.tv_kt_money)
    TextView tvKtMoney;
    @BindView(R.id.tv_kc_money)
    TextView tvKcMoney;
    @BindView(R.id.tv_jlj_money)
    TextView tvJljMoney;
    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;


    /**
     * Refreshed in initUserData and read again in the edit-profile click to choose between the
     * login screen and the profile screen.
     */
    String nickName = "";
    private String userAuthentication;

    @Override
    protected PFContract.Present createPresenter() {
        return new PFContract.Present(this);
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_person;
    }

    @Override
    protected void userVisibleHint(boolean isVisibleToUser) {
    }


    /**
     * Reads only cached preference values, so it shows whatever was last saved until
     * doAfterGetUserInfoSuccess stores fresh data and calls it again.
     */
    private void initUserData() {

        nickName = PreUtils.getString("nickName", "");
        userAuthentication = PreUtils.getString("userAuthentication", "");

        // When StrUtils.isString(nickName) is true the name shows the not-logged-in text;
        // otherwise it shows StrUtils.isNumber's result for the nickname.
        if (StrUtils.isString(nickName)) {
            tv_name.setText("您还未登录");
        } else {
            tv_name.setText(StrUtils.isNumber(nickName));
        }
        // Only the exact value "0" gives the unverified icon; any other value, including the empty
        // default, shows the verified icon.
        if (userAuthentication.equals("0")) {
            iv_verify_icon.setImageResource(R.mipmap.iv_unverified_icon);
        } else {
            iv_verify_icon.setImageResource(R.mipmap.person_verified_icon);
        }
        // A missing VIP level defaults to 0 and counts as non-member, swapping both the badge and
        // the banner image.
        if (PreUtils.getInt("VIP_LEVEL_KEY", 0) == 0) {
            //非会员
            iv_vip_status.setImageResource(R.mipmap.person_no_vip_icon);
            iv_interest.setImageResource(R.mipmap.person_vip_banner);
        } else {
            iv_vip_status.setImageResource(R.mipmap.person_vip_icon);
            iv_interest.setImageResource(R.mipmap.person_look_vip_interest);
        }
        tv_invite_code.setText(new StringBuilder("邀请码：").append(PreUtils.getString("invitationCode", "")));

        String headIcon = PreUtils.getString("headIcon", "");
        // The placeholder shows while loading, including when no avatar URL is cached.
        Glide.with(mActivity).load(headIcon).placeholder(R.mipmap.ic_jht_default_icon).into(ivCircleImg);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only the transition to visible triggers the redraw and both network requests; hiding
        // does nothing beyond the base class.
        if (isVisible) {
            initUserData();
            mPresenter.getPersonInfo();
            mPresenter.getUserQY();
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Replaced with a new map in each case that logs an event, carrying the label under the key
     * "mineKye".
     */
    private HashMap<String, String> map;

    @OnClick({R.id.iv_set, R.id.cl_person, R.id.tv_collect, R.id.tv_invite, R.id.tv_about,
            R.id.tv_subject_pay, R.id.tv_question, R.id.tv_course_pay_record, R.id.tv_yinsi_protocol,
            R.id.fl_bill, R.id.layout_kc, R.id.layout_kt,R.id.iv_interest,R.id.ll_invite_code
    })
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_invite_code:
            case R.id.tv_invite:
                map = new HashMap<>();
                map.put("mineKye", "邀请有礼");
                MobclickAgent.onEvent(mActivity, "mineInvite", map);
                intent = new Intent(mActivity, InviteActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_interest:
                startActivity(new Intent(mActivity,BuyVipActivity.class));
                break;
            case R.id.layout_kc:
                startActivity(new Intent(mActivity, HoldActivity.class));
                break;
            case R.id.cl_person:
            case R.id.iv_set:
                map = new HashMap<>();
                map.put("mineKye", "编辑资料");
                MobclickAgent.onEvent(mActivity, "mineEditData", map);

                // The analytics event is logged before this check, so a suppressed rapid second
                // tap is still counted.
                if (StrUtils.isFastClick()) {
                    return;
                }
                if (StrUtils.isString(nickName)) {
                    startActivity(new Intent(mActivity, LoginActivityNew.class));
                } else {
                    startActivity(new Intent(mActivity,PersonInfoActivityNew.class));
                }
                break;
            case R.id.tv_about:
                map = new HashMap<>();
                map.put("mineKye", "关于");
                MobclickAgent.onEvent(mActivity, "mineAbout", map);
                if (StrUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, AboutActivity.class));
                break;
            case R.id.tv_collect:
                map = new HashMap<>();
                map.put("mineKye", "我的收藏");
                MobclickAgent.onEvent(mActivity, "mineCollect", map);
                if (StrUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, CollectionsActivity.class));
                break;
            case R.id.tv_course_pay_record:
                //课程的付款记录
                startActivity(new Intent(mActivity, SubPayListActivity.class));
                break;
            //方案账单
            case R.id.fl_bill:
                startActivity(new Intent(mActivity, BillListNewActivity.class));
                break;
            case R.id.layout_kt:
                // A missing or zero VIP level shows the membership dialog instead of the
                // withdrawal screen; members open it with applyType "1".
                if (PreUtils.getInt("VIP_LEVEL_KEY", 0) == 0) {
                    showVipDialog();
                    return;
                }
                Intent intent1 = new Intent(mActivity, WithdrawNewActivity.class);
                intent1.putExtra("applyType", "1");
                startActivity(intent1);
                break;
            case R.id.tv_question:
                //常见问题
                map = new HashMap<>();
                map.put("mineKye", "常见Q&A");
                MobclickAgent.onEvent(mActivity, "mineProblem", map);
                if (StrUtils.isFastClick()) {
                    return;
                }
                intent = new Intent(mActivity, WebViewPublicActivity.class);
                intent.putExtra("webView", "http://help.example/wxqa/index.html");
                intent.putExtra("title", "常见Q&A");
                startActivity(intent);
                break;
            //课程的收款码
            case R.id.tv_subject_pay:
                intent = new Intent(mActivity, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setFullScreenScan(true);//全屏扫描
                intent.putExtra("zxingConfig", config);
                // The result returns through onActivityResult under REQUEST_CODE_SCAN.
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.tv_yinsi_protocol:
                //隐私条款
                intent = new Intent(mActivity, WebViewPublicActivity.class);
                intent.putExtra("webView", "file:////android_asset/privacy.html");
                intent.putExtra("title", "隐私条款");
                startActivity(intent);
                break;
        }
    }

    BaseTipDialog2 toBeVipDialog;

    private void showVipDialog() {
        // The dialog is built once and reused on later taps; its button opens the membership
        // purchase screen.
        if (toBeVipDialog == null) {
            toBeVipDialog = new BaseTipDialog2(mActivity).setBtnText("关闭", "成为会员")
                    .setContent("成为会员即可完成提现")
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent1 = new Intent(mActivity, BuyVipActivity.class);
                            mActivity.startActivity(intent1);
                        }

                    });
        }
        toBeVipDialog.show();
    }

    /**
     * Serves both as the code passed when starting the scan and as the code matched in
     * onActivityResult.
     */
    private int REQUEST_CODE_SCAN = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled scans are ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                String result = data.getStringExtra("codedContent");
                if (result == null) {
                    return;
                }
                // For scanned text "a&b&c" the split gives three parts and "b" is passed on as the
                // "zxing" extra; text with no "&" yields one part and is dropped.
                String[] split = result.split("&");
                // the scanned content must carry a second "&"-separated part
                if (split.length < 2) {
                    return;
                }
                startActivity(new Intent(mActivity, ScanningZxingActivity.class).putExtra("zxing", split[1]));
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        initUserData();
        mPresenter.getUserQY();
        MobclickAgent.onPageStart("MineFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    private QYBean qyBean;
    @Override
    public void getQyData(QYBean qyBean) {
        // Two figures are shortened by getFriendMoney; the withdrawable amount is shown exactly as
        // received.
        this.qyBean = qyBean;
        //劲礼金
        tvJljMoney.setText(getFriendMoney(qyBean.maxWithdrawalScholarship));
        //课程
        tvKcMoney.setText(getFriendMoney(qyBean.getCourseValue()));
        //可提
        tvKtMoney.setText(qyBean.getUserMoney());
    }

    /**
     * Chooses a unit from the count of digits before any decimal point. Up to three digits are
     * returned through StrUtils.isDouble unchanged in scale. Exactly four digits divide by 1000
     * with suffix K, and five or more divide by 10000 with suffix W. For example, "1234.5" has its
     * point at index 4 and becomes 1234.5/1000 with "K". "12345" has length 5 and becomes
     * 12345/10000 with "W".
     */
    private String getFriendMoney(String money) {
        String unit = "1000";
        String cUnit = "K";
        if (money.contains(".")) {
            // With a point present, its index equals the number of integer digits, so "123.45"
            // (index 3) takes the short path.
            if (money.indexOf(".") <= 3) {
                return StrUtils.isDouble(Double.parseDouble(money));
            } else if (money.indexOf(".") == 4) {
                unit = "1000";
                cUnit = "K";
            } else if (money.indexOf(".") >= 5) {
                unit = "10000";
                cUnit = "W";
            }
        } else {
            if (money.length() <= 3) {
                return StrUtils.isDouble(Double.parseDouble(money));
            } else if (money.length() == 4) {
                unit = "1000";
                cUnit = "K";
            } else if (money.length() >= 5) {
                unit = "10000";
                cUnit = "W";
            }
        }
        // Division goes through BigDecimalUtils.div with arguments 2 and 1, then the suffix is
        // appended.
        return StrUtils.getStrByConnect(BigDecimalUtils.div(money, unit, 2, 1), cUnit);
    }

    @Override
    public void doAfterGetUserInfoSuccess(PersonInfoBean model) {
        // The fresh bean is saved first so that initUserData re-reads the updated preferences.
        SavePreferenceUtil.saveUserInfo(model);
        initUserData();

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
    public void onLongToken(int type) {
        // Both token failure types lead to the same login flow; type is not consulted.
        TokenUtil.startLogin(mActivity);
    }

    @Override
    public void ToastErrorMessage(String str) {

        UIUtils.showToast(str);
    }


}
