/*
 * Contract through which OtherGroupPresent hands a parsed address-list page back to its screen.
 */
package com.tallania.jht.modules.sys.activity.other_group;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.my.entity.OtherGroupBean;

public interface IOtherGroupView extends BaseView{
    void getOtherGroupList(OtherGroupBean otherGroupBean);
}
