/*
 * Defines the view callbacks and the presenter for the invite list. getInvitePersonList shows
 * loading and builds the base request parameters. It adds the saved invitation code, or an empty
 * string if none was saved, and subscribes to the API call. Success hands the bean to the view,
 * and completion hides loading. Errors are left to the MyBeanCallback base, which receives the
 * view.
 */
package com.tallania.jht.modules.my.activity.invite;

import com.tallania.jht.bean.invite.InvitePersonBean;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.httpresponse.MyBeanCallback;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;

import java.util.Map;

public class InvitePersonContract {


    interface View extends IBaseView{

        void getDataSucces(InvitePersonBean invitePersonBean);

    }


    public static class Present extends BasePresenter<View> {


        public Present(View mView) {
            super(mView);
        }

        public void getInvitePersonList(){
            mView.showLoading();
            Map<String,Object> map = BasicMapParams.getParams();
            map.put("inviteCode",PreUtils.getString("invitationCode",""));
            httpManager.addSubscription(mApiService.getInvitePersonList(map),new MyBeanCallback<InvitePersonBean>(mView) {

                @Override
                public void onSuccess(InvitePersonBean invitePersonBean) {
                    mView.getDataSucces(invitePersonBean);
                }
                @Override
                public void onCompleted() {
                    mView.hideLoading();
                }
            });
        }



    }
}
