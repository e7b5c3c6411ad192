/*
 * Callbacks for the payment-record screen: a page of data, refund and cancel success, and
 * short-token retry hooks for each request.
 */
package com.tallania.jht.modules.sys.activity.pay_list;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.sys.entity.SubPayListBean;

public interface ISubPayListView extends BaseView{

    void getSubPayListData(SubPayListBean subPayListBean);
    void getSubPayListShort();
    void drawbackSuccess();
    void cancelSuccess();
    void cancelDrawbackShort();
    void drawbackShort();
}
