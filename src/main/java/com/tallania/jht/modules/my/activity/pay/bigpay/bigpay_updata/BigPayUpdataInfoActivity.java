/*
 * Collects a bank transfer voucher for an order: the user picks or shoots an image, types a card
 * number and a cardholder name, then confirms and submits. Tapping the upload tip or the image
 * area opens a camera/gallery chooser whose result (request code 188) comes back in
 * onActivityResult and goes to the presenter's uploadVoucherImg. uploadVoucherImgSuccess stores
 * the server URL in imageUrl and the local path in native_url, then shows the preview.
 * buttonListener is rerun from both text watchers and after each image upload, so submit is
 * enabled only while the image URL, number and name are all non-empty. Submitting sends the order
 * id and remark from the launching intent; success shows a dialog that finishes with result 200,
 * and failure shows a retry dialog.
 */
package com.tallania.jht.modules.my.activity.pay.bigpay.bigpay_updata;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.DensityUtil;
import com.tallania.jht.common.utils.GlideUtils;
import com.tallania.jht.common.utils.ToastUtil;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.view.DialogSurePay;
import com.tallania.jht.modules.sys.activity.BigPictureActivity;
import com.tallania.jht.view.dialog.BaseTipDialog;
import com.tallania.jht.view.dialog.BaseTipDialog2;
import com.tallania.jht.view.dialog.BottomImgSelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The view half of the contract; the presenter calls back into it with upload results, loading
 * state and errors.
 */
