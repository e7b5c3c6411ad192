/*
 * Backs the QR-code payment screen by querying what a scanned payment code refers to, fetching a
 * system-recommended breakdown for an amount, and submitting the payment. Each request starts from
 * the shared map returned by BasicMapParams.getParams(), adds its own fields, and is registered
 * with httpManager. The callback outcomes are then routed back to the view. Success, failure and
 * long-token expiry go to view methods, and each request reports short-token failure through its
 * own view method, so the view can tell which call hit it.
 */
package com.tallania.jht.modules.sys.activity.scanning;

import com.google.gson.Gson;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.sys.entity.SysRecommendBean;
import com.tallania.jht.modules.sys.entity.ZSHPayBean;
import com.tallania.jht.modules.sys.entity.ZxingQueryBean;

import java.util.Map;

public class ScanningZxingPresent extends BasePresenter<IScanningZxingView> {
    /**
     * Reused by getSysRecommend to turn its raw JSON string reply into a SysRecommendBean.
     */
    private Gson gson;

    public ScanningZxingPresent(IScanningZxingView mView) {
        super(mView);
        gson = new Gson();
    }

    /**
     * 通过扫码得到的支付码查询信息
     * @param qrCodePayString 扫码结果
     */
    public void getZxingQuery(String qrCodePayString) {
        // The loading indicator shown here is hidden again in onFinished below.
        mView.showLoading();
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("qrCodePayString", qrCodePayString);
        // BeanCallBack hands onSucceed an already parsed ZxingQueryBean, so this request needs no
        // Gson step, unlike the two string-based requests below.
        httpManager.addSubscription(mApiService.getQueryInfoData(params), new BeanCallBack<>(new ResponseCallBack<ZxingQueryBean>() {
            @Override
            public void onSucceed(ZxingQueryBean result) {
                mView.getZxingQuery(result);
            }

            @Override
            public void onFinished() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                mView.onErrorMsg(msg);
            }

            @Override
            public void onShortTokenFail() {
                // This failure goes to a view method specific to this query, while long-token
                // failure below goes to the onLongToken method that every request here shares.
                mView.getZxingQueryShort();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongToken();
            }
        }));
    }

    /**
     * Each argument is put unchanged under a key of the same name, so callers must pass values
     * already in the form the server expects.
     */
    public void getPayResult(String actuallyPayMoney, String cashWithdrawalBalance, String deductibleAmount, String deductibleBalance, String deductibleGoodsCode, String deductibleGoodsName, String deductibleRights, String deductibleScholarship, String deductibleTotalAmount, String institutionName, String memberWalletId, String payType, String payee, String qrCodePayId, String rightsStatus, String scholarshipsStatus, String unpaidTotal, String useScholarships, String useTotalRights, String withdrawalBalanceStatus) {
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("actuallyPayMoney", actuallyPayMoney);
        params.put("cashWithdrawalBalance", cashWithdrawalBalance);
        params.put("deductibleAmount", deductibleAmount);
        params.put("deductibleBalance", deductibleBalance);
        params.put("deductibleGoodsCode", deductibleGoodsCode);
        params.put("deductibleGoodsName", deductibleGoodsName);
        params.put("deductibleRights", deductibleRights);
        params.put("deductibleScholarship", deductibleScholarship);
        params.put("deductibleTotalAmount", deductibleTotalAmount);
        params.put("institutionName", institutionName);
        params.put("memberWalletId", memberWalletId);
        params.put("payType", payType);
        params.put("payee", payee);
        params.put("qrCodePayId", qrCodePayId);
        params.put("rightsStatus", rightsStatus);
        params.put("scholarshipsStatus", scholarshipsStatus);
        params.put("unpaidTotal", unpaidTotal);
        params.put("useScholarships", useScholarships);
        params.put("useTotalRights", useTotalRights);
        params.put("withdrawalBalanceStatus", withdrawalBalanceStatus);
        // StringCallBack delivers the raw response body, which onSucceed parses into ZSHPayBean; a
        // malformed body makes Gson throw inside onSucceed before the view is called.
        httpManager.addSubscription(mApiService.getPayResult(params), new StringCallBack(new ResponseCallBack<String>() {
            @Override
            public void onSucceed(String result) {
                Gson gson = new Gson();
                mView.getPayResult(gson.fromJson(result, ZSHPayBean.class));
            }

            @Override
            public void onFinished() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                mView.onErrorMsg(msg);
            }

            @Override
            public void onShortTokenFail() {
                // Short-token failure of the payment submission is reported separately from the
                // query and recommendation failures.
                mView.getPayResultShort();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongToken();
            }
        }));
    }

    /**
     * 系统推荐
     */
    public void getSysRecommend(String actuallyPayMoney) {
        mView.showLoading();
        Map<String, Object> params = BasicMapParams.getParams();
        params.put("actuallyPayMoney", actuallyPayMoney);
        // deductibleRights is always sent as the integer 0, whatever the caller passes, and unlike
        // the other fields it is not a string.
        params.put("deductibleRights", 0);
        httpManager.addSubscription(mApiService.getSysRecormmend(params), new StringCallBack(new ResponseCallBack<String>() {
            @Override
            public void onSucceed(String result) {
                // Uses the shared gson field, so a malformed body throws here before the view
                // receives anything.
                mView.getSysRecommend(gson.fromJson(result, SysRecommendBean.class));
            }

            @Override
            public void onFinished() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                mView.onErrorMsg(msg);
            }

            @Override
            public void onShortTokenFail() {
                mView.getSysRecommendShort();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongToken();
            }
        }));
    }
}
