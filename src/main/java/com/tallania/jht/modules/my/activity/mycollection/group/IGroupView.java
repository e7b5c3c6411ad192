/*
 * Callbacks GroupPresent uses to deliver a page of group collections and to confirm a cancel;
 * loading, error and token handling come from BaseView.
 */
package com.tallania.jht.modules.my.activity.mycollection.group;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.my.entity.GroupBean;

public interface IGroupView extends BaseView {
    void getGroupCollection(GroupBean groupBean);

    void getGroupCollectSuccess();
}
