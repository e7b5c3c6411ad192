package com.tallania.jht.modules.my.activity.certification;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.my.activity.Withdraw.bean.BankEntity;

/**
 * Description: <p>已经实名认证view</p>
 */
public interface IHaveHaveCertificationView extends BaseView {
    /*
       * 银行卡信息
       * */
    void getBankData(BankEntity bankEntities);
}
