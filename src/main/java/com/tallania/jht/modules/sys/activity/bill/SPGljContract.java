/*
 * Loads special incentive data for one query time. The presenter shows the loading indicator,
 * sends the time and an optional type, passes the parsed bean to the view, and hides the indicator
 * when the request completes.
 */
package com.tallania.jht.modules.sys.activity.bill;

import com.tallania.jht.bean.invite.SpecialGljBean;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.httpresponse.MyBeanCallback;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BasePresenter;

import java.util.Map;

public class SPGljContract {
    interface View extends IBaseView{
        void getDataSucces(SpecialGljBean specialGljBean);
    }
    public static class Present extends BasePresenter<View>{
        public Present(View view) {
            super(view);
        }
        public void getSpecialGlj(String time, int type){
            mView.showLoading();
            Map<String, Object> params = BasicMapParams.getParams();
            params.put("queryTime",time);
            // Only positive types are added, so the activity's TYPE_ALL value of -1 sends no type
            // parameter at all.
            if (type>0){
                params.put("type",type);
            }
            httpManager.addSubscription(mApiService.getSpecialGlj(params), new MyBeanCallback<SpecialGljBean>(mView) {
                @Override
                public void onSuccess(SpecialGljBean billListBean) {
                    mView.getDataSucces(billListBean);
                }

                @Override
                public void onCompleted() {
                    mView.hideLoading();
                }
            });
        }
    }
}
