/*
 * Callbacks through which IPayPresenter delivers successful payment replies to the screen,
 * alongside the loading, error and token callbacks inherited from BaseView.
 */
package com.tallania.jht.modules.my.activity.pay;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.my.entity.BigAmountPayEntity;
import com.tallania.jht.modules.sys.entity.PayBean;

public interface IPayView extends BaseView {
    void getPayResult(PayBean payBean);

    void getBigPayResult(BigAmountPayEntity bigAmountPayEntity);

}
