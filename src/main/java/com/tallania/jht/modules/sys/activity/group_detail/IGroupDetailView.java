/*
 * Callbacks the group detail presenter uses to report a successful follow change.
 */
package com.tallania.jht.modules.sys.activity.group_detail;

import com.tallania.jht.common.base.BaseView;

public interface IGroupDetailView extends BaseView {
    void getGroupCollectSuccess();

}
