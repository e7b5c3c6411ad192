/*
 * Builds the user profile screen and refreshes it each time it is shown, either through the
 * visible-hint callback or through onResume. Each refresh reads login and label flags from
 * PreUtils, then asks MineFragmentPresent for the user's equity data, which arrives back in
 * getQyData and fills three money fields. The QYBean kept from that callback is what the withdraw
 * tap reads. Clicks from the views bound in MineFragment_ViewBinding all go through onViewClicked,
 * which logs Umeng events and starts the matching activity. Token-expiry callbacks from the
 * presenter either refresh the token and retry the request, or send the user to login.
 */
package com.tallania.jht.modules.sys.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseFragment;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.common.zxinglibrary.android.CaptureActivity;
import com.tallania.jht.common.zxinglibrary.bean.ZxingConfig;
import com.tallania.jht.modules.home.activity.WebViewPublicActivity;
import com.tallania.jht.modules.my.activity.PersonalInforActivity;
import com.tallania.jht.modules.my.activity.Withdraw.WithdrawNewActivity;
import com.tallania.jht.modules.my.activity.about.AboutActivity;
import com.tallania.jht.modules.my.activity.extension.ExtensionActivity;
import com.tallania.jht.modules.my.activity.hold.HoldActivity;
import com.tallania.jht.modules.my.activity.login.LoginActivityNew;
import com.tallania.jht.modules.my.activity.mycollection.CollectionsActivity;
import com.tallania.jht.modules.my.entity.QYBean;
import com.tallania.jht.modules.sys.activity.bill.BillListNewActivity;
import com.tallania.jht.modules.sys.activity.pay_list.SubPayListActivity;
import com.tallania.jht.modules.sys.activity.scanning.ScanningZxingActivity;

import java.util.HashMap;

