/*
 * Contract the presenter uses to hand the user's equity data to the screen.
 */
package com.tallania.jht.modules.sys.fragment.mine;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.my.entity.QYBean;

public interface IMineFragmentView extends BaseView {
    void getQyData(QYBean qyBean);
}
