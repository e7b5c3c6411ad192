/*
 * Callbacks the presenter uses to deliver a parsed page of service orders and the details needed
 * before submitting an order.
 */
package com.tallania.jht.modules.my.activity.addservice;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.my.entity.AdditionalBean;
import com.tallania.jht.modules.sys.entity.AddserviceENtity;

public interface IAddedServiceView extends BaseView {

    void onAddserviceSuccess(AddserviceENtity addserviceENtity);

    //获取增值服务详情的数据
    void getAdditionalData(AdditionalBean additionalBean);
}
