/*
 * Pairs the screen's callback interface with a presenter that makes two HTTP requests: one uploads
 * the voucher image file and returns its stored URL, and the other submits card number, holder,
 * order id, remark and that URL. Each request shows loading before it starts and hides it in
 * onCompleted, and success is reported back through the View callbacks.
 */
package com.tallania.jht.modules.my.activity.pay.bigpay.bigpay_updata;

import com.google.gson.Gson;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.httpresponse.MyBeanCallback;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.my.entity.BigAmountPayEntity;
import com.tallania.jht.modules.my.entity.UploadBigPayImageEntity;
import com.tallania.jht.modules.sys.update.RetrofitHttp;

import java.util.Map;

public class BigPayUpdataInfoActivityContract {

    /**
     * Callbacks the presenter uses to hand results to the screen, on top of the base view methods.
     */
    public interface View extends IBaseView {
        void uploadVoucherImgSuccess(String path,String url);
        void uploadVoucherInfoSuccess(boolean isSuccess);

    }

    public static class Present extends BasePresenter<View> {
        Gson mGson = new Gson();
        public Present(View mView) {
            super(mView);
        }

        //上传转账信息
        public void uploadVoucherInfo(String url,String num,String name,String orderId,String remark) {
            mView.showLoading();
            Map<String, Object> params = BasicMapParams.getParams();
            params.put("cardNumber", num);
            params.put("cardholder", name);
            params.put("pkOrderId", orderId);
            params.put("type", "3");
            params.put("transferRemark", remark);
            params.put("uploadCertificate",url);
            mView.showLoading();
            httpManager.addSubscription(mApiService.uploadOssConfirm(params), new MyBeanCallback<BigAmountPayEntity>(mView) {
                @Override
                public void onCompleted() {
                    Present.this.mView.hideLoading();
                }

                @Override
                public void onSuccess(BigAmountPayEntity bean) {
                    Present.this.mView.uploadVoucherInfoSuccess(true);
                }
            });
        }
        //上传转账凭证图
        public void uploadVoucherImg(String imgPath) {
            // Credentials are read from stored preferences, defaulting to empty strings when
            // absent.
            String userId = PreUtils.getString("userId","");
            String authToken = PreUtils.getString("authToken","");
            String phoneStr = PreUtils.getString("phoneStr","");
            mView.showLoading();
            httpManager.addSubscription(mApiService.uploadBigPayImg(userId,authToken,phoneStr, RetrofitHttp.getUploadFileParams(imgPath)), new MyBeanCallback<UploadBigPayImageEntity>(mView) {
                @Override
                public void onSuccess(UploadBigPayImageEntity bean) {
                    // The local path is passed back alongside the server's certificate URL so the
                    // screen can preview the file while sending the URL.
                    Present.this.mView.uploadVoucherImgSuccess(imgPath,bean.getData().getUploadCertificate());
                }
                @Override
                public void onCompleted() {
                    Present.this.mView.hideLoading();
                }
            });
        }
    }
}
