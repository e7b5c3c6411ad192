/*
 * Callback contract for a bill list screen: it delivers the parsed bill list and equity results,
 * each with its own short-token hook.
 */
package com.tallania.jht.modules.sys.activity.bill;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.my.entity.QYBean;
import com.tallania.jht.modules.sys.entity.BillListBean;

public interface IBillListView extends BaseView {
    void getBillListData(BillListBean billListBean);
    void getBillListDataShort();
    void getQyData(QYBean qybean);
    void getQyDataShort();
}
