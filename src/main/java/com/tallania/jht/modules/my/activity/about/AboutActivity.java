/*
 * About screen that shows the app version, sends user feedback and offers phone and chat contact.
 * A tap on the submit view passes the typed text to IFeedbackPresenter, which calls back
 * onFeedbackSuccess or onErrorMsg; both open the same reusable result dialog, set up for success
 * or failure. The contact row opens a dial dialog, and ll_kefu starts the chat helper through
 * initIM. A call needs the CALL_PHONE permission. When it is missing, the permission is requested
 * under REQUEST_CODE_ASK_CALL_PHONE, and onRequestPermissionsResult continues through callPhone
 * once it is granted.
 */
package com.tallania.jht.modules.my.activity.about;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jttj.texts.jt_tool.AlertDialog;
import com.m7.imkfsdk.KfStartHelper;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.DensityUtil;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.sys.view.LinesEditView;
import com.tallania.jht.modules.sys.view.dialog.ContactWayDialog;
import com.tallania.jht.view.dialog.BaseTipDialog;
import com.tallania.jht.view.dialog.WithDrawSuccessDialog;

import java.util.HashMap;

public class AboutActivity extends BaseActivityNew<IFeedbackPresenter> implements IFeedbackView {


    @BindView(R.id.app_version_number)
    TextView appVersionNumber;
    @BindView(R.id.le_edittext)
    LinesEditView leEdittext;
    @BindView(R.id.feedback_sub)
    TextView feedbackSub;


    @Override
    public void initView() {
        tvTitle.setText("关于");

    }

    @Override
    public void initData() {
        appVersionNumber.setText("教汇通V" + StrUtils.getAppVersionName());

    }

