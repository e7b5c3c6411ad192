/*
 * View contract that adds a callback receiving payment order data.
 */
package com.tallania.jht.modules.sys.activity.paysubmit;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.sys.entity.PayBean;

public interface ISubmitCompleteView extends BaseView {

    void getPayData(PayBean payBean);

}