public class MineFragment extends BaseFragment<MineFragmentPresent> implements IMineFragmentView {
    @BindView(R.id.tv_name)
    TextView mySignPhone;
    @BindView(R.id.my_nth_extension)
    TextView myNthExtension;
    @BindView(R.id.tv_collect)
    TextView myNthCollect;
    @BindView(R.id.tv_subject_pay)
    TextView tvSubjectPay;
    @BindView(R.id.tv_question)
    TextView myBthQa;
    @BindView(R.id.tv_about)
    TextView myBthAbout;
    @BindView(R.id.iv_circle_img)
    ImageView ivCircleImg;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.tv_jlj_money)
    TextView tvJljMoney;
    @BindView(R.id.tv_kc_money)
    TextView tvKcMoney;
    @BindView(R.id.tv_kt_money)
    TextView tvKtMoney;
    @BindView(R.id.btn_check_bill)
    Button btnCheckBill;
    @BindView(R.id.cl_person)
    ConstraintLayout clPerson;
    @BindView(R.id.mine_scroll)
    ScrollView mineScroll;
    @BindView(R.id.tv_course_pay_record)
    TextView tvSubjectPayList;
    /**
     * Both values are cached by initUserData so that onViewClicked can pick the login or profile
     * screen without reading PreUtils again.
     */
    String user_label = "";
    String user_phone = "";
    private String userAuthentication;
    /**
     * Only onActivityResult reads this value, to tell the scanner's result apart from other
     * requests.
     */
    private int REQUEST_CODE_SCAN = 100;
    /**
     * Stays null until the first successful equity response, so a withdraw tap before that does
     * nothing.
     */
    private QYBean qyBean;

    /**
     * Replaced with a new map on every tracked click. It only carries the single attribute sent
     * with that Umeng event.
     */
    private HashMap<String, String> map;

    @Override
    protected MineFragmentPresent createPresenter() {
        return new MineFragmentPresent(this);
    }

    /**
     * Uses an empty string as the default for each missing preference, so the equals checks below
     * never see null and just take their else branch.
     */
    private void initUserData() {
        user_label = PreUtils.getString("userLabel", "");
        user_phone = PreUtils.getString("phoneStr", "");
        userAuthentication = PreUtils.getString("userAuthentication", "");
        // Only the exact label "1" shows the promotion entry. Any other value, including the empty
        // default, hides it with GONE so it takes no layout space.
        if (user_label.equals("1")) {
            myNthExtension.setVisibility(View.VISIBLE);
        } else {
            myNthExtension.setVisibility(View.GONE);
        }
        // When this StrUtils check passes, the name row shows the not-logged-in prompt. The same
        // check sends a profile tap to LoginActivityNew.
        if (StrUtils.isString(user_phone)) {
            mySignPhone.setText("您还未登录");
        } else {
            mySignPhone.setText(StrUtils.isNumber(user_phone));
        }
        // Only "0" counts as unverified, so an empty preference is shown as verified.
        if (userAuthentication.equals("0")) {
            tvAuthentication.setText("未认证");
        } else {
            tvAuthentication.setText("已认证");
        }

    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine;

    }

    @Override
    public void initView(View view) {
    }

    @Override
    protected void loadData() {
    }

    /**
     * Refreshes only when the fragment becomes visible. onResume runs the same two steps, so a
     * screen that resumes while visible asks for the data twice.
     */
    @Override
    protected void userVisibleHint(boolean visible) {
        if (visible) {
            initUserData();
            mPresenter.getUserQY();
        }
    }


    /**
     * Each of the eleven ids here has a click listener set in MineFragment_ViewBinding, and every
     * listener calls this method.
     */
    @OnClick({R.id.btn_check_bill, R.id.cl_person, R.id.layout_jlj, R.id.layout_kc, R.id.layout_kt, R.id.my_nth_extension, R.id.tv_collect, R.id.tv_subject_pay, R.id.tv_course_pay_record, R.id.tv_question, R.id.tv_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_check_bill:
                startActivity(new Intent(mActivity, BillListNewActivity.class));
                break;
            case R.id.cl_person:
                // The Umeng event is sent before the isFastClick check, so taps that are then
                // dropped are still counted.
                map = new HashMap<>();
                map.put("mineKye", "编辑资料");
                MobclickAgent.onEvent(mActivity, "mineEditData", map);
                // Returning here skips the navigation but not the event logged above.
                if (StrUtils.isFastClick()) return;
                if (StrUtils.isString(user_phone)) {
                    startActivity(new Intent(mActivity, LoginActivityNew.class));
                } else {
                    startActivity(new Intent(mActivity, PersonalInforActivity.class));
                }
                break;
            case R.id.my_nth_extension:
                map = new HashMap<>();
                map.put("mineKye", "我的推广");
                MobclickAgent.onEvent(mActivity, "mineToPromote", map);
                if (StrUtils.isFastClick()) return;
                startActivity(new Intent(mActivity, ExtensionActivity.class));
                break;
            case R.id.tv_collect:
                map = new HashMap<>();
                map.put("mineKye", "我的收藏");
                MobclickAgent.onEvent(mActivity, "mineCollect", map);
                if (StrUtils.isFastClick()) return;
                startActivity(new Intent(mActivity, CollectionsActivity.class));
                break;
            // Opens the QR scanner in full-screen mode. Its result comes back in onActivityResult
            // under REQUEST_CODE_SCAN.
            case R.id.tv_subject_pay:
                //启动二维码扫描界面
                Intent intent = new Intent(mActivity, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setFullScreenScan(true);
                intent.putExtra("zxingConfig", config);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.tv_course_pay_record:
                startActivity(new Intent(mActivity, SubPayListActivity.class));
                break;
            case R.id.tv_question:
                map = new HashMap<>();
                map.put("mineKye", "常见Q&A");
                MobclickAgent.onEvent(mActivity, "mineProblem", map);
                if (StrUtils.isFastClick()) return;
                Intent intentQa = new Intent(mActivity, WebViewPublicActivity.class);
                intentQa.putExtra("webView", "http://help.example/faq/index.html");
                intentQa.putExtra("title", "常见Q&A");
                startActivity(intentQa);
                break;
            case R.id.tv_about:
                map = new HashMap<>();
                map.put("mineKye", "关于");
                MobclickAgent.onEvent(mActivity, "mineAbout", map);
                if (StrUtils.isFastClick()) return;
                startActivity(new Intent(mActivity, AboutActivity.class));
                break;
            case R.id.layout_kc:
                startActivity(new Intent(mActivity, HoldActivity.class));
                break;
            case R.id.layout_kt:
                //可提
                if (qyBean == null) {
                    break;
                }
                Intent jxj = new Intent(mActivity, WithdrawNewActivity.class);
                jxj.putExtra("applyType", "1");
                // Passes the bean's getUserBounty value to the withdraw screen, with applyType
                // "1".
                jxj.putExtra("jxj_money", qyBean.getUserBounty());
                startActivity(jxj);
                break;
            default:
                break;
        }
    }

    /**
     * Turns a successful scan into a ScanningZxingActivity launch. A cancelled scan, missing data
     * or a different request code does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    String stringExtra = data.getStringExtra("codedContent");
                    // The content is split on '&' and the second part is forwarded. For example,
                    // "a&b&c" gives ["a","b","c"] and forwards "b". "abc" gives one part, and so
                    // does "a&", because split drops trailing empty strings, so nothing starts in
                    // either case.
                    String[] split = stringExtra.split("\\&");
                    if (split.length > 1) {
                        startActivity(new Intent(mActivity, ScanningZxingActivity.class).putExtra("zxing", split[1]));
                    }
                }
            }
        }

    }

    /**
     * Reloads the preference flags and the equity data on every resume, so changes made on other
     * screens show here.
     */
    @Override
    public void onResume() {
        super.onResume();
        initUserData();
        // Paired with onPageEnd in onPause so that Umeng times how long this page is shown.
        MobclickAgent.onPageStart("MineFragment"); //统计页面
        mPresenter.getUserQY();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    /**
     * Keeps the bean for the withdraw tap, then fills the three amounts. The first amount is
     * passed through StrUtils.getScaleString with a scale of 2, while the other two are set as
     * returned.
     */
    @Override
    public void getQyData(QYBean qyBean) {
        this.qyBean = qyBean;
        tvJljMoney.setText(StrUtils.getScaleString(qyBean.maxWithdrawalScholarship, 2));
        tvKcMoney.setText(qyBean.getCourseValue());
        tvKtMoney.setText(qyBean.getUserMoney());
    }

    @Override
    public void showLoading() {
        load();
    }

    @Override
    public void hideLoading() {
        hide();
    }

    /**
     * Called when the presenter reports a short-token failure. Once the token request succeeds, it
     * repeats getUserQY.
     */
    @Override
    public void onShortToken() {
        TokenUtil.startRequestToken(mActivity, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.getUserQY();
            }
        });
    }

    /**
     * A long-token failure sends the user straight to the login flow, with no retry.
     */
    @Override
    public void onLongToken() {
        TokenUtil.startLogin(mActivity);
    }

    /**
     * Shows the presenter's failure message as a toast.
     */
    @Override
    public void onErrorMsg(String message) {
        UIUtils.showToast(message);
    }
}