    @Override
    protected IFeedbackPresenter createPresenter() {
        return new IFeedbackPresenter(this);

    }

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about_new;
    }


    @OnClick({R.id.feedback_sub, R.id.ll_kefu, R.id.ll_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_sub:
                // The analytics event is logged on every tap, before the text is checked, so taps
                // with no text are counted too.
                HashMap<String, String> submitProblem = new HashMap<>();
                submitProblem.put("submitProblemKey", "提交反馈");
                MobclickAgent.onEvent(AboutActivity.this, "submitProblem", submitProblem);
                // The text is kept in the content field, not a local variable. When
                // StrUtils.isString reports true for it, a toast asks for input and nothing is
                // sent.
                content = leEdittext.getContentText();
                if (StrUtils.isString(content)) {
                    UIUtils.showToast("请留下你宝贵意见");
                    return;
                }

                // The result arrives later in onFeedbackSuccess or onErrorMsg, and the presenter
                // shows and hides loading around the request.
                mPresenter.getFeedbackSuccess(content);

                break;
            case R.id.ll_contact: //联系我们

                showDialDialog();
                break;
            case R.id.ll_kefu:
                initIM();
                break;
        }
    }

    /**
     * 显示拔打电话的Dialog
     */
    private void showDialDialog() {
        // The dialog and its listener are built once and reused on later taps; the title, number
        // and button text are fixed when it is created.
        if (baseTipDialog == null) {
            baseTipDialog = new BaseTipDialog(AboutActivity.this)
                    .setContent("联系电话", "400-123-4567", "拨打")
                    .setListener(new BaseTipDialog.ClickListener() {

                        @Override
                        public void sure() {
                            // ACTION_CALL needs the CALL_PHONE permission. If it is missing, it is
                            // requested and onRequestPermissionsResult continues the call.
                            if (ContextCompat.checkSelfPermission(AboutActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(AboutActivity.this, new String[]{
                                        Manifest.permission.CALL_PHONE
                                }, REQUEST_CODE_ASK_CALL_PHONE);
                                return;
                            }
                            Intent intent1 = new Intent();
                            intent1.setAction(Intent.ACTION_CALL);
                            intent1.setData(Uri.parse("tel:4001234567"));
                            startActivity(intent1);
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
        }
        baseTipDialog.showDialog2();
    }

    /**
     * Latest feedback text, overwritten on each submit tap.
     */
    private String content;
    private WithDrawSuccessDialog withDrawSuccessDialog;
    private BaseTipDialog baseTipDialog;

    @Override
    public void onFeedbackSuccess(String result) {
        UIUtils.showToast("提交反馈成功");
        showWithDrawSuccessDialog(true);

    }

    /**
     * 显示反馈结果的Dialog
     *
     * @param b 反馈是否成功
     */
    private void showWithDrawSuccessDialog(boolean b) {
        // Built once per activity with 20 dp by 12 dp padding converted to pixels, then
        // reconfigured on every call.
        if (withDrawSuccessDialog == null) {
            withDrawSuccessDialog = new WithDrawSuccessDialog(this);
            int horizontal = DensityUtil.dip2px(this, 20); //设置背景View的水平方向的padding,基于dp
            int vertical = DensityUtil.dip2px(this, 12);  //设置背景View的竖直方向的padding,基于dp
            withDrawSuccessDialog.setPadding(horizontal, vertical, horizontal, vertical);

        }
        // A dialog that is still showing is closed first so it can be refilled and shown with the
        // new result, e.g. a failure after an earlier success.
        if (withDrawSuccessDialog.isShowing()) {
            withDrawSuccessDialog.dismiss();
        }
        // true shows the success icon with its text in #FA6620; false shows the failure icon with
        // its text in base_text_color.
        if (b) {
            withDrawSuccessDialog.setWithDrawDialogResId(R.mipmap.feedback_icon);
            withDrawSuccessDialog.setWithDrawDialogTxt("反馈成功", Color.parseColor("#FA6620"));
        } else {
            withDrawSuccessDialog.setWithDrawDialogResId(R.mipmap.feedback_failed_icon);
            withDrawSuccessDialog.setWithDrawDialogTxt("反馈失败", getResources().getColor(R.color.base_text_color));
        }
        // The listener is set again on every call and only closes the dialog through
        // dismissDialog2.
        withDrawSuccessDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withDrawSuccessDialog.dismissDialog2();
            }
        });
        withDrawSuccessDialog.show();
        withDrawSuccessDialog.setCancelable(true);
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
        // Both token failures lead to the same login flow through TokenUtil.
        TokenUtil.startLogin(this);
    }

    @Override
    public void onLongToken() {
        TokenUtil.startLogin(this);
    }

    private void contact() {
        // Offers two choices: chat through initIM, or a phone call through onCall's permission
        // check.
        ContactWayDialog contactWayDialog = new ContactWayDialog(this);
        contactWayDialog.setOnContactSelect(new ContactWayDialog.OnContactSelect() {
            @Override
            public void kefu() {
                initIM();
            }

            @Override
            public void telephone() {
                onCall();
            }
        });
        contactWayDialog.show();
    }

    //初始化IM
    private void initIM() {
        KfStartHelper helper = new KfStartHelper(this);
        // The phone number and user id come from stored preferences and are empty strings when
        // none are saved.
        helper.initSdkChat("YOUR_KF_ACCESS_ID", PreUtils.getString("phoneStr", ""), PreUtils.getString("userId", ""));
        helper.openLog();
    }

    /**
     * #################### 联系客服部分 ####################
     */

    private void callPhone() {
        // Shows the number and waits for confirmation; only the positive button sends ACTION_CALL.
        new AlertDialog(mCurrentActivity).builder()
                .setMsg("4001234567")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:4001234567"));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * Request code shared by showDialDialog and onCall, so a grant from either one is resumed the
     * same way in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;

    public void onCall() {
        // Runtime permission checks apply from API 23. On older versions the permission is granted
        // at install, so the call goes straight to the confirmation dialog.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPermission = ContextCompat.checkSelfPermission(mCurrentActivity, Manifest.permission.CALL_PHONE);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CALL_PHONE
                }, REQUEST_CODE_ASK_CALL_PHONE);
                return;
            }
            callPhone();
        } else {
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_CALL_PHONE:
                // An empty grantResults or a denial does nothing. A grant always goes to
                // callPhone's confirmation dialog, even when the request came from the dial
                // dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                // Any other request code is passed to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onErrorMsg(String msg) {
        // Shows the failure dialog first, then the server message as a toast.
        showWithDrawSuccessDialog(false);
        UIUtils.showToast(msg);

    }
}
