/*
 * Screen contract for account records: receives parsed withdrawal pages or full-list pages from
 * the presenter.
 */
package com.tallania.jht.modules.my.activity.accountrecord;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.my.entity.AccountBean;

public interface IAccountRecordView extends BaseView {
    void getWithDrawData(AccountBean accountBean);
    void getAllData(AccountBean accountBean);
}
