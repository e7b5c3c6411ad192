/*
 * Callback contract through which the payment-result presenter hands the fetched payment breakdown
 * to its screen.
 */
package com.tallania.jht.modules.sys.activity.zxing_pay_result;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.sys.entity.PaySuccessResultBean;

public interface IZxingPayResultView extends BaseView {

    void getPayResultData(PaySuccessResultBean data);
}
