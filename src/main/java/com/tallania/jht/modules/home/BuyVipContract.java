/*
 * Holds the VIP page's presenter and view interface. getVipConfig fetches the offer and passes the
 * reply to fillVipConfig. vipPay shows loading, adds payType to the base params and passes the
 * signed order string from the reply to the view's pay. Both requests use MyBeanCallback, which is
 * given the view.
 */
package com.tallania.jht.modules.home;

import com.tallania.jht.bean.home.PaySignBean;
import com.tallania.jht.bean.home.VipConfigBean;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.httpresponse.MyBeanCallback;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BasePresenter;

import java.util.Map;

/**
 * Presenter and view for the VIP page: the offer from order/vipConfig and the signed payment from
 * order/vipPay.
 */
public class BuyVipContract {

    public static class Present extends BasePresenter<View> {

        public Present(View view) {
            super(view);
        }

        public void getVipConfig() {
            // No loading indicator is shown for the price request, so its onCompleted has nothing
            // to undo.
            httpManager.addSubscription(mApiService.getVipConfig(), new MyBeanCallback<VipConfigBean>(mView) {
                @Override
                public void onSuccess(VipConfigBean bean) {
                    mView.fillVipConfig(bean);
                }

                @Override
                public void onCompleted() {
                }
            });
        }

        public void vipPay() {
            // Paired with hideLoading in onCompleted below.
            mView.showLoading();
            // payType is added to the map that BasicMapParams returns.
            Map<String, Object> params = BasicMapParams.getParams();
            // 1 is Alipay, as in the course payment.
            params.put("payType", 1);
            httpManager.addSubscription(mApiService.vipPay(params), new MyBeanCallback<PaySignBean>(mView) {
                @Override
                public void onSuccess(PaySignBean bean) {
                    // bean.data is the order string that the activity passes to PayTask.
                    mView.pay(bean.data);
                }

                @Override
                public void onCompleted() {
                    // MyBeanCallback calls this before it handles a reply or an error.
                    mView.hideLoading();
                }
            });
        }
    }

    public interface View extends IBaseView {
        void fillVipConfig(VipConfigBean bean);

        void pay(String orderInfo);
    }
}