public class BigPayUpdataInfoActivity extends BaseActivityNew<BigPayUpdataInfoActivityContract.Present> implements BigPayUpdataInfoActivityContract.View {
    @BindView(R.id.voucher_img)
    ImageView voucher_img;
    @BindView(R.id.upload_tip)
    TextView upload_tip;
    @BindView(R.id.pay_number)
    EditText pay_number;
    @BindView(R.id.pay_name)
    EditText pay_name;
    @BindView(R.id.big_pay_over)
    TextView big_pay_over;
    private BottomImgSelectDialog bottomImgSelectDialog;
    /**
     * URL returned by the image upload; it is sent as the voucher and its emptiness drives both
     * the submit button and the tap-on-image behaviour.
     */
    String imageUrl;
    /**
     * Local file path of the last uploaded image, used for the preview and for the full-screen
     * viewer.
     */
    String native_url;
    /**
     * Created on first success and reused afterwards.
     */
    BaseTipDialog trasformSuccessPopDialog;
    private BaseTipDialog2 wxDialg;

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("大额支付");
        // Card number field gets space grouping plus a button-state refresh on every edit.
        bankCardInput(pay_number);
        // Name edits only need to re-evaluate whether submit may be enabled.
        pay_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                buttonListener();
            }
        });

    }

    @Override
    protected Context provideContentActivity() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_big_pay_updata_info;
    }

    @Override
    protected BigPayUpdataInfoActivityContract.Present createPresenter() {
        return new BigPayUpdataInfoActivityContract.Present(this);
    }

    /**
     * Click handler for the three views bound with listeners; the binding class routes them all
     * here.
     */
    @OnClick({R.id.upload_tip, R.id.big_pay_over, R.id.updata_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upload_tip:
                showBottomSelectDialog();
                break;
            case R.id.updata_image:
                // Once an image is uploaded, tapping it opens the full-screen viewer on the local
                // path at position 0; before that it opens the chooser instead.
                if (!TextUtils.isEmpty(imageUrl)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(native_url);
                    Intent intent = new Intent(BigPayUpdataInfoActivity.this, BigPictureActivity.class);
                    intent.putStringArrayListExtra("bigPicture", list);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                } else {
                    showBottomSelectDialog();
                }
                break;
            case R.id.big_pay_over:
                // The confirmation dialog shows the number and name as typed, including the
                // grouping spaces.
                DialogSurePay surePay = new DialogSurePay(BigPayUpdataInfoActivity.this, pay_number.getText().toString(), pay_name.getText().toString());
                surePay.setOnConfirm(new DialogSurePay.onConfirm() {
                    @Override
                    public void onConfirmEvent() {
                        // Values are read again at confirm time, and the order id and remark come
                        // from the extras of the starting intent.
                        mPresenter.uploadVoucherInfo(imageUrl, pay_number.getText().toString(), pay_name.getText().toString(), getIntent().getStringExtra("pkOrderId"), getIntent().getStringExtra("transferRemark"));
                        surePay.dismiss();
                    }
                });
                surePay.show();
                break;

        }
    }

    /**
     * Builds the chooser once and reuses it; both options request a single compressed image under
     * request code 188, which onActivityResult checks.
     */
    private void showBottomSelectDialog() {
        if (bottomImgSelectDialog == null) {
            bottomImgSelectDialog = new BottomImgSelectDialog(this).setListener(new BottomImgSelectDialog.ClickListener() {
                //拍照
                @Override
                public void takePhoto() {
                    PictureSelector.create(mCurrentActivity)
                            .openCamera(PictureMimeType.ofImage())
                            .compress(true)
                            .forResult(188);
                }

                @Override
                public void chooseGallery() {
                    PictureSelector.create(mCurrentActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .previewImage(true)
                            .isCamera(false)
                            .compress(true)
                            .forResult(188);
                }
            });
        }
        bottomImgSelectDialog.showDialog2();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or carry another request code are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used, and only if compression produced a file;
                // otherwise nothing is uploaded and the state stays as it was.
                if (selectList.get(0).isCompressed()) {
                    String imagePath = selectList.get(0).getCompressPath();
                    mPresenter.uploadVoucherImg(imagePath);
                }
            }
        }
    }

    @Override
    public void uploadVoucherImgSuccess(String path, String url) {
        // A second upload overwrites both the URL and the path, so the last image replaces the
        // previous voucher.
        imageUrl = url;
        native_url = path;
        upload_tip.setText("重新上传转账凭证");
        GlideUtils.load(mCurrentActivity, path, voucher_img);
        buttonListener();
    }

    /**
     * Built once; its action button resubmits the voucher info with the current field values and
     * the same intent extras.
     */
    private void showWxDialg() {
        if (wxDialg == null) {
            wxDialg = new BaseTipDialog2(this)
                    .setBtnText("下次再说", "重新提交")
                    .setContent("信息提交失败，请重新提交");
            wxDialg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.uploadVoucherInfo(imageUrl, pay_number.getText().toString(), pay_name.getText().toString(), getIntent().getStringExtra("pkOrderId"),getIntent().getStringExtra("transferRemark"));
                }
            });
        }
        wxDialg.show();
    }

    @Override
    public void uploadVoucherInfoSuccess(boolean isSuccess) {
        if (isSuccess) {
            trasformSuccessPopDialog();
        } else {
            showWxDialg();
        }
    }

    /**
     * 信息提交成功弹窗 知道了
     */
    private void trasformSuccessPopDialog() {
        if (trasformSuccessPopDialog == null) {
            trasformSuccessPopDialog = new BaseTipDialog(this);
            trasformSuccessPopDialog.setContent("", "\n信息提交成功，教汇通将于T+1个工作日\n为您确认完毕，结果将以短信告知\n届时请留意短信通知\n                            ", "知道了");
            trasformSuccessPopDialog.setListener(new BaseTipDialog.ClickListener() {
                @Override
                public void sure() {
                    trasformSuccessPopDialog.dismiss();
                    setResult(200);
                    finish();
                }

                @Override
                public void dismiss() {
                }
            });
            trasformSuccessPopDialog.setCancel(false);
        }
        // Title is hidden and 25 dp of padding is applied on each show, so the content stays
        // centred even when the dialog is reused.
        trasformSuccessPopDialog.tv_title.setVisibility(View.GONE);
        int dp = DensityUtil.dip2px(this, 25);
        int dp2 = DensityUtil.dip2px(this, 25);
        trasformSuccessPopDialog.tv_content.setPadding(dp2, dp, dp2, dp);
        trasformSuccessPopDialog.showDialog2();
    }

    @Override
    public void showLoading() {
        super.load();
    }

    @Override
    public void hideLoading() {
        super.hide();
    }

    /**
     * Submit stays disabled with the grey background until an uploaded image URL, a card number
     * and a name are all present.
     */
    private void buttonListener() {
        if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(pay_number.getText().toString()) || TextUtils.isEmpty(pay_name.getText().toString())) {
            big_pay_over.setBackgroundResource(R.drawable.big_pay_over_uncheck_bg);
            big_pay_over.setEnabled(false);
        } else {
            big_pay_over.setBackgroundResource(R.drawable.draw_radius_15_black);
            big_pay_over.setEnabled(true);
        }
    }

    @Override
    public void onLongToken(int code) {
        // The code is not inspected; any long-token callback sends the user to login.
        TokenUtil.startLogin(mCurrentActivity);
    }

    @Override
    public void ToastErrorMessage(String message) {
        // Any error reported to this view also opens the retry dialog before the message is
        // toasted.
        uploadVoucherInfoSuccess(false);
        ToastUtil.toastShort(message);
    }


    // 银行卡号输入：每四位插入一个空格
    public void bankCardInput(EditText cardEt) {

        // 24 characters fit 20 digits plus the 4 separators inserted at indexes 4, 9, 14 and 19.
        cardEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        cardEt.addTextChangedListener(new TextWatcher() {
            char kongge = ' ';
            // Lengths before and during the change decide whether the new text needs reformatting.
            int beforeTextLength = 0;
            int onTextLength = 0;
            // Set when a change must be reformatted; it also marks the nested callbacks caused by
            // the watcher's own setText so they are skipped.
            boolean isChanged = false;
            int location = 0;
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            // Spaces present before the edit, compared with the spaces after regrouping to shift
            // the cursor.
            int konggeNumberB = 0;
            private CharSequence beforeChar;

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
                beforeTextLength = arg0.length();
                if (buffer.length() > 0) {
                    // The buffer is reused, so it is emptied before each edit.
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < arg0.length(); i++) {
                    if (arg0.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // No reformat when the length did not change, when the text is 3 characters or
                // fewer, or when this callback comes from the watcher's own setText, which clears
                // the flag and stops the loop.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    // The cursor position is taken before the text is rebuilt so it can be
                    // restored next to the same digit.
                    location = cardEt.getSelectionEnd();
                    int index = 0;
                    // All spaces are removed first; index only advances when nothing was deleted,
                    // so runs of spaces are all removed.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == kongge) {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    // Inserting shifts later characters, so checking indexes 4, 9, 14 and 19 of
                    // the growing buffer gives groups of four: for example 12345678 becomes 1234
                    // 5678.
                    while (index < buffer.length()) {
                        if (index == 4 || index == 9 || index == 14 || index == 19 ) {
                            buffer.insert(index, kongge);
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // Cursor moves right by the added separators; typing the fifth digit of 12345
                    // gives B=0 and C=1, so position 5 becomes 6 at the end of 1234 5.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Keeps the cursor inside the new text, for example after a deletion that
                    // shortened it.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // setText calls this watcher again; because isChanged is still true, the
                    // nested onTextChanged clears it and returns without reformatting.
                    cardEt.setText(str);
                    Editable etable = cardEt.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
                // Runs for every edit, including those that were not reformatted.
                buttonListener();
            }

        });
    }
}
