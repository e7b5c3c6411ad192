/*
 * Callbacks the exchange presenter calls. Each of the four requests has a result method and its
 * own short-token failure method. The loading, error-message and long-token methods the presenter
 * also uses are not declared here.
 */
package com.tallania.jht.modules.my.activity.applyexchange;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.my.entity.AdditionalBean;
import com.tallania.jht.modules.my.entity.AwardBean;
import com.tallania.jht.modules.my.entity.PopEntity;

public interface IApplyExchangeView extends BaseView {
    void getCourseList(PopEntity popEntity);
    void onCourseTokenFail();

    void getAdditionalData(AdditionalBean additionalBean);
    void onAdditionalDataTokenFail();

    void toExchangeSuccess(String data);
    void onToExchangeTokenFail();

    void getExchangeNumberData(AwardBean awardBean);
    void onExchangeNumberTokenFail();
}
