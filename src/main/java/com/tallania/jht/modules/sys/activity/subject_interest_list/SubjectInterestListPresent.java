/*
 * Fetches, for a given paid amount and deductible amount, a page of interest entries and a
 * recommendation result from the server. One shared Gson instance turns each JSON reply into a
 * bean, and the presenter hands that bean to the view. Each request goes through httpManager with
 * a StringCallBack wrapping a ResponseCallBack, whose hooks route the outcome. A success goes to
 * the matching view method and failure text goes to onErrorMsg. A short-token failure goes to a
 * view method specific to that request so the view can repeat that call, and a long-token failure
 * goes to onLongToken.
 */
package com.tallania.jht.modules.sys.activity.subject_interest_list;

import com.google.gson.Gson;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.ResponseCallBack;
import com.tallania.jht.common.api.http.StringCallBack;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.modules.sys.entity.SubInterestBean;
import com.tallania.jht.modules.sys.entity.SysRecommendBean;

import java.util.Map;

public class SubjectInterestListPresent extends BasePresenter<ISubjectInterestListView> {

    /**
     * Created once in the constructor and reused to parse both reply types.
     */
    private Gson gson ;

    public SubjectInterestListPresent(ISubjectInterestListView mView) {
        super(mView);
        gson = new Gson() ;
    }

    /**
     *点击查看推荐利益列表
     */
    public void getSubInterestList(String actuallyPayMoney,String deductibleRights,int pageNum){
        // Starts from the common parameter map and adds both amounts plus paging; because the page
        // size is fixed at 10, pageNum picks which block of ten entries the server returns.
        Map<String,Object> params = BasicMapParams.getParams();
        params.put("actuallyPayMoney",actuallyPayMoney) ;//实际支付
        params.put("deductibleRights",deductibleRights) ;//可抵扣权益
        params.put("pageNum",pageNum) ;
        params.put("pageSize",10) ;
        httpManager.addSubscription(mApiService.getSubInterestList(params), new StringCallBack(new ResponseCallBack<String>() {
            @Override
            public void onSucceed(String respond) {
                // The reply body is mapped straight onto SubInterestBean; a body that is not valid
                // JSON makes fromJson throw inside this callback instead of reaching the view.
                mView.getSubInterestList(gson.fromJson(respond,SubInterestBean.class));
            }

            // This list request never calls showLoading, so there is nothing to hide when it
            // finishes.
            @Override
            public void onFinished() {

            }

            @Override
            public void onFailure(String respond) {
                mView.onErrorMsg(respond);
            }

            @Override
            public void onShortTokenFail() {
                // A dedicated hook rather than onShortToken, so the view can refresh the token and
                // repeat this exact page request.
                mView.getSubInterestListShort();
            }

            @Override
            public void onLongTokenFail() {
                mView.onLongToken();
            }
        }));
    }


    /**
     * 点击主题查看推荐用户
     * @param actuallyPayMoney
     * @param deductibleRights
     */
    public void getSysRecommend(String actuallyPayMoney,String deductibleRights){
        // Paired with hideLoading in onFinished below, so the indicator stays up until the request
        // ends either way.
        mView.showLoading();
        Map<String,Object> params = BasicMapParams.getParams();
        params.put("actuallyPayMoney",actuallyPayMoney) ;
        params.put("deductibleRights",deductibleRights) ;
        httpManager.addSubscription(mApiService.getSysRecormmend(params), new StringCallBack(new ResponseCallBack<String>() {
            @Override
            public void onSucceed(String respond) {
                mView.getSysRecommend(gson.fromJson(respond,SysRecommendBean.class));
            }

            @Override
            public void onFinished() {
                mView.hideLoading();
            }

            @Override
            public void onFailure(String respond) {
                mView.onErrorMsg(respond);
            }

            @Override
            public void onShortTokenFail() {
                // Separate from the list request's hook so a token refresh repeats the
                // recommendation query and not the list query.
                mView.getSysRecommendShort();

            }

            @Override
            public void onLongTokenFail() {
                mView.onLongToken();
            }
        }));
    }




}
