/*
 * Fetches one announcement by id through RxJava and hands the result to IAnnounceView:
 * onAnnounceSuccess with the parsed entity, or onError with the throwable's message.
 */
package com.tallania.jht.infterface.presenter;

import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.infterface.ivew.IAnnounceView;
import com.tallania.jht.modules.home.entity.AnnounceEntity;

import rx.Subscriber;

public class IAnnouncePresenter extends BasePresenter<IAnnounceView>{
    public IAnnouncePresenter(IAnnounceView view) {
        super(view);
    }
    /**
     * Appends id to the announcement base URL and registers the subscriber with the inherited
     * httpManager; onCompleted is empty, so no loading state is touched.
     */
    public void getNewDeltSuccess(int id){
        httpManager.addSubscription(mApiService.getNewDelt("http://203.0.113.1/exchange/resource/announcement/"+id), new Subscriber<AnnounceEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
               mView.onError(e.getMessage());
            }

            @Override
            public void onNext(AnnounceEntity advertisementAndAncounement) {
                mView.onAnnounceSuccess(advertisementAndAncounement);
            }
        });
    }
}
